/*
 * Base for a block that forms one half of a two-block pair, where each half finds its partner
 * through getDirectionOtherBlock and a Supplier of the partner's block type. On the server,
 * harvesting one half sends break particles to clients tracking the partner's chunk. Replacing one
 * half with a different block turns the partner into air, so the pair goes away together. The
 * static helpers getOtherBlockPos and getOtherBlockState locate the partner from any position and
 * return null when it is absent. Halves refuse to be pushed and drop nothing by default.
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
	 * Resolved with get on every check, so the partner block need not exist yet when this block is
	 * constructed.
	 */
	protected final Supplier<T> otherBlock;

	protected DoubleBlockBlock(AbstractBlock.Properties properties, Supplier<T> otherBlock) {
		super(properties);
		this.otherBlock = otherBlock;
	}
	
	@Override
	public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
		// The parent harvest logic runs first. Particles are sent only from the server, and only
		// when the neighbour in the partner direction really is the partner type, so a lone half
		// sends nothing.
		super.func_176208_a(world, pos, state, player);
		if(!world.field_72995_K) {
			BlockPos otherBlockPos = pos.func_177972_a(getDirectionOtherBlock(state));
			if(world.func_180495_p(otherBlockPos).func_203425_a(this.otherBlock.get())) {
				LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> world.func_175726_f(otherBlockPos)), new LevelEventMessage(LevelEventMessage.LevelEvents.SPAWN_BREAK_PARTICLES, otherBlockPos, 0));
			}
		}
	}
	
	@Override
	public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
		// Skipped when the new state is still this block, as with a property change, so only a
		// real replacement removes the partner. The partner is cleared only if it still matches,
		// so an unrelated block in that direction is left alone.
		if(!world.field_72995_K && !newState.func_203425_a(this)) {
			BlockPos otherBlockPos = pos.func_177972_a(getDirectionOtherBlock(state));
			if(world.func_180495_p(otherBlockPos).func_203425_a(this.otherBlock.get())) {
				world.func_175656_a(otherBlockPos, Blocks.field_150350_a.func_176223_P());
			}
		}
		// The parent hook runs last, after the partner has been cleared.
		super.func_196243_a(state, world, pos, newState, isMoving);
	}
	
	/**
	 * Empty by default. Subclasses can return the pair's drops, and the slave half falls back to
	 * this method when its tile entity supplies none.
	 */
	public List<ItemStack> getDrops(@Nullable TileEntity tileEntity, BlockState state) {
		return Collections.emptyList();
	}
	
	@Nullable
	public static BlockPos getOtherBlockPos(IBlockReader world, BlockPos pos) {
		BlockState state = world.func_180495_p(pos);
		if(state.func_177230_c() instanceof DoubleBlockBlock) {
			DoubleBlockBlock<?> block = (DoubleBlockBlock<?>) state.func_177230_c();
			BlockPos otherBlockPos = pos.func_177972_a(block.getDirectionOtherBlock(state));
			BlockState otherState = world.func_180495_p(otherBlockPos);
			if(otherState.func_203425_a(block.otherBlock.get())) {
				return otherBlockPos;
			}
		}
		return null;
	}
	
	@Nullable
	public static BlockState getOtherBlockState(IBlockReader world, BlockPos pos) {
		BlockPos otherBlockPos = getOtherBlockPos(world, pos);
		if(otherBlockPos != null) {
			return world.func_180495_p(otherBlockPos);
		}
		return null;
	}
	
	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		// The shape depends only on the ORIENTATION property, not on world or context, so
		// subclasses override getShape(Direction) instead.
		return getShape(state.func_177229_b(ORIENTATION));
	}
	
	protected VoxelShape getShape(Direction orientation) {
		// The default is a full cube for every orientation.
		return VoxelShapes.func_197868_b();
	}
	
	/**
	 * Direction from this half to its partner for the given state; every partner lookup and
	 * removal in this class follows it.
	 */
	public abstract Direction getDirectionOtherBlock(BlockState state);

	@Override
	public PushReaction func_149656_h(BlockState state) {
		// BLOCK stops pistons from moving either half, which would otherwise separate the pair.
		return PushReaction.BLOCK;
	}
}
