/*
 * Configures CavePlacement: the height band, the rule each candidate block must match, the rule
 * and count for special neighbours, the minimum number of air neighbours, and whether results are
 * shuffled. It is built either by CODEC through the seven-argument constructor, or by the
 * two-argument constructor plus chained setters. Each setter changes this same object and returns
 * it, so a config already handed to a placement changes along with it.
 */
package com.github.gardelio.lyonheart.common.generation.placement.cave;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.gen.feature.OreFeatureConfig;
import net.minecraft.world.gen.feature.template.AlwaysTrueRuleTest;
import net.minecraft.world.gen.feature.template.RuleTest;
import net.minecraft.world.gen.placement.IPlacementConfig;

public class CavePlacementConfig implements IPlacementConfig
{
    /**
     * Each key names a serialised field. The group order must match the lambda's parameters and
     * the constructor's, which is why leastNumOfAdjacentAirBlocks is third here although its field
     * is declared last.
     */
    public static final Codec<CavePlacementConfig> CODEC = RecordCodecBuilder.create((instance) ->
            instance.group(Codec.INT.fieldOf("minHeight").forGetter(i -> i.minHeight),
                    Codec.INT.fieldOf("maxHeight").forGetter(i -> i.maxHeight),
                    Codec.INT.fieldOf("leastNumOfAdjacentAirBlocks").forGetter(i -> i.leastNumOfAdjacentAirBlocks),
                    RuleTest.field_237127_c_.fieldOf("replaceableRule").forGetter(i -> i.replaceableRule),
                    RuleTest.field_237127_c_.fieldOf("adjacentSpecialRule").forGetter(i -> i.adjacentSpecialRule),
                    Codec.INT.fieldOf("leastNumOfAdjacentSpecialBlocks").forGetter(i -> i.leastNumOfAdjacentSpecialBlocks),
                    Codec.BOOL.fieldOf("randomOrder").forGetter(i -> i.randomOrder))
                    .apply(instance, (minHeight, maxHeight, leastNumOfAdjacentAirBlocks, replaceableRule, adjacentSpecialRule, leastNumOfAdjacentSpecialBlocks, randomOrder) ->
                            new CavePlacementConfig(minHeight, maxHeight, leastNumOfAdjacentAirBlocks, replaceableRule, adjacentSpecialRule, leastNumOfAdjacentSpecialBlocks, randomOrder)));

    /**
     * Only the two height bounds are final. Every other setting below is mutable so that the
     * setters can change it after construction.
     */
    public final int minHeight;
    public final int maxHeight;
    /**
     * These defaults apply under the two-argument constructor and hold until a setter replaces
     * them. The full constructor always overwrites them.
     */
    public RuleTest replaceableRule = OreFeatureConfig.FillerBlockType.field_241882_a;
    /**
     * Under the always-true rule, every neighbour counts as special. The default minimum of 0
     * means the special check passes from the start.
     */
    public RuleTest adjacentSpecialRule = AlwaysTrueRuleTest.field_215190_a;
    public int leastNumOfAdjacentSpecialBlocks = 0;
    public int leastNumOfAdjacentAirBlocks = 1;
    public boolean randomOrder = true;

    public CavePlacementConfig(int minHeight, int maxHeight, int leastNumOfAdjacentAirBlocks, RuleTest replaceableRule, RuleTest adjacentSpecialRule, int leastNumOfAdjacentSpecialBlocks, boolean randomOrder)
    {
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.leastNumOfAdjacentAirBlocks = leastNumOfAdjacentAirBlocks;
        this.replaceableRule = replaceableRule;
        this.adjacentSpecialRule = adjacentSpecialRule;
        this.leastNumOfAdjacentSpecialBlocks = leastNumOfAdjacentSpecialBlocks;
        this.randomOrder = randomOrder;
    }

    /**
     * The other settings stay at their field defaults: at least one neighbour counted as air,
     * shuffled output, and the default rules.
     */
    public CavePlacementConfig(int minHeight, int maxHeight)
    {
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
    }

    public CavePlacementConfig replace(RuleTest replaceableRule)
    {
        this.replaceableRule = replaceableRule;
        return this;
    }

    /**
     * The rule and its minimum are set together because the count only has meaning relative to the
     * rule that does the counting.
     */
    public CavePlacementConfig adjacent(RuleTest adjacentSpecialRule, int leastNumOfAdjacentSpecialBlocks)
    {
        this.adjacentSpecialRule = adjacentSpecialRule;
        this.leastNumOfAdjacentSpecialBlocks = leastNumOfAdjacentSpecialBlocks;
        return this;
    }

    public CavePlacementConfig leastNumOfAdjacentAirBlocks(int leastNumOfAdjacentAirBlocks)
    {
        this.leastNumOfAdjacentAirBlocks = leastNumOfAdjacentAirBlocks;
        return this;
    }

    public CavePlacementConfig randomOrder(boolean randomOrder)
    {
        this.randomOrder = randomOrder;
        return this;
    }
}
