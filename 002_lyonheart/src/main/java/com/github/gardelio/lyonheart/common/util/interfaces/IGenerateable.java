package com.github.gardelio.lyonheart.common.util.interfaces;

import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;

/**
 * For blocks that place themselves during world generation instead of being set as their
 * default state.
 */
public interface IGenerateable
{
    /**
     * Returns whether anything was placed.
     */
    boolean tryToGenerateAt(ISeedReader world, BlockPos pos, Random rand);
}
