// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.gen.feature;

import java.util.stream.Stream;

/** The settings of a feature. */
public interface IFeatureConfig {
    /** The configured features this config holds. */
    default Stream<ConfiguredFeature<?, ?>> func_241856_an_() {
        return Stream.empty();
    }
}
