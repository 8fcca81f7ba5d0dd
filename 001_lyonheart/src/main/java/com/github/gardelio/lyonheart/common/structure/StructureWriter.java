/*
 * Replays a structure's encoded commands into a world through a pointer that starts at a given
 * position and can be mirrored or rotated before writing. write pulls raw commands lazily, decodes
 * each with StructureCommands and executes it against this writer until its result reports
 * finished. Commands call setBlockState, which places blocks, notifies the registered callbacks
 * and counts each block against a budget of blocks or milliseconds. When the budget runs out,
 * write returns and a later call resumes with the same command. check runs the same path in
 * compare-only mode.
 */
package com.github.gardelio.lyonheart.common.structure;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.util.Direction;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class StructureWriter {

	private final Structure structure;
	private final Iterator<Byte[]> commandIterator;
	private IStructureCommand<?> currentCommand;
	/**
	 * Starting at FINISHED makes the first loop pass fetch a command instead of executing a null
	 * one.
	 */
	private IStructureCommand.StructureCommandResult lastCommandResult = IStructureCommand.StructureCommandResult.FINISHED;
	private final Structure.StructurePointer pointer;
	private final World world;
	private boolean finished = false,
			check = false;
	private final List<PlacedBlockCallback> placedBlockCallbacks = new LinkedList<>();
	private boolean skipAirBlocks = false;

	private final Structure.LimitMode limitMode;
	private int limit;
	private long writeBeginTimestamp;

	public StructureWriter(World world, BlockPos startPos, Structure structure, Structure.LimitMode limitMode) {
		this.structure = structure;
		this.commandIterator = structure.getCommands().iterator();
		this.pointer = new Structure.StructurePointer(startPos, structure.getXSize(), structure.getYSize(), structure.getZSize());
		this.world = world;
		this.limitMode = limitMode;
	}

	public void mirror(Direction.Axis mirrorAxis) {
		pointer.mirror(mirrorAxis);
	}

	public void rotate(Rotation rotation) {
		pointer.rotate(rotation);
	}

	public void addPlacedBlockCallback(PlacedBlockCallback callback) {
		placedBlockCallbacks.add(callback);
	}

	public void skipAirBlocks() {
		skipAirBlocks = true;
	}

	public boolean check(int limit) {
		// After a check the writer is marked finished, so it cannot be reused for writing.
		check = true;
		boolean result = write(limit);
		finished = true;
		return result;
	}
	
	public boolean write(int limit) {
		writeBeginTimestamp = System.currentTimeMillis();
		this.limit = limit;
		// Example in BLOCKS mode with limit 3: three placements bring limit to 0, the loop stops
		// and write returns false. The next write call restarts the budget and continues.
		while(shouldContinueWriting() && !finished()) {
			// A command whose result is not finished is executed again on the next pass, letting
			// one command place many blocks across calls.
			if(currentCommand == null || lastCommandResult.finished())
				currentCommand = getNextCommand();

			if(currentCommand != null) {
				try {
					lastCommandResult = currentCommand.executeCommand(this);
				} catch (Structure.FinishedWritingStructureException | Structure.PointerReachedEndOfStructureException | StructureCheckFailedException e) {
					finished = true;
					// Reaching the end of the commands or pointer counts as success, and only a
					// failed check returns false.
					return !(e instanceof StructureCheckFailedException);
				}
			} else
				finished = true;
		}
		
		return finished;
	}

	public boolean shouldContinueWriting() {
		if(limitMode == Structure.LimitMode.BLOCKS)
			return limit > 0;
		else if(limitMode == Structure.LimitMode.TIME)
			return (System.currentTimeMillis() - writeBeginTimestamp) < limit;
		else
			return false;
	}

	public void placedBlock() {
		if(limitMode == Structure.LimitMode.BLOCKS)
			limit = Math.max(limit - 1, 0);
	}

	public BlockState getBlockState(BlockPos pos) {
		return world.func_180495_p(pos);
	}

	public void setBlockState(BlockPos pos, BlockState state) throws StructureCheckFailedException {
		BlockState currentState = world.func_180495_p(pos);
		if(check) {
			// States are compared by reference, and any difference aborts the check through the
			// exception caught in write.
			if(currentState != state)
				throw new StructureCheckFailedException();
		} else if((!skipAirBlocks || !state.func_177230_c().isAir(state, world, pos)) && (currentState != state || currentState.hasTileEntity())) {
			if (!world.field_72995_K) {
				world.func_175656_a(pos, state);
				placedBlockCallbacks.forEach(callback -> callback.onBlockPlaces(world, pos, state));
			}
			// The budget is charged even when the world flag above blocks the placement, so
			// budgets behave the same on both sides.
			placedBlock();
		}
	}

	public BlockState rotateBlock(BlockState state, BlockPos pos, Rotation rotation) {
		return state.rotate(world, pos, rotation);
	}

	public IStructureCommand<?> getNextCommand() {
		// Returns null once the iterator is exhausted, which write treats as the end of the
		// structure.
		return commandIterator.hasNext() ? StructureCommands.readCommand(commandIterator.next()) : null;
	}

	public boolean finished() {
		return finished;
	}

	public Structure.StructurePointer getPointer() {
		return pointer;
	}

	public Structure getStructure() {
		return structure;
	}

	public static class StructureCheckFailedException extends Exception {

	}
	
	public static interface PlacedBlockCallback {
		
		void onBlockPlaces(World world, BlockPos pos, BlockState state);
		
	}
	
}
