/*
 * Adds an ore feature to a biome's generation settings during biome loading, under the
 * UNDERGROUND_ORES decoration stage.
 */
package com.github.gardelio.lyonheart.common.util.helper;

import net.minecraft.block.Block;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.OreFeatureConfig;
import net.minecraft.world.gen.feature.template.RuleTest;
import net.minecraft.world.gen.placement.Placement;
import net.minecraft.world.gen.placement.TopSolidRangeConfig;
import net.minecraftforge.event.world.BiomeLoadingEvent;

public class GenerationHelper {

    public static void addToOreGen(BiomeLoadingEvent eventIn, RuleTest ruleTestIn, Block blockIn, int oreClusterCountIn, int clusterSizeIn,int bottomOffsetIn, int topOffsetIn, int maxValueIn) {
    	// The ore config takes ruleTestIn, the block's func_176223_P state and clusterSizeIn.
    	// Placement uses a TopSolidRangeConfig from bottomOffsetIn, topOffsetIn and maxValueIn,
    	// then func_242728_a and func_242731_b with oreClusterCountIn.
    	eventIn.getGeneration().func_242513_a(GenerationStage.Decoration.UNDERGROUND_ORES, Feature.field_202290_aj.func_225566_b_(new OreFeatureConfig(ruleTestIn, blockIn.func_176223_P(), clusterSizeIn)).func_227228_a_(Placement.field_242907_l.func_227446_a_(new TopSolidRangeConfig(bottomOffsetIn, topOffsetIn, maxValueIn))).func_242728_a().func_242731_b(oreClusterCountIn));
    }

}
