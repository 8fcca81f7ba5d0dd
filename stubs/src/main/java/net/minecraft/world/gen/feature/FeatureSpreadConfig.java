// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.gen.feature;

import net.minecraft.world.gen.placement.IPlacementConfig;

/** A count setting. */
public class FeatureSpreadConfig implements IPlacementConfig, IFeatureConfig {
    private final FeatureSpread spread;

    public FeatureSpreadConfig(FeatureSpread spread) {
        this.spread = spread;
    }

    public FeatureSpread func_242799_a() {
        return spread;
    }
}
