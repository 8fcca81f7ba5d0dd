/*
 * Builds a nested chain of configured features by wrapping one start feature in placement layers.
 * builder stores the start feature. Each decorating call replaces the stored feature with a new
 * wrapper around the previous one and returns the same builder. build hands back whatever is
 * stored at that moment. Because each call wraps the result of the one before, the last call is
 * the outermost layer: builder(f).range(64).count(10) leaves the count layer around the range
 * layer around f.
 */
package com.github.gardelio.lyonheart.common.generation;

import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.generation.features.decorated_with_tries.DecoratedFeatureWithTriesConfig;

import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.DecoratedFeatureConfig;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.FeatureSpread;
import net.minecraft.world.gen.feature.FeatureSpreadConfig;
import net.minecraft.world.gen.placement.ChanceConfig;
import net.minecraft.world.gen.placement.ConfiguredPlacement;
import net.minecraft.world.gen.placement.NoPlacementConfig;
import net.minecraft.world.gen.placement.Placement;
import net.minecraft.world.gen.placement.TopSolidRangeConfig;

public class ConfiguredFeatureBuilder
{
    /**
     * This holds the current outermost feature. It is replaced, never modified, so a feature
     * returned earlier by build stays the same when later calls add layers.
     */
    private ConfiguredFeature<?, ?> configuredFeature;

    private ConfiguredFeatureBuilder(ConfiguredFeature<?, ?> startFeature)
    {
        this.configuredFeature = startFeature;
    }

    public static ConfiguredFeatureBuilder builder(ConfiguredFeature<?, ?> configuredFeature)
    {
        return new ConfiguredFeatureBuilder(configuredFeature);
    }

    public ConfiguredFeature<?, ?> build()
    {
        return this.configuredFeature;
    }

    public ConfiguredFeatureBuilder decorated(ConfiguredPlacement<?> configuredPlacement)
    {
        // The feature is copied to a local so the supplier returns it as it was before this call.
        // A lambda reading this.configuredFeature would see the new wrapper and return itself.
        ConfiguredFeature<?, ?> previousFeature = this.configuredFeature;
        this.configuredFeature = Feature.field_214483_aK.func_225566_b_(new DecoratedFeatureConfig(() -> previousFeature, configuredPlacement));
        return this;
    }

    public ConfiguredFeatureBuilder decoratedWithTries(ConfiguredPlacement<?> configuredPlacement, int maxTries, int maxNumOfSuccessfulTries)
    {
        ConfiguredFeature<?, ?> previousFeature = this.configuredFeature;
        // This wraps the same way as decorated, but through the mod's DECORATED_WITH_TRIES
        // feature, which is read with get() at the moment of this call. Both limits go into the
        // config unchanged.
        this.configuredFeature = ((Feature) LyonheartInit.WorldGen.DECORATED_WITH_TRIES.get()).func_225566_b_(new DecoratedFeatureWithTriesConfig(() -> previousFeature, configuredPlacement, maxTries, maxNumOfSuccessfulTries));
        return this;
    }

    public ConfiguredFeatureBuilder chance(int chance)
    {
        return this.decorated(Placement.field_242898_b.func_227446_a_(new ChanceConfig(chance)));
    }

    public ConfiguredFeatureBuilder count(FeatureSpread featureSpread)
    {
        return this.decorated(Placement.field_242899_c.func_227446_a_(new FeatureSpreadConfig(featureSpread)));
    }

    public ConfiguredFeatureBuilder count(int count)
    {
        return this.count(FeatureSpread.func_242252_a(count));
    }

    public ConfiguredFeatureBuilder countRandom(int maxCount)
    {
        return this.count(FeatureSpread.func_242253_a(0, maxCount));
    }

    public ConfiguredFeatureBuilder range(int maxHeight)
    {
        return this.decorated(Placement.field_242907_l.func_227446_a_(new TopSolidRangeConfig(0, 0, maxHeight)));
    }

    public ConfiguredFeatureBuilder squared()
    {
        return this.decorated(Placement.field_242903_g.func_227446_a_(NoPlacementConfig.field_236556_b_));
    }
}
