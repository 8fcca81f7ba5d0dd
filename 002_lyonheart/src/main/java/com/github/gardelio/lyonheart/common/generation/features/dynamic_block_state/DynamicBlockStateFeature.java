/*
 * Places a single block, named in the config, at the given position. A block implementing
 * IGenerateable decides its own placement through tryToGenerateAt. Any other block is tested with
 * func_196260_a against its func_176223_P state, and that state is written only if the test
 * passes.
 */
package com.github.gardelio.lyonheart.common.generation.features.dynamic_block_state;

import com.github.gardelio.lyonheart.common.util.interfaces.IGenerateable;
import com.mojang.serialization.Codec;

import java.util.Random;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.Feature;

@ParametersAreNonnullByDefault
public class DynamicBlockStateFeature extends Feature<DynamicBlockStateFeatureConfig>
{
    public DynamicBlockStateFeature(Codec<DynamicBlockStateFeatureConfig> codec)
    {
        super(codec);
    }

    @Override
    public boolean func_241855_a(ISeedReader world, ChunkGenerator chunkGenerator, Random rand, BlockPos pos, DynamicBlockStateFeatureConfig config)
    {
        Block block = config.getBlock();
        // getBlock resolves the name at generation time, so a null lookup ends the attempt with
        // false instead of throwing.
        if(block != null)
        {
            if(block instanceof IGenerateable)
            {
                return ((IGenerateable)block).tryToGenerateAt(world, pos, rand);
            }
            else if(block.func_196260_a(block.func_176223_P(), world, pos))
            {
                world.func_180501_a(pos, block.func_176223_P(), 3);
                return true;
            }
        }
        return false;
    }
}
