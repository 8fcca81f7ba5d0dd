/*
 * Wraps Forge registration of placements, features and biomes, adds ore features to a biome while
 * it loads, and traces a straight voxel line between two block positions. The registration methods
 * only act when given the matching registry event or biome-loading event. getPositionsInLine
 * stands alone: a three-dimensional Bresenham walk that can be stopped early by a caller's
 * predicate.
 */
package com.github.gardelio.lyonheart.common.util.helper;

import java.util.LinkedList;
import java.util.List;
import java.util.function.BiPredicate;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.util.Direction;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3i;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.OreFeatureConfig;
import net.minecraft.world.gen.feature.template.RuleTest;
import net.minecraft.world.gen.placement.Placement;
import net.minecraft.world.gen.placement.TopSolidRangeConfig;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.BiomeManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class GenerationHelper {

    public static void registerPlacement(RegistryEvent.Register<Placement<?>> event, String modid, String name, Placement<?> placement) {
        event.getRegistry().register(placement.setRegistryName(new ResourceLocation(modid, name)));
    }

    public static void registerFeature(RegistryEvent.Register<Feature<?>> event, String modid, String name, Feature<?> feature) {
        event.getRegistry().register(feature.setRegistryName(new ResourceLocation(modid, name)));
    }

    /**
     * The name becomes a key in the Forge biome registry. That same key is tagged with the
     * dictionary types and entered into BiomeManager under biomeType with the given weight.
     */
    public static void registerBiome(ResourceLocation biomeName, BiomeManager.BiomeType biomeType, int weight, BiomeDictionary.Type... biomeDictionaryTypes) {
        RegistryKey<Biome> key = RegistryKey.func_240903_a_(ForgeRegistries.Keys.BIOMES, biomeName);
        BiomeDictionary.addTypes(key, biomeDictionaryTypes);
        BiomeManager.addBiome(biomeType, new BiomeManager.BiomeEntry(key, weight));
    }

    /**
     * Bresenham-style line walk. Every step moves one block along the axis with the largest
     * length, and each error term decides whether a slower axis also steps. The list starts with
     * start and ends at start + direction unless breakCondition stops it first. An all-zero
     * direction returns just [start].
     */
    public static List<BlockPos> getPositionsInLine(BlockPos start, Vector3i direction, @Nullable BiPredicate<BlockPos, Integer> breakCondition) {
        List<BlockPos> positionsInLine = new LinkedList<>();
        positionsInLine.add(start);
        // Signs are split from lengths so the error math works on non-negative values. A zero
        // component gets sign -1, which does no harm because its length is 0.
        Vector3i correctionDirections = new Vector3i(direction.func_177958_n() > 0 ? 1 : -1, direction.func_177956_o() > 0 ? 1 : -1, direction.func_177952_p() > 0 ? 1 : -1);
        direction = new Vector3i(Math.abs(direction.func_177958_n()), Math.abs(direction.func_177956_o()), Math.abs(direction.func_177952_p()));
        Direction.Axis fastAxis, slowAxis1, slowAxis2;
        // Ties go to X first, then Y. For (4,2,0), X is the fast axis, with Y and Z as the slow
        // axes.
        if (direction.func_177958_n() >= direction.func_177956_o() && direction.func_177958_n() >= direction.func_177952_p()) {
            fastAxis = Direction.Axis.X;
            slowAxis1 = Direction.Axis.Y;
            slowAxis2 = Direction.Axis.Z;
        } else if (direction.func_177956_o() >= direction.func_177958_n() && direction.func_177956_o() >= direction.func_177952_p()) {
            fastAxis = Direction.Axis.Y;
            slowAxis1 = Direction.Axis.X;
            slowAxis2 = Direction.Axis.Z;
        } else {
            fastAxis = Direction.Axis.Z;
            slowAxis1 = Direction.Axis.X;
            slowAxis2 = Direction.Axis.Y;
        }
        // Each error starts at 2*slow - fast. For (4,2,0), error1 = 0 and error2 = -4, so Z never
        // steps and Y steps on the first, third, fifth… iteration.
        int error1 = 2 * direction.func_243648_a(slowAxis1) - direction.func_243648_a(fastAxis);
        int error2 = 2 * direction.func_243648_a(slowAxis2) - direction.func_243648_a(fastAxis);
        BlockPos currentPos = start;
        // The end is start plus the signed direction: each absolute length times its sign.
        BlockPos endPos = start.func_177982_a(direction.func_177958_n() * correctionDirections.func_177958_n(), direction.func_177956_o() * correctionDirections.func_177956_o(), direction.func_177952_p() * correctionDirections.func_177952_p());
        // The predicate sees the newest position and the current list size before each step. A
        // position that triggers the stop is already in the list.
        while (!currentPos.equals(endPos) && (breakCondition == null || !breakCondition.test(currentPos, positionsInLine.size()))) {
            currentPos = currentPos.func_241872_a(fastAxis, correctionDirections.func_243648_a(fastAxis));
            // Tracing (4,2,0) from the origin gives (1,1,0), (2,1,0), (3,2,0), (4,2,0). A step
            // lowers the error by 2*fast, and every iteration raises it by 2*slow.
            if (error1 >= 0) {
                currentPos = currentPos.func_241872_a(slowAxis1, correctionDirections.func_243648_a(slowAxis1));
                error1 -= 2 * direction.func_243648_a(fastAxis);
            }
            if (error2 >= 0) {
                currentPos = currentPos.func_241872_a(slowAxis2, correctionDirections.func_243648_a(slowAxis2));
                error2 -= 2 * direction.func_243648_a(fastAxis);
            }
            error1 += 2 * direction.func_243648_a(slowAxis1);
            error2 += 2 * direction.func_243648_a(slowAxis2);
            positionsInLine.add(currentPos);
        }
        return positionsInLine;
    }

    /**
     * The ore config is built from the rule test, a state of blockIn and the cluster size. The
     * placement uses TopSolidRangeConfig with the three offset values. The finished feature goes
     * into the biome's UNDERGROUND_ORES stage, and oreClusterCountIn feeds the last chained call.
     */
    public static void addToOreGen(BiomeLoadingEvent eventIn, RuleTest ruleTestIn, Block blockIn, int oreClusterCountIn, int clusterSizeIn,int bottomOffsetIn, int topOffsetIn, int maxValueIn) {
    	eventIn.getGeneration().func_242513_a(GenerationStage.Decoration.UNDERGROUND_ORES, Feature.field_202290_aj.func_225566_b_(new OreFeatureConfig(ruleTestIn, blockIn.func_176223_P(), clusterSizeIn)).func_227228_a_(Placement.field_242907_l.func_227446_a_(new TopSolidRangeConfig(bottomOffsetIn, topOffsetIn, maxValueIn))).func_242728_a().func_242731_b(oreClusterCountIn));
    }
}
