/*
 * Orientable block shaped as a half-thick wall. One box covering z from 0.5 to 1 is turned into
 * per-orientation shapes, and the shape for a state is picked by its ORIENTATION.
 */
package com.github.gardelio.lyonheart.common.block.base;

import com.github.gardelio.lyonheart.common.block.OrientedVoxelShapeBuilder;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class VerticalSlabBlock extends OrientableBlock
{
	/**
	 * Built once; getSortedShapes is indexed by func_176745_a minus 2, the same slot scheme
	 * OrientableBlock uses for its tables.
	 */
	private static final VoxelShape[] VERTICAL_SLAB_SHAPES = new OrientedVoxelShapeBuilder(0, 0, 0.5, 1, 1, 1).getSortedShapes();

	public VerticalSlabBlock(Properties properties)
	{
		super(properties);
	}

	public VerticalSlabBlock(Material material)
	{
		super(Properties.func_200945_a(material));
	}

	@Override
	@SuppressWarnings("deprecation")
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context)
	{
		// Expects every ORIENTATION value to have an index from 2 to 5, as OrientableBlock's range
		// checks allow; index 2 reads slot 0 and index 5 reads slot 3.
		return VERTICAL_SLAB_SHAPES[state.func_177229_b(ORIENTATION).func_176745_a() - 2];
	}
}
