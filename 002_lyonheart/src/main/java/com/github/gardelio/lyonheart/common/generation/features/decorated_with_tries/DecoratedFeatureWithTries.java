/*
 * Generates an inner feature at the positions a placement produces, with limits on both attempts
 * and successes. DecoratedFeatureWithTriesConfig supplies the placement, the inner feature and the
 * two limits.
 */
package com.github.gardelio.lyonheart.common.generation.features.decorated_with_tries;

import com.mojang.serialization.Codec;

import java.util.Iterator;
import java.util.Random;
import java.util.stream.Stream;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.WorldDecoratingHelper;

@ParametersAreNonnullByDefault
public class DecoratedFeatureWithTries extends Feature<DecoratedFeatureWithTriesConfig>
{
    public DecoratedFeatureWithTries(Codec<DecoratedFeatureWithTriesConfig> codec)
    {
        super(codec);
    }

    @Override
    public boolean func_241855_a(ISeedReader world, ChunkGenerator chunkGenerator, Random rand, BlockPos pos, DecoratedFeatureWithTriesConfig config)
    {
        int numOfSuccessfulTries = 0;
        Stream<BlockPos> blockPositions = config.decorator.func_242876_a(new WorldDecoratingHelper(world, chunkGenerator), rand, pos);
        Iterator<BlockPos> it = blockPositions.iterator();
        // The loop stops after maxTries positions or when the placement runs out, whichever comes
        // first. With maxTries 5 and maxNumOfSuccessfulTries 2, it returns true as soon as two of
        // up to five placements succeed.
        for(int tries = 0; it.hasNext() && tries < config.maxTries; tries++)
        {
            if(config.feature.get().func_242765_a(world, chunkGenerator, rand, it.next()))
            {
                numOfSuccessfulTries++;
                // The limit is checked only after a success, so even a limit of 0 or less needs
                // one successful placement before true is returned.
                if(numOfSuccessfulTries >= config.maxNumOfSuccessfulTries)
                    return true;
            }
        }
        // False is reached when successes fall short, including when maxTries is 0 or the
        // placement yields no positions.
        return false;
    }

    @Override
    public String toString()
    {
        return String.format("< %s [%s] >", this.getClass().getSimpleName(), Registry.field_218379_q.func_177774_c(this));
    }
}
