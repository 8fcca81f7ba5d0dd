// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.registry;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.gen.feature.ConfiguredFeature;

/** The built-in registries of world generation objects. */
public class WorldGenRegistries {
    /** Configured features. */
    public static final Registry<ConfiguredFeature<?, ?>> field_243653_e = new Registry<ConfiguredFeature<?, ?>>(new ResourceLocation("worldgen/configured_feature"));

    /**
     * Empty here, unlike the game's, which holds the vanilla configured features.
     */
    private WorldGenRegistries() {
    }
}
