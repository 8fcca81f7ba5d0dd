/*
 * Secondary half of the pair: it forwards use and pick-block to the main block and reverses the
 * main block's direction so it points back at it. Its outline is the main block's shape for the
 * same orientation, shifted by the vector from this cell to the main cell. These shapes are built
 * once for the four horizontal orientations and then reused. Drops come from a
 * DoubleBlockSlaveTileEntity if it holds a list, and otherwise from the main block's getDrops with
 * no tile entity.
 */
package com.github.gardelio.lyonheart.common.block.base.double_block;

import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameters;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3i;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class DoubleBlockSlaveBlock extends DoubleBlockBlock<DoubleBlockMainBlock> {

    /**
     * Filled on the first getShape call. Entry i holds the shape for the direction whose index is
     * i + 2.
     */
    private VoxelShape[] CACHED_SHAPES;

    public DoubleBlockSlaveBlock(final AbstractBlock.Properties properties, final Supplier<DoubleBlockMainBlock> mainBlock) {
        super(properties, mainBlock);
    }

    @Override
    public ActionResultType func_225533_a_(final BlockState state, final World world, final BlockPos pos, final PlayerEntity player, final Hand hand, final BlockRayTraceResult rayTraceResult) {
        // Clicking this half calls the main block's useMain with the main position, so both halves
        // behave the same.
        return otherBlock.get().useMain(world, pos.func_177972_a(getDirectionOtherBlock(state)), player, hand);
    }

    @Override
    protected Direction getDirectionOtherBlock(final BlockState state) {
        // Takes the opposite of the main block's fixed direction and applies the same state
        // rotation, so for a shared ORIENTATION this points back at the main cell.
        return OrientableBlock.getRotationFromState(state).func_185831_a(otherBlock.get().directionOtherBlock.func_176734_d());
    }

    @Override
    protected VoxelShape getShape(final Direction orientation) {
        if (CACHED_SHAPES == null) {
            CACHED_SHAPES = new VoxelShape[4];
            // Direction indices 2 to 5 cover the four horizontal directions. Subtracting 2 picks
            // both the cache slot and the matching ROTATIONS entry.
            for (int i = 0; i < 4; i++) {
                final Direction dir = Direction.func_82600_a(i+2);
                // The offset is the unit vector of the slave-to-main direction. For example, a
                // rotated direction of DOWN gives (0, -1, 0), which moves the main block's shape
                // into the main cell's space as seen from this cell.
                final Vector3i offset = OrientableBlock.ROTATIONS[dir.func_176745_a()-2].func_185831_a(otherBlock.get().directionOtherBlock.func_176734_d()).func_176730_m();
                CACHED_SHAPES[i] = otherBlock.get().getShape(dir).func_197751_a(offset.func_177958_n(), offset.func_177956_o(), offset.func_177952_p());
            }
        }
        // Non-horizontal orientations (indices 0 and 1) get a full cube instead of a cached entry.
        return orientation.func_176745_a() >= 2 ? CACHED_SHAPES[orientation.func_176745_a()-2] : VoxelShapes.func_197868_b();
    }

    @Override
    public List<ItemStack> func_220076_a(final BlockState state, final LootContext.Builder builder) {
        final TileEntity tileentity = builder.func_216019_b(LootParameters.field_216288_h);
        if (tileentity instanceof DoubleBlockSlaveTileEntity) {
            final List<ItemStack> drops = ((DoubleBlockSlaveTileEntity) tileentity).getDrops();
            // A null list means no drops were handed over by the main block, so the main block's
            // getDrops with a null tile entity is used instead.
            if (drops != null) return drops;
        }
        return otherBlock.get().getDrops(null, state);
    }

    @Override
    public ItemStack getPickBlock(final BlockState state, final RayTraceResult target, final IBlockReader world, final BlockPos pos, final PlayerEntity player) {
        // If the main half is found, its pick-block result is returned. A slave without a matching
        // partner gives the empty stack.
        final BlockPos pos2 = getOtherBlockPos(world, pos);
        if (pos2 != null) {
            final BlockState state2 = world.func_180495_p(pos2);
            if (state2.func_203425_a(this.otherBlock.get())) return this.otherBlock.get().getPickBlock(state2, target, world, pos2, player);
        }
        return ItemStack.field_190927_a;
    }

}
