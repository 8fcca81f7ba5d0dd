/*
 * Builds a world-generation feature by wrapping a starting configured feature in one placement
 * decorator per call, so the last call made becomes the outermost wrapper. Each call replaces the
 * held feature with the wrapped one and returns the same builder, and build returns whatever is
 * held.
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

public class ConfiguredFeatureBuilder {
	
	private ConfiguredFeature<?, ?> configuredFeature;
	
	private ConfiguredFeatureBuilder(ConfiguredFeature<?, ?> startFeature) {
		this.configuredFeature = startFeature;
	}
	
	public static ConfiguredFeatureBuilder builder(ConfiguredFeature<?, ?> configuredFeature) {
		return new ConfiguredFeatureBuilder(configuredFeature);
	}
	
	public ConfiguredFeature<?, ?> build () {
		return this.configuredFeature;
	}
	
	public ConfiguredFeatureBuilder decorated(ConfiguredPlacement<?> configuredPlacement) {
		// Copying the field into a local first is needed: a lambda reading the field would see the
		// new wrapper and return itself.
		ConfiguredFeature<?, ?> wrappedFeature = configuredFeature;
		this.configuredFeature = Feature.field_214483_aK.func_225566_b_(new DecoratedFeatureConfig(()->wrappedFeature, configuredPlacement));
		return this;
	}

	public ConfiguredFeatureBuilder decoratedWithTries(ConfiguredPlacement<?> configuredPlacement, int maxTries, int maxNumOfSuccessfulTries) {
		ConfiguredFeature<?, ?> wrappedFeature = configuredFeature;
		// Same wrapping as decorated, but through the mod's own decorator, which also carries
		// maxTries and maxNumOfSuccessfulTries.
		this.configuredFeature = LyonheartInit.WorldGen.Feature.DECORATED_WITH_TRIES.func_225566_b_(new DecoratedFeatureWithTriesConfig(()->wrappedFeature, configuredPlacement, maxTries, maxNumOfSuccessfulTries));
		return this;
	}

	public ConfiguredFeatureBuilder chance(int chance) { return decorated(Placement.field_242898_b.func_227446_a_(new ChanceConfig(chance))); }

	public ConfiguredFeatureBuilder count(FeatureSpread featureSpread) { return decorated(Placement.field_242899_c.func_227446_a_(new FeatureSpreadConfig(featureSpread))); }
	public ConfiguredFeatureBuilder count(int count) { return count(FeatureSpread.func_242252_a(count)); }
	/**
	 * Base 0 plus a random spread of up to maxCount.
	 */
	public ConfiguredFeatureBuilder countRandom(int maxCount) { return count(FeatureSpread.func_242253_a(0, maxCount)); }
	
	/**
	 * Both offsets are 0, so heights run from 0 up to maxHeight.
	 */
	public ConfiguredFeatureBuilder range(int maxHeight) { return decorated(Placement.field_242907_l.func_227446_a_(new TopSolidRangeConfig(0, 0, maxHeight))); }
	
	public ConfiguredFeatureBuilder squared() { return decorated(Placement.field_242903_g.func_227446_a_(NoPlacementConfig.field_236556_b_)); }
	
}
