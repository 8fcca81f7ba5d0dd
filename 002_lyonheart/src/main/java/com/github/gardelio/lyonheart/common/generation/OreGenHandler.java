/*
 * Adds one ore vein feature to the underground ore stage of the biome being loaded.
 */
package com.github.gardelio.lyonheart.common.generation;

import net.minecraft.block.Block;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.OreFeatureConfig;
import net.minecraft.world.gen.feature.template.RuleTest;
import net.minecraft.world.gen.placement.Placement;
import net.minecraft.world.gen.placement.TopSolidRangeConfig;
import net.minecraftforge.event.world.BiomeLoadingEvent;

public class OreGenHandler
{
	public static void addToOreGen(BiomeLoadingEvent event, RuleTest ruleTest, Block ore, int count, int veinSize, int bottomOffset, int topOffset, int maxHeight) {
		// The feature places the ore block's default state at positions matching ruleTest in veins
		// of veinSize, limited by a TopSolidRangeConfig built from the two offsets and maxHeight,
		// with count applied as the last step of the chain.
		event.getGeneration().func_242513_a(GenerationStage.Decoration.UNDERGROUND_ORES, Feature.field_202290_aj.func_225566_b_(new OreFeatureConfig(ruleTest, ore.func_176223_P(), veinSize)).func_227228_a_(Placement.field_242907_l.func_227446_a_(new TopSolidRangeConfig(bottomOffset, topOffset, maxHeight))).func_242728_a().func_242731_b(count));
	}
}
