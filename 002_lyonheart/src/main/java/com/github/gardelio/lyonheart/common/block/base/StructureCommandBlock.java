/*
 * Abstract block with Material.field_151576_e properties and func_226896_b_ applied. Subclasses
 * supply command data for a given floor number through getCommand, as a list of Byte arrays. Its
 * shape is a box set just inside the block cell.
 */
package com.github.gardelio.lyonheart.common.block.base;

import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public abstract class StructureCommandBlock extends BaseBlock
{
	/**
	 * Spans 0.001 to 0.99 on each axis, so the box touches no face of the cell.
	 */
	private static final VoxelShape SHAPE = VoxelShapes.func_197873_a(0.001, 0.001, 0.001, 0.99, 0.99, 0.99);

	public StructureCommandBlock()
	{
		super(Properties.func_200945_a(Material.field_151576_e).func_226896_b_());
	}

	public abstract List<Byte[]> getCommand(int floor);

	@Override
	@SuppressWarnings("deprecation")
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context)
	{
		return SHAPE;
	}
}
