package com.github.gardelio.lyonheart.common.structure;

import com.github.gardelio.lyonheart.common.block.base.StructureCommandBlock;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Scans a box of blocks with the structure pointer and run-length encodes it into Repeat and
 * PlaceBlock commands, possibly over several read() calls.
 */
public class StructureReader
{
	private Structure constructedStructure;
	
	private final Structure.StructurePointer pointer;
	private final Map<BlockState, Short> revBlockLookUpTable;
	private final List<Byte[]> commands;
	private final World world;
	
	private boolean finished = false;
	
	private final Structure.LimitMode limitMode;
	private int limit;
	private long readBeginTimestamp;
	
	/**
	 * The current run (its state and length) is kept between read() calls, so a run can span them.
	 */
	private BlockState lastReadBlock;
	private int numOfEqualReadBlocks = 0;
	
	/**
	 * @param startPos Position the structure pointer starts at
	 */
	public StructureReader(BlockPos startPos, World world, int xSize, int ySize, int zSize, Structure.LimitMode limitMode)
	{
		this.pointer = new Structure.StructurePointer(startPos, xSize, ySize, zSize);
		this.world = world;
		this.revBlockLookUpTable = new HashMap<>();
		this.commands = new LinkedList<>();
		this.limitMode = limitMode;
	}
	
	/**
	 * Reads the structure from the world and returns when the limit is reached or reading has finished
	 * @param limit Either the number of blocks to go through or a time in milliseconds
	 */
	public void read(int limit)
	{
		// The limit and start time are reset on every call. In BLOCKS mode each block read uses
		// one unit.
		this.readBeginTimestamp = System.currentTimeMillis();
		this.limit = limit;
		mainLoop:
		while (shouldContinueReading() && !finished())
		{
			try
			{
				//Read current pos and just add up a repeat count until we are on the next block
				//Then we add the commands for current repeat-Count and block
				//until we reached the last block in the structure
				//and get a PointerReachedEndOfStructureException
				
				BlockState state = world.func_180495_p(pointer.getCurrentPos());
				
				//when state is relevant (-> differs from last relevant state)
				//add all commands for the block read before
				//else-> continue
				if (lastReadBlock != null && state != lastReadBlock)
				{
					// Reached when the state differs by reference from the previous one. A
					// StructureCommandBlock run supplies its own commands instead of place
					// commands.
					if (lastReadBlock.func_177230_c() instanceof StructureCommandBlock)
					{
						commands.addAll(((StructureCommandBlock)lastReadBlock.func_177230_c()).getCommand(numOfEqualReadBlocks));
					} else
					{
						addPlaceCommand(lastReadBlock, numOfEqualReadBlocks);
					}
					
					lastReadBlock = state;
					numOfEqualReadBlocks = 1;
				} else
				{
					lastReadBlock = state;
					numOfEqualReadBlocks++;
				}
				
				pointer.moveToNextPos();
				
				if (limitMode == Structure.LimitMode.BLOCKS)
				{
					this.limit--;
				}
			} catch (Structure.PointerReachedEndOfStructureException e)
			{
				//when size reached -> last block reached -> add final commands and be finished
				if (lastReadBlock.func_177230_c() instanceof StructureCommandBlock)
				{
					commands.addAll(((StructureCommandBlock)lastReadBlock.func_177230_c()).getCommand(numOfEqualReadBlocks));
				} else
				{
					addPlaceCommand(lastReadBlock, numOfEqualReadBlocks);
				}
				finished = true;
				break mainLoop;
			}
		}
	}
	
	public boolean shouldContinueReading()
	{
		if (limitMode == Structure.LimitMode.BLOCKS)
		{
			return limit > 0;
		} else if (limitMode == Structure.LimitMode.TIME)
		{
			return (System.currentTimeMillis() - readBeginTimestamp < limit);
		}
		// Any other limit mode reads nothing.
		return false;
	}
	
	protected void addPlaceCommand(BlockState state, int num)
	{
		if (!revBlockLookUpTable.containsKey(state))
		{
			// Indices are assigned in order of first use: 0, 1, 2, and so on.
			revBlockLookUpTable.put(state, (short) (revBlockLookUpTable.size()));
		}
		
		//convert num into repetitions for several block place commands
		
		while (num > 0)
		{
			// Runs are split into chunks of at most 4095, the largest Repeat count. For example,
			// 10000 gives 4095, 4095 and 1810, each as a Repeat followed by a PlaceBlock.
			int decrement = Math.min(num, 4095);
			this.commands.add(StructureCommands.Repeat.toByteArray(decrement));
			this.commands.add(StructureCommands.PlaceBlock.toByteArray(revBlockLookUpTable.get(state)));
			num -= decrement;
		}
	}
	
	public Structure constructStructure()
	{
		// Returns null until reading has finished; after that the structure is built once and
		// cached.
		if (finished)
		{
			if (constructedStructure == null)
			{
				//reverse the table and construct the structure
				Map<Short, BlockState> blockLookUpTable = new HashMap<>();
				// The indices are unique, so reversing the table loses no entries.
				for (Map.Entry<BlockState, Short> revEntry : revBlockLookUpTable.entrySet()){
					blockLookUpTable.put(revEntry.getValue(), revEntry.getKey());
				}
				constructedStructure = new Structure(pointer.getSize(), blockLookUpTable, commands);
			}
		}
		return constructedStructure;
	}
	
	public boolean finished()
	{
		return finished;
	}
}
