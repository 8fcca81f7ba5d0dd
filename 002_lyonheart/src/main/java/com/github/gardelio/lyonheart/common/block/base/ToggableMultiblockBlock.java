/*
 * Multiblock block with a boolean state flag that records whether its structure is activated. The
 * flag starts false in the default state, and isActivated reads it. The shape comes from
 * MultiblockBlock only while the flag is true; otherwise it is VoxelShapes.func_197868_b.
 * Subclasses such as port blocks check isActivated before acting.
 */
package com.github.gardelio.lyonheart.common.block.base;

import com.github.gardelio.lyonheart.common.block.base.multiblock.MultiblockBlock;
import com.github.gardelio.lyonheart.common.block.base.multiblock.MultiblockTileEntity;

import java.util.function.Supplier;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class ToggableMultiblockBlock<T extends MultiblockTileEntity> extends MultiblockBlock<T>
{
	/**
	 * Stored in block states under the key multiblock_structure_activated.
	 */
	public static final BooleanProperty MUTLIBLOCK_STRUCTURE_ACTIVATED = BooleanProperty.func_177716_a("multiblock_structure_activated");

	public ToggableMultiblockBlock(Properties properties, Supplier<TileEntityType<T>> tileEntityType)
	{
		super(properties, tileEntityType);
		// Every new block starts deactivated; setting the flag relies on the property being added
		// in func_206840_a below.
		this.func_180632_j(this.func_176223_P().func_206870_a(MUTLIBLOCK_STRUCTURE_ACTIVATED, false));
	}

	@Override
	@SuppressWarnings("deprecation")
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context)
	{
		// Example: a deactivated block always reports func_197868_b, whatever shape
		// MultiblockBlock would give.
		return this.isActivated(state) ? super.func_220053_a(state, world, pos, context) : VoxelShapes.func_197868_b();
	}

	@Override
	public boolean isActivated(BlockState state)
	{
		return state.func_177229_b(MUTLIBLOCK_STRUCTURE_ACTIVATED);
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
	{
		// super runs first to keep whatever properties MultiblockBlock adds, and the flag is
		// appended after them.
		super.func_206840_a(builder);
		builder.func_206894_a(MUTLIBLOCK_STRUCTURE_ACTIVATED);
	}
}
