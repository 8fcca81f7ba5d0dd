/*
 * Secondary half of a double block whose partner is a DoubleBlockMainBlock. It forwards clicks and
 * pick-block requests to the main half, and drops too when its tile entity supplies none. Its
 * direction to the main half is the main block's directionOtherBlock reversed, then rotated by
 * this block's orientation. Its outline is the main block's shape for the same orientation,
 * shifted by that direction, so either half shows one shared outline. The four horizontal results
 * are built once and cached.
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
	 * Four shapes indexed by horizontal orientation index minus 2; built lazily on the first
	 * getShape call.
	 */
	private VoxelShape[] cachedShapes;

	public DoubleBlockSlaveBlock(AbstractBlock.Properties properties, Supplier<DoubleBlockMainBlock> mainBlock) {
		super(properties, mainBlock);
	}

	@Override
	public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult rayTraceResult) {
		// Activation is handled by the main half, which is given the main half's position rather
		// than this one.
		return this.otherBlock.get().useMain(world, pos.func_177972_a(getDirectionOtherBlock(state)), player, hand);
	}
	
	@Override
	public Direction getDirectionOtherBlock(BlockState state) {
		// The main block stores the direction from main to slave. Its opposite points back from
		// slave to main, and the state's rotation turns it to match this block's orientation.
		return OrientableBlock.getRotationFromState(state).func_185831_a(this.otherBlock.get().directionOtherBlock.func_176734_d());
	}

	@Override
	protected VoxelShape getShape(Direction orientation) {
		if(this.cachedShapes == null) {
			this.cachedShapes = new VoxelShape[4];
			for(int i = 0; i < 4; i++) {
				// Horizontal directions have indices 2 to 5, so i = 0 gives index 2, and the
				// result is stored at slot i.
				Direction curOrientation = Direction.func_82600_a(i + 2);
				// One-block offset from slave to main for this orientation, taken from the
				// rotation table entry at the orientation index minus 2.
				Vector3i offset = OrientableBlock.ROTATIONS[curOrientation.func_176745_a() - 2].func_185831_a(this.otherBlock.get().directionOtherBlock.func_176734_d()).func_176730_m();
				// Moving the main shape by that offset places it at the main half's position, seen
				// from this block.
				cachedShapes[i] = this.otherBlock.get().getShape(curOrientation).func_197751_a(offset.func_177958_n(), offset.func_177956_o(), offset.func_177952_p());
			}
		}
		// Non-horizontal orientations, index 0 or 1, fall back to a full cube instead of indexing
		// the cache out of range.
		return orientation.func_176745_a() >= 2 ? cachedShapes[orientation.func_176745_a() - 2] : VoxelShapes.func_197868_b();
	}

	@Override
	public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
		// Drops come first from the loot context's tile entity, when it is a
		// DoubleBlockSlaveTileEntity returning a non-null list. Otherwise the main block's
		// getDrops is asked, with no tile entity.
		TileEntity tileEntity = builder.func_216019_b(LootParameters.field_216288_h);
		if(tileEntity instanceof DoubleBlockSlaveTileEntity) {
			List<ItemStack> drops = ((DoubleBlockSlaveTileEntity) tileEntity).getDrops();
			if(drops != null) {
				return drops;
			}
		}
		return this.otherBlock.get().getDrops(null, state);
	}

	@Override
	public ItemStack getPickBlock(BlockState state, RayTraceResult target, IBlockReader world, BlockPos pos, PlayerEntity player) {
		// Yields the main half's pick-block item, or an empty stack when the partner is missing.
		BlockPos otherBlockPos = getOtherBlockPos(world, pos);
		if(otherBlockPos != null) {
			BlockState otherBlockState = world.func_180495_p(otherBlockPos);
			if(otherBlockState.func_203425_a(this.otherBlock.get())) {
				return this.otherBlock.get().getPickBlock(otherBlockState, target, world, otherBlockPos, player);
			}
		}
		return ItemStack.field_190927_a;
	}
}
