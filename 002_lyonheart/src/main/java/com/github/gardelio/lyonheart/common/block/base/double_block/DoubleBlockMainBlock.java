/*
 * Main half of the pair: it places its slave half, handles interaction for both halves and decides
 * the drops. Placement is refused unless the cell in the partner direction is air. Once the block
 * is added, that cell is filled with the slave block at the same ORIENTATION. The partner
 * direction is the fixed constructor direction, rotated by the rotation taken from the block
 * state. Before its own removal, the main block gives its drops to a DoubleBlockSlaveTileEntity in
 * the slave cell, if there is one, so the slave can return them when it is cleared.
 */
package com.github.gardelio.lyonheart.common.block.base.double_block;

import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameters;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class DoubleBlockMainBlock extends DoubleBlockBlock<DoubleBlockSlaveBlock> {

    /**
     * This is the partner side before rotation. DoubleBlockSlaveBlock also reads it and uses its
     * opposite to point back at this block.
     */
    protected final Direction directionOtherBlock;

    protected DoubleBlockMainBlock(final AbstractBlock.Properties properties, final Supplier<DoubleBlockSlaveBlock> slaveBlock, final Direction directionOtherBlock) {
        super(properties, slaveBlock);
        this.directionOtherBlock = directionOtherBlock;
    }

    /**
     * Hook shared by both halves. The slave calls it with the main block's position, so subclasses
     * handle use in one place. It passes by default.
     */
    public ActionResultType useMain(final World world, final BlockPos mainPos, final PlayerEntity player, final Hand hand) {
        return ActionResultType.PASS;
    }

    @Override
    public ActionResultType func_225533_a_(final BlockState state, final World world, final BlockPos pos, final PlayerEntity player, final Hand hand, final BlockRayTraceResult rayTraceResult) {
        return useMain(world, pos, player, hand);
    }

    @Override
    @Nullable
    public BlockState func_196258_a(final BlockItemUseContext context) {
        // A null from super already refuses placement. Otherwise the partner cell must be air,
        // because the slave is placed there once the block is added; a non-air cell also gives
        // null.
        final BlockState state = super.func_196258_a(context);
        if (state != null) {
            final BlockPos pos = context.func_195995_a().func_177972_a(getDirectionOtherBlock(state));
            final BlockState state1 = context.func_195991_k().func_180495_p(pos);
            if (state1.func_177230_c().isAir(state1, context.func_195991_k(), pos)) return state;
        }
        return null;
    }

    @Override
    public void func_220082_b(final BlockState state, final World world, final BlockPos pos, final BlockState oldState, final boolean isMoving) {
        // The slave is copied with this block's ORIENTATION so both halves compute matching
        // directions. If the cell is no longer air, nothing is placed and the main block stays
        // without a partner.
        if (!world.field_72995_K) {
            final BlockPos pos2 = pos.func_177972_a(getDirectionOtherBlock(state));
            final BlockState state2 = world.func_180495_p(pos2);
            if (state2.func_177230_c().isAir(state2, world, pos2)) world.func_175656_a(pos2, this.otherBlock.get().func_176223_P().func_206870_a(ORIENTATION, state.func_177229_b(ORIENTATION)));
        }
    }

    @Override
    public void func_196243_a(final BlockState state, final World world, final BlockPos pos, final BlockState newState, final boolean isMoving) {
        final BlockPos pos2 = pos.func_177972_a(getDirectionOtherBlock(state));
        TileEntity entity;
        // This runs before super because super clears the slave cell to air, and the slave's tile
        // entity must already hold the drops at that point. The main cell's tile entity may be
        // null, and getDrops accepts that.
        if ((entity = world.func_175625_s(pos2)) instanceof DoubleBlockSlaveTileEntity) ((DoubleBlockSlaveTileEntity) entity).setDrops(getDrops(world.func_175625_s(pos), state));
        super.func_196243_a(state, world, pos, newState, isMoving);
    }

    @Override
    public List<ItemStack> func_220076_a(final BlockState state, final LootContext.Builder builder) {
        // The block entity loot parameter may be absent, in which case getDrops receives null.
        final TileEntity tileentity = builder.func_216019_b(LootParameters.field_216288_h);
        return getDrops(tileentity, state);
    }

    @Override
    public Direction getDirectionOtherBlock(final BlockState state) {
        // Rotating the fixed direction by the state's rotation keeps the partner on the same side
        // relative to the block's facing, whichever way the pair was placed.
        return OrientableBlock.getRotationFromState(state).func_185831_a(this.directionOtherBlock);
    }

}
