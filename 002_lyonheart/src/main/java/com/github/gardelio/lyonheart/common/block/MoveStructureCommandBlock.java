/*
 * Supplies a single structure command: getCommand wraps the bytes from StructureCommands.Move for
 * the given repetition count in a one-element list.
 */
package com.github.gardelio.lyonheart.common.block;

import com.github.gardelio.lyonheart.common.block.base.StructureCommandBlock;
import com.github.gardelio.lyonheart.common.structure.StructureCommands;

import java.util.LinkedList;
import java.util.List;

public class MoveStructureCommandBlock extends StructureCommandBlock
{
	@Override
	public List<Byte[]> getCommand(int repetitions) 
	{
		List<Byte[]> commands = new LinkedList<>();
		commands.add(StructureCommands.Move.toByteArray(repetitions));
		return commands;
	}

}
