// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util;

import net.minecraftforge.registries.ForgeRegistryEntry;

/** A sound, known by its id. */
public class SoundEvent extends ForgeRegistryEntry<SoundEvent> {
    private final ResourceLocation name;

    public SoundEvent(ResourceLocation name) {
        this.name = name;
    }

    /** The sound's id. */
    public ResourceLocation func_187503_a() {
        return name;
    }
}
