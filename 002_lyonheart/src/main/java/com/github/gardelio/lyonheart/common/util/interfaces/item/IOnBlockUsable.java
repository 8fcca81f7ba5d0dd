package com.github.gardelio.lyonheart.common.util.interfaces.item;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

/**
 * For items that are used on a block over several ticks, driven by
 * OnBlockUsableCapabilityHandler.
 */
public interface IOnBlockUsable
{
    /**
     * Whether using the held item may start on the block the player looks at.
     */
    boolean canUseOnBlock(PlayerEntity player, ItemStack heldItem, BlockPos lookPos, BlockState lookBlock);

    /**
     * The number of ticks one use lasts.
     */
    int getOnBlockUseDuration(PlayerEntity player, ItemStack stackInUse, BlockPos posLookingAt);

    /**
     * Whether the use goes on after the block at the used position changed.
     */
    boolean canSwitchToState(PlayerEntity player, BlockState blockLookingAt, BlockState lookBlock);

    /**
     * Whether the use goes on when the player looks from posLookingAt to lookPos.
     */
    boolean canSwitchToPos(PlayerEntity player, BlockPos posLookingAt, BlockPos lookPos);

    /**
     * Called when the player lets go before the use finished, with the position the use was on.
     */
    void onReleaseUsing(PlayerEntity player, ItemStack stackInUse, @Nullable BlockPos posLookingAt);

    /**
     * Called on both sides when the use ran its full duration.
     */
    void onFinishUsing(PlayerEntity player, ItemStack stackInUse, @Nullable BlockPos posLookingAt);

    /**
     * Called every tick the use goes on; returning false ends it on the server.
     */
    boolean onBlockUseTick(PlayerEntity player, ItemStack stackInUse);
}
