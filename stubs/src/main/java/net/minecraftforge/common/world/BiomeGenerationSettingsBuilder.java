// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.common.world;

import net.minecraft.world.biome.BiomeGenerationSettings;

/** The editable generation settings of a biome being loaded. */
public class BiomeGenerationSettingsBuilder extends BiomeGenerationSettings.Builder {
    /**
     * Forge's constructor copies given settings; this one starts empty.
     */
    public BiomeGenerationSettingsBuilder() {
    }
}
