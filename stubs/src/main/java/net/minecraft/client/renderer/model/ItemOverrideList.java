// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.model;

/** Per-item model overrides (by item properties); the stand-in list has none. */
public class ItemOverrideList {
    /** The empty list. */
    public static final ItemOverrideList field_188022_a = new ItemOverrideList();
}
