/*
 * Contract for items usable on a block: whether use is allowed there, and how long use lasts at a
 * position.
 */
package com.github.gardelio.lyonheart.common.util.interfaces;

import net.minecraft.block.BlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IOnBlockUsable
{
    boolean canUseOnBlock(World world, ItemStack stack, BlockPos pos, BlockState state);

    int getOnBlockUseDuration(World world, BlockPos pos);
}
