// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.loot;

import net.minecraft.util.ResourceLocation;

/** A named, typed value given to loot computation. */
public class LootParameter<T> {
    private final ResourceLocation id;

    public LootParameter(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "<parameter " + id + ">";
    }
}
