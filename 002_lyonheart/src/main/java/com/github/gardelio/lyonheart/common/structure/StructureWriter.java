package com.github.gardelio.lyonheart.common.structure;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.util.Direction;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Used by the structure commands to navigate trough and draw a structure blueprint. (Think of it as a rudimentary turtle and how it interacts with commands in computercraft)
 */
public class StructureWriter {
	private final Structure structure;
	private final Iterator<Byte[]> commandIterator;
	private IStructureCommand<?> currentCommand;
	/**
	 * Starts as FINISHED so that the first write() call pulls a command.
	 */
	private IStructureCommand.StructureCommandResult lastCommandResult = IStructureCommand.StructureCommandResult.FINISHED;
	private final Structure.StructurePointer pointer;
	private final World world;
	private boolean finished = false;
	
	private boolean check = false;
	
	private List<PlacedBlockCallback> placedBlockCallbacks = new LinkedList<>();
	private boolean skipAirBlocks = false;

	private final Structure.LimitMode limitMode;
	private int limit;
	private long writeBeginTimestamp;

	public StructureWriter(World world, BlockPos startPos, Structure structure, Structure.LimitMode limitMode) {
        this.structure = structure;
		commandIterator = structure.getCommands().iterator();
		pointer = new Structure.StructurePointer(startPos, structure.getXSize(), structure.getYSize(), structure.getZSize());
		this.world = world;
		this.limitMode = limitMode;
	}

	/**
	 * Whether or not next commands will mirror the results on the given axis
	 *
	 * @param mirrorAxis the axis
	 */
	public void mirror(Direction.Axis mirrorAxis) {
		pointer.mirror(mirrorAxis);
	}

	/**
	 * Whether or not next commands will rotate the results
	 *
	 * @param rotation the rotation to rotate the result by
	 */
	public void rotate(Rotation rotation) {
		pointer.rotate(rotation);
	}
	
	public void addPlacedBlockCallback(PlacedBlockCallback callback){
		placedBlockCallbacks.add(callback);
	}
	
	public void skipAirBlocks(){
		skipAirBlocks = true;
	}
	
	/**
	 * Runs the commands as a comparison instead of placing blocks. Returns false on the first
	 * mismatch. The writer is marked finished afterwards, so it cannot be resumed.
	 */
	public boolean check(int limit){
		check = true;
		boolean result =  write(limit);
		finished = true;
		return result;
	}

	/**
	 * Executes the commands given for this structure
	 *
	 * @param limit the number of blocks or the time in milliseconds, depending on the limit mode
	 * @return whether or not all the commands have been executed, if this returns false use write() again to continue executing commands
	 */
	public boolean write(int limit) {
		writeBeginTimestamp = System.currentTimeMillis();
		this.limit = limit;
		// A command that reports unfinished is executed again on the next loop or write() call, so
		// a paused write resumes inside the same command.
		while (shouldContinueWriting() && !finished()) {
			if (currentCommand == null || lastCommandResult.finished())
				currentCommand = getNextCommand();

			if (currentCommand != null) {
				try{
					lastCommandResult = currentCommand.executeCommand(this);
				} catch (Structure.FinishedWritingStructureException | Structure.PointerReachedEndOfStructureException | StructureCheckFailedException e){
					finished = true;
					return !(e instanceof StructureCheckFailedException);
				}
			} else {
				finished = true;
			}
		}
		// False means the limit ran out first; call write() again to continue.
		return finished;
	}

	public boolean shouldContinueWriting() {
		if (limitMode == Structure.LimitMode.BLOCKS)
			return limit > 0;
		else if (limitMode == Structure.LimitMode.TIME)
			return System.currentTimeMillis() - writeBeginTimestamp < limit;

		// Any other limit mode stops writing immediately.
		return false;
	}

	public void placedBlock() {
		if (limitMode == Structure.LimitMode.BLOCKS)
			limit = Math.max(limit - 1, 0);
	}
	
	public BlockState getBlockState(BlockPos pos) {
		return world.func_180495_p(pos);
	}
	
	public void setBlockState(BlockPos pos, BlockState state) throws StructureCheckFailedException {
		BlockState currentState = world.func_180495_p(pos);
		if(check){
			// States are compared by reference, so any difference fails the whole check.
			if(currentState != state)
				throw new StructureCheckFailedException();
		} else {
			if (!skipAirBlocks || !state.func_177230_c().isAir(state, world, pos)) {
				// Unchanged positions are skipped and don't use up the block budget, except states
				// with a tile entity, which are always rewritten.
				if (currentState != state || currentState.hasTileEntity()) {
					if(!world.field_72995_K) {
						world.func_175656_a(pos, state);
						placedBlockCallbacks.forEach((callback) -> callback.onBlockPlaces(world, pos, state));
					}
					// Counted even when the guard above skips the actual placement.
					placedBlock();
				}
			}
		}	
	}
	
	public BlockState rotateBlock(BlockState state, BlockPos pos, Rotation rotation){
		return state.rotate(world, pos, rotation);
	}

	public IStructureCommand<?> getNextCommand() {
		// Null means no commands are left, which write() treats as completion.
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
	
	public static class StructureCheckFailedException extends Exception{
	
	}
	
	public interface PlacedBlockCallback{
		void onBlockPlaces(World world, BlockPos pos, BlockState newState);
	}
}
