// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.gen;

public class Heightmap {
    /** Which blocks count for the height. */
    public enum Type {
        WORLD_SURFACE_WG
    }
}
