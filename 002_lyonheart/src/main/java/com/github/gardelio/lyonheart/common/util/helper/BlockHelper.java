/*
 * Neighbour lookup for block positions: getNeighbours lists the adjacent positions, and
 * hasNeighbour tests the block at each of them.
 */
package com.github.gardelio.lyonheart.common.util.helper;

import net.minecraft.block.Block;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockHelper
{
	public static boolean hasNeighbour(World worldIn, BlockPos blockPosIn, Block... blocksToCheck) {
		BlockPos[] neighbours = getNeighbours(blockPosIn);
		for (BlockPos neighbour : neighbours)
		{
			// Blocks are matched by reference through BasicHelper.isInArray, and the scan stops at
			// the first match; an empty blocksToCheck gives false.
			if(BasicHelper.isInArray(blocksToCheck, worldIn.func_180495_p(neighbour).func_177230_c()))
				return true;
		}
		return false;
	}
	
	public static BlockPos[] getNeighbours(BlockPos blockPosIn) {
		// The array is sized for the six Direction values and filled in Direction.values() order.
		BlockPos[] neighbours = new BlockPos[6];
		int i = 0;
		for (Direction direction : Direction.values())
		{
			neighbours[i] = blockPosIn.func_177972_a(direction);
			i++;
		}
		return neighbours;
	}
}
