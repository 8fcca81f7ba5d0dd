/*
 * Produces candidate positions in the single column at pos. Each height is tested from minHeight
 * up to the lower of maxHeight and the column's WORLD_SURFACE_WG height. A block qualifies when it
 * matches replaceableRule and its six neighbours meet the configured minimums. Matches are
 * collected into a list, optionally shuffled, and then streamed.
 */
package com.github.gardelio.lyonheart.common.generation.placement.cave;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Stream;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.WorldDecoratingHelper;
import net.minecraft.world.gen.placement.Placement;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class CavePlacement extends Placement<CavePlacementConfig>
{
    public CavePlacement(Codec<CavePlacementConfig> codec)
    {
        super(codec);
    }

    @Override
    public Stream<BlockPos> func_241857_a(WorldDecoratingHelper helper, Random rand, CavePlacementConfig config, BlockPos pos)
    {
        List<BlockPos> list = new ArrayList<>();
        // endHeight is exclusive. With maxHeight 40 and a surface at 30, the last y tested is 29.
        // If minHeight is not below endHeight, the stream is empty.
        int endHeight = Math.min(config.maxHeight, helper.func_242893_a(Heightmap.Type.WORLD_SURFACE_WG, pos.func_177958_n(), pos.func_177952_p()));
        for(int y = config.minHeight; y < endHeight; y++)
        {
            BlockPos p = new BlockPos(pos.func_177958_n(), y, pos.func_177952_p());
            if(config.replaceableRule.func_215181_a(helper.func_242894_a(p), rand))
            {
                int numOfMatchingAdjacentSpecialBlocks = 0;
                int numOfAdjacentAirBlocks = 0;
                for(Direction d : Direction.values())
                {
                    BlockState state = helper.func_242894_a(p.func_177972_a(d));
                    if(state.func_177230_c() == Blocks.field_201941_jj)
                    {
                        numOfAdjacentAirBlocks++;
                    }
                    if(config.adjacentSpecialRule.func_215181_a(state, rand))
                    {
                        numOfMatchingAdjacentSpecialBlocks++;
                    }
                    // Both counts are tested after each neighbour, so the loop breaks as soon as
                    // both reach their minimums. If both minimums are 0, the first neighbour
                    // already qualifies.
                    if(numOfAdjacentAirBlocks >= config.leastNumOfAdjacentAirBlocks && numOfMatchingAdjacentSpecialBlocks >= config.leastNumOfAdjacentSpecialBlocks)
                    {
                        // Random mode inserts at an index from 0 to the current size, because
                        // nextFloat is below 1. With two entries and nextFloat 0.5, the new
                        // position goes to index 1, which shuffles the list as it is built.
                        list.add(config.randomOrder ? (int)(rand.nextFloat() * (list.size() + 1)) : list.size(), p);
                        break;
                    }
                }
            }
        }
        return list.stream();
    }
}
