/*
 * Shared base for a block that fills two cells. Each half knows the other half's block type
 * through a supplier, and finds it by moving from its own position in a direction that subclasses
 * compute from the block state. When one half is replaced by a different block, the partner cell
 * is cleared to air if it still holds the partner block. The harvest callback sends a particle
 * event for the partner cell. Static helpers find the partner position or state from any world
 * reader. Push reaction and shape lookup are fixed here, so subclasses only need to supply the
 * direction and, if they want, a shape per orientation.
 */
package com.github.gardelio.lyonheart.common.block.base.double_block;

import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.LevelEventMessage;

import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.PushReaction;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public abstract class DoubleBlockBlock<T extends DoubleBlockBlock<?>> extends OrientableBlock {

    /**
     * The supplier is resolved at each use, not in the constructor. This lets the main and slave
     * block types refer to each other.
     */
    protected final Supplier<T> otherBlock;

    protected DoubleBlockBlock(final AbstractBlock.Properties properties, final Supplier<T> otherBlock) {
        super(properties);
        this.otherBlock = otherBlock;
    }

    @Override
    public void func_176208_a(final World world, final BlockPos pos, final BlockState state, final PlayerEntity player) {
        super.func_176208_a(world, pos, state, player);
        // The partner check and the message only run when field_72995_K is false. Even then, they
        // run only if the neighbouring cell still holds the expected partner block.
        if (!world.field_72995_K) {
            final BlockPos pos2 = pos.func_177972_a(getDirectionOtherBlock(state));
            if (world.func_180495_p(pos2).func_203425_a(this.otherBlock.get())) {
                // The message goes to players tracking the chunk that contains the partner cell.
                // It carries pos2 as the event position and 0 as its extra value.
                LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> world.func_175726_f(pos2)), new LevelEventMessage(LevelEventMessage.LevelEvents.SPAWN_BREAK_PARTICLES, pos2, 0));
            }
        }
    }

    @Override
    public void func_196243_a(final BlockState state, final World world, final BlockPos pos, final BlockState newState, final boolean isMoving) {
        // This step is skipped when the new state is still this block, so a change of state within
        // the same block keeps the partner. Otherwise a partner of the expected type is replaced
        // with air.
        if (!world.field_72995_K && !newState.func_203425_a(this)) {
            final BlockPos pos2 = pos.func_177972_a(getDirectionOtherBlock(state));
            if (world.func_180495_p(pos2).func_203425_a(this.otherBlock.get())) {
                world.func_175656_a(pos2, Blocks.field_150350_a.func_176223_P());
            }
        }
        super.func_196243_a(state, world, pos, newState, isMoving);
    }

    /**
     * By default no items are produced, and subclasses override this to decide what a broken pair
     * drops. The tile entity may be null: DoubleBlockSlaveBlock passes null when it has no stored
     * list.
     */
    public List<ItemStack> getDrops(@Nullable final TileEntity tileEntity, final BlockState state) {
        return Collections.emptyList();
    }

    /**
     * Returns a position only if pos holds a DoubleBlockBlock and the cell in its partner
     * direction holds that block's expected partner type. A lone or mismatched half gives null.
     */
    @Nullable
    public static BlockPos getOtherBlockPos(final IBlockReader world, final BlockPos pos) {
        final BlockState state = world.func_180495_p(pos);
        if (state.func_177230_c() instanceof DoubleBlockBlock) {
            final DoubleBlockBlock<?> block = (DoubleBlockBlock<?>) state.func_177230_c();
            final BlockPos pos2 = pos.func_177972_a(block.getDirectionOtherBlock(state));
            final BlockState state2 = world.func_180495_p(pos2);
            if (state2.func_203425_a(block.otherBlock.get())) return pos2;
        }
        return null;
    }

    /**
     * Gives null under the same conditions as getOtherBlockPos; otherwise it reads the partner
     * cell's state again.
     */
    @Nullable
    public static BlockState getOtherBlockState(final IBlockReader world, final BlockPos pos) {
        final BlockPos pos2 = DoubleBlockBlock.getOtherBlockPos(world, pos);
        if (pos2 != null) {
            return world.func_180495_p(pos2);
        }
        return null;
    }

    /**
     * Every partner lookup in these classes goes through this method, so both halves must return
     * directions that point at each other.
     */
    protected abstract Direction getDirectionOtherBlock(BlockState state);

    /**
     * The outline is chosen by the ORIENTATION property on every query, so getShape should be
     * cheap or cached, as DoubleBlockSlaveBlock does.
     */
    @Override
    public VoxelShape func_220053_a(final BlockState state, final IBlockReader world, final BlockPos pos, final ISelectionContext context) {
        return getShape(state.func_177229_b(ORIENTATION));
    }

    /**
     * Gives a full cube for every orientation unless overridden.
     */
    protected VoxelShape getShape(final Direction orientation) {
        return VoxelShapes.func_197868_b();
    }
    
    /**
     * Returning BLOCK stops pistons from moving either half, so a push cannot split the pair.
     */
    @Override
    public PushReaction func_149656_h(final BlockState state) {
        return PushReaction.BLOCK;
    }

}
