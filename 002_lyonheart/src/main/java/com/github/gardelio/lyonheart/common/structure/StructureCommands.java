package com.github.gardelio.lyonheart.common.structure;

import com.github.gardelio.lyonheart.common.util.math.Vec3i;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.block.BlockState;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.BlockPos;

/**
 * Every command is stored as a variable length byte array.
 * The upper 4 bits of the first byte hold the command id, which defines the command's length.
 * Every command needs an IStructureCommand implementation with a constructor taking the byte array
 * (may throw a WrongCommandFormatException) and the executeCommand() method.
 */
public class StructureCommands
{
	/**
	 * Maps a command id (the upper 4 bits of the first byte) to its constructor and the command's
	 * total length in bytes. Ids not listed here have no command, and getCommandLength returns -1
	 * for them.
	 */
	private static final Map<Integer, Tuple<Function<Byte[], IStructureCommand<?>>, Integer>>
			STRUCTURE_COMMANDS = new HashMap<Integer, Tuple<Function<Byte[], IStructureCommand<?>>, Integer>>();
	
	static
	{
		STRUCTURE_COMMANDS.put(1, new Tuple(((Function<Byte[], IStructureCommand>) Move::new), 2));
		STRUCTURE_COMMANDS.put(2, new Tuple(((Function<Byte[], IStructureCommand>) MoveTo::new), 4));
		// Ids 3 and 4 both decode to Repeat. Id 3 is the 1-byte form for counts 0-15, and id 4 is
		// the 2-byte form for counts up to 4095, matching Repeat.toByteArray.
		STRUCTURE_COMMANDS.put(3, new Tuple(((Function<Byte[], IStructureCommand>) Repeat::new), 1));
		STRUCTURE_COMMANDS.put(4, new Tuple(((Function<Byte[], IStructureCommand>) Repeat::new), 2));
		STRUCTURE_COMMANDS.put(5, new Tuple(((Function<Byte[], IStructureCommand>) End::new), 1));
		STRUCTURE_COMMANDS.put(6, new Tuple(((Function<Byte[], IStructureCommand>) PlaceBlock::new), 2));
	}
	
	/**
	 * Returns null for a null or empty array, for an unregistered id, or for a format error (after
	 * printing its stack trace), so callers must handle null.
	 */
	public static IStructureCommand<?> readCommand(Byte[] command)
	{
		if (command != null && command.length > 0)
		{
			// 0b011110000 equals 0xF0, so only bits 4-7 count and the sign extension of a negative
			// byte is dropped. For example, 0x61 gives id 6 (PlaceBlock).
			int commandId = (command[0] & 0b011110000) >> 4;
			Tuple<Function<Byte[], IStructureCommand<?>>, Integer> tuple = STRUCTURE_COMMANDS.get(commandId);
			try
			{
				if (tuple == null)
				{
					return null;
				}
				return tuple.func_76341_a().apply(command);
			} catch (WrongCommandFormatException e)
			{
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Returns the length of a command for a given first byte
	 * @return -1 when the length couldn't be found inside the map
	 */
	public static int getCommandLength(byte firstByte)
	{
		int commandId = (firstByte & 0b011110000) >> 4;
		Tuple<Function<Byte[], IStructureCommand<?>>, Integer> tuple = STRUCTURE_COMMANDS.get(commandId);
		if (tuple != null)
		{
			return tuple.func_76340_b();
		}
		return -1;
	}
	
	/**
	 * Joins the signed decimal byte values with no separator, so {18, -1} gives "18-1". It is only
	 * used in error messages.
	 */
	private static String commandToString(Byte[] command)
	{
		String result = "null";
		
		if (command != null)
		{
			result = "";
			
			for (Byte b : command)
			{
				result += b;
			}
		}
		
		return result;
	}
	
	public static class Move implements IStructureCommand<Move>
	{
		private final int blocksToMove;
		
		/**
		 * Construct a Move command where the upper 4 bits of the first byte are 0001.
		 * The lower 4 bits of the first byte and the whole second byte hold how many positions should be skipped.
		 * <p>
		 * max is 2^12-1(4095)
		 *
		 * @throws StructureCommands.WrongCommandFormatException if command is not following the defined format
		 */
		public Move(Byte[] command)
		{
			// Only the length is compared with the table entry for the first byte's id; the id
			// itself is not checked here.
			if (command != null && command.length == getCommandLength(command[0]))
			{
				// Example: the bytes 0x12 0x34 give (0x2 << 8) | 0x34 = 564 positions. The & 0xff
				// undoes the sign extension of the second byte.
				this.blocksToMove = ((command[0] & 0b00001111) << 8) | (command[1] & 0xff);
			} else
			{
				throw new StructureCommands.WrongCommandFormatException(
						"Provided command '" + commandToString(command) + "' isn't matching the correct Move command format '0000nnnn nnnnnnnn'");
			}
		}
		
		@Override
		public StructureCommandResult executeCommand(StructureWriter writer) throws Structure.PointerReachedEndOfStructureException
		{
			writer.getPointer().move(blocksToMove);
			return StructureCommandResult.FINISHED;
		}
		
		/**
		 * Creates the byte array for a move command
		 * @return byte array with the repetitions as the least significant bits in the two bytes with preceding command identifiers
		 */
		public static Byte[] toByteArray(int repetitions)
		{
			// Only the low 12 bits are encoded. Larger values print this warning but are still
			// written, wrapped, so 4096 encodes as 0.
			if (repetitions >= 4096)
			{
				System.out.println("A single move command can only skip 4095 blocks at max");
			}
			return new Byte[] { (byte) (0b00010000 | ((repetitions >> 8) & 0xf)), (byte) (repetitions & 0xff) };
		}
	}
	
	public static class MoveTo implements IStructureCommand<MoveTo>
	{
		private final Vec3i relPos;
		
		/**
		 * Construct a MoveTo command that moves the pointer to a position relative to the structure's start.
		 * The 4 bytes hold a 10 bit x, an 8 bit y and a 10 bit z value after the command id.
		 *
		 * @throws StructureCommands.WrongCommandFormatException if command is not following the defined format
		 */
		public MoveTo(Byte[] command)
		{
			if (command != null && command.length == getCommandLength(command[0]))
			{
				// x takes the low 4 bits of byte 0 and the top 6 bits of byte 1 (0-1023). y takes
				// the low 2 bits of byte 1 and the top 6 bits of byte 2 (0-255). z takes the low 2
				// bits of byte 2 and all of byte 3 (0-1023).
				int x = (((command[0] & 0b00001111) << 6) | ((command[1] & 0b11111100) >> 2));
				int y = (((command[1] & 0b00000011) << 6) | ((command[2] & 0b11111100) >> 2));
				int z = (((command[2] & 0b00000011) << 8) | ((command[3] & 0b11111111)));
				this.relPos = new Vec3i(x, y, z);
			} else
			{
				throw new StructureCommands.WrongCommandFormatException("Provided command '" + commandToString(command) +
						"' isn't matching the correct MoveTo command format '0001xxxx xxxxxxyy yyyyyyzz zzzzzzzz'");
			}
		}
		
		@Override
		public StructureCommandResult executeCommand(StructureWriter writer)
		{
			writer.getPointer().moveRelFromStart(relPos);
			return StructureCommandResult.FINISHED;
		}
	}
	
	public static class Repeat implements IStructureCommand<Repeat>
	{
		/**
		 * Both fields keep state across calls. repetitions counts down (and is restored once
		 * finished) and toRepeat is fetched only once, so a call that returned CONTINUE resumes
		 * where it stopped.
		 */
		private int repetitions;
		private IStructureCommand<?> toRepeat;
		private final int initialRepetitions;
		
		/**
		 * Construct a Repetition command where the next command is executed for a number of times.
		 * The number of repetitions is made up of the lower 4 bits of the first byte followed by all further bytes,
		 * most significant bits first.
		 *
		 * @throws StructureCommands.WrongCommandFormatException if command is not following the defined format
		 */
		public Repeat(Byte[] command)
		{
			if (command != null && command.length == getCommandLength(command[0]))
			{
				//get last 4 bits
				this.repetitions = command[0] & 0b00001111;
				//then go through all next bytes, shift the loaded value 8 bits to the left and add the next byte
				for (int i = 1; i < command.length; i++)
				{
					// Example: the bytes 0x41 0x00 give (1 << 8) | 0 = 256, and a single byte 0x35
					// gives 5.
					this.repetitions <<= 8;
					this.repetitions |= (command[i] & 0xff);
				}
				this.initialRepetitions = this.repetitions;
			} else
			{
				throw new StructureCommands.WrongCommandFormatException(
						"Provided command '" + commandToString(command) + "' isn't matching the correct Move command format '0000nnnn nnnnnnnn'");
			}
		}
		
		@Override
		public StructureCommandResult executeCommand(StructureWriter writer)
				throws StructureWriter.StructureCheckFailedException, Structure.PointerReachedEndOfStructureException, Structure.FinishedWritingStructureException
		{
			// The command to repeat is taken from the writer on the first call only. If no command
			// is left, the Repeat fails.
			if (toRepeat == null)
			{
				toRepeat = writer.getNextCommand();
				if (toRepeat == null)
				{
					return StructureCommandResult.FAIL;
				}
			}
			// A pass counts as one repetition only when the inner command finished. The loop
			// stops early when the writer should pause, and the remaining count is kept.
			while (repetitions > 0 && writer.shouldContinueWriting())
			{
				if (toRepeat.executeCommand(writer).finished())
				{
					repetitions--;
				}
			}
			if (repetitions == 0)
			{
				repetitions = initialRepetitions;
				return StructureCommandResult.FINISHED;
			}
			return StructureCommandResult.CONTINUE;
		}
		
		/**
		 * Max is 2^12-1(4095).
		 * Creates the byte array for a repeat command
		 * @return byte array with the repetitions as the least significant bits in the bytes with preceding command identifiers
		 */
		public static Byte[] toByteArray(int repetitions)
		{
			Byte[] command;
			// Counts below 16 fit the 1-byte id 3 form. Others use the 2-byte id 4 form with 12
			// bits, so counts above 4095 lose their upper bits.
			if (repetitions < 16)
			{
				command = new Byte[1];
				command[0] = (byte) (0b00110000 | (repetitions & 0xf));
			} else
			{
				command = new Byte[2];
				command[0] = (byte) (0b01000000 | ((repetitions & 0xf00) >> 8));
				command[1] = (byte) (repetitions & 0xff);
			}
			return command;
		}
	}
	
	public static class End implements IStructureCommand<End>
	{
		private final int result;
		
		/**
		 * Construct an Ending command where the upper 4 bits of the byte are 0101.
		 * The last 3 bits hold the result statement.
		 *
		 * @throws StructureCommands.WrongCommandFormatException if command is not following the defined format
		 */
		public End(Byte[] command)
		{
			if (command != null && command.length == getCommandLength(command[0]))
			{
				// Only the low 3 bits (0-7) become the result; bit 3 is ignored.
				this.result = command[0] & 0b00000111;
			} else
			{
				throw new StructureCommands.WrongCommandFormatException(
						"Provided command '" + commandToString(command) + "' isn't matching the correct End command format '0000rrrr'");
			}
		}
		
		@Override
		public StructureCommandResult executeCommand(StructureWriter writer) throws Structure.FinishedWritingStructureException
		{
			// Writing ends by this exception, which carries the result value.
			throw new Structure.FinishedWritingStructureException(this.result);
		}
	}
	
	public static class PlaceBlock implements IStructureCommand<PlaceBlock>
	{
		/**
		 * The key holds 12 bits (0-4095) and indexes the structure's block lookup table.
		 */
		private final short blockStateKey;
		private BlockState block;
		
		/**
		 * Construct a PlaceBlock command where the upper 4 bits of the first byte are 0110.
		 * The lower 4 bits of the first byte and the whole second byte hold the blockState-Key
		 *
		 * @throws StructureCommands.WrongCommandFormatException if command is not following the defined format
		 */
		public PlaceBlock(Byte[] command)
		{
			if (command != null && command.length == getCommandLength(command[0]))
			{
				this.blockStateKey = (short) (((command[0] & 0b00001111) << 8) | (command[1] & 0xff));
			} else
			{
				throw new StructureCommands.WrongCommandFormatException(
						"Provided command '" + commandToString(command) + "' isn't matching the correct PlaceBlock command format '0100kkkk kkkkkkkk'");
			}
		}
		
		@Override
		public StructureCommandResult executeCommand(StructureWriter writer)
				throws StructureWriter.StructureCheckFailedException, Structure.PointerReachedEndOfStructureException
		{
			if (writer.shouldContinueWriting())
			{
				// The looked-up state is cached after the first success. A null result is not
				// cached, so the next call looks it up again.
				if (block == null)
				{
					//cache block to not have look it up every time
					block = writer.getStructure().lookUpBlock(blockStateKey);
				}
				// With no state for the key, nothing is placed, the pointer does not move and
				// CONTINUE is returned.
				if (block != null)
				{
					//place the block with the specific blockState and mirror/rotation applied
					//place at pointer
					
					BlockPos currentPointerPos = writer.getPointer().getCurrentPos();
					//apply mirror and rotation to block
					BlockState transformedBlock = block;
					Direction.Axis mirrorAxis = writer.getPointer().getMirrorAxis();
					Rotation rotation = writer.getPointer().getRotation();
					
					// Mirroring is applied before rotation. The X axis maps to FRONT_BACK and the
					// Z axis to LEFT_RIGHT; any other axis leaves the state unmirrored.
					if (mirrorAxis == Direction.Axis.X)
					{
						transformedBlock = transformedBlock.func_185902_a(Mirror.FRONT_BACK);
					} else if (mirrorAxis == Direction.Axis.Z)
					{
						transformedBlock = transformedBlock.func_185902_a(Mirror.LEFT_RIGHT);
					}
					if (rotation != Rotation.NONE)
					{
						transformedBlock = writer.rotateBlock(transformedBlock, currentPointerPos, rotation);
					}
					writer.setBlockState(currentPointerPos, transformedBlock);
					// The pointer advances only after the block is set, so each PlaceBlock fills
					// exactly one position.
					writer.getPointer().moveToNextPos();
					
					return StructureCommandResult.FINISHED;
				}
			}
			// CONTINUE is also returned when the writer should pause, so the caller can run this
			// command again later.
			return StructureCommandResult.CONTINUE;
		}
		
		/**
		 * Creates the byte array for a place block command
		 * @return byte array with the key as the least significant bits in the bytes with preceding command identifiers
		 */
		public static Byte[] toByteArray(short key)
		{
			Byte[] command;
			command = new Byte[2];
			// Only the low 12 bits of the key are stored. For example, key 0x123 gives the bytes
			// 0x61 0x23.
			command[0] = (byte) (0b01100000 | ((key & 0xf00) >> 8));
			command[1] = (byte) (key & 0xff);
			return command;
		}
	}
	
	/**
	 * This exception is unchecked so that the constructors called through Function.apply can throw
	 * it.
	 */
	public static class WrongCommandFormatException extends RuntimeException
	{
		public WrongCommandFormatException(String message)
		{
			super(message);
		}
	}
}
