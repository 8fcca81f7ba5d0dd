/*
 * Loads and saves structures as text files named after the structure with a ".struct" suffix,
 * inside the server's "structures" folder. Reading parses the stream into a CON object tree, then
 * takes the block sizes from "structure-info", a short-keyed block lookup table and the raw
 * command byte arrays, and builds a Structure from them. Writing builds the same tree, with
 * version 0, and never overwrites an existing file. Both paths validate the name before any path
 * is built. The two nested element types let the CON parser read and write block states as
 * compound NBT and command lists as raw bytes.
 */
package com.github.gardelio.lyonheart.common.structure;

import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONElementType;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONParsingHandler;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONWritingHandler;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element.CONCompoundNBT;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element.CONInt;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element.CONObject;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element.ICONElement;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.storage.FolderName;

public class StructureFileHandler
{
	/**
	 * The parser built on the next line receives this list, so it must be declared first to be
	 * non-null during static initialisation.
	 */
	public static final List<CONElementType<?>>
			STRUCT_ELEMENT_TYPES = Arrays.asList(CONInt.TYPE, CONBlockState.TYPE, CONStructureCommands.TYPE, CONObject.TYPE);
	
	public static final CONParsingHandler
			CON_PARSING_HANDLER = new CONParsingHandler(STRUCT_ELEMENT_TYPES);
	
	/**
	 * Resolves the file path, then delegates to the stream overload. A missing file surfaces as
	 * FileNotFoundException from the stream constructor.
	 */
	public static Structure readFromFile(World world, String structureName) throws StructureFileFormatException, InvalidStructureNameException, FileNotFoundException
	{
		checkStructureName(structureName);
		
		MinecraftServer server = world.func_73046_m();
		if (server == null)
		{
			throw new RuntimeException("Couldn't get a valid server instance");
		}
		Path structureDir = server.func_240776_a_(new FolderName("structures"));
		Path structurePath = structureDir.resolve(structureName + ".struct");
		
		InputStream fileInputStream = new FileInputStream(structurePath.toFile());
		
		try
		{
			return readFromFile(fileInputStream);
		} finally
		{
			// The stream is closed even when parsing throws; a failure while closing is swallowed
			// so it cannot hide the parsing result or exception.
			try
			{
				fileInputStream.close();
			} catch (IOException ignored)
			{
			}
		}
	}
	
	/**
	 * A null parse result ends in the generic format exception at the bottom instead of the catch
	 * block.
	 */
	public static Structure readFromFile(InputStream inputStream) throws StructureFileFormatException, InvalidStructureNameException, FileNotFoundException
	{
		CONObject con = CON_PARSING_HANDLER.parse(inputStream);
		
		if (con != null)
		{
			try
			{
				CONObject structureInfoObj = con.getChildAs("structure-info", CONObject.TYPE);
				CONObject blockLookupTableObj = con.getChildAs("block-lookup-table", CONObject.TYPE);
				List<Byte[]> structureCommands = con.getChildAs("structure-commands", CONStructureCommands.TYPE);
				Integer version = structureInfoObj.getChildAs("version", CONInt.TYPE);
				Integer xSize = structureInfoObj.getChildAs("x-size", CONInt.TYPE);
				Integer ySize = structureInfoObj.getChildAs("y-size", CONInt.TYPE);
				Integer zSize = structureInfoObj.getChildAs("z-size", CONInt.TYPE);
				
				Map<Short, BlockState> blockLookupTable = new HashMap<>();
				for (Map.Entry<String, ICONElement<?>> entry : blockLookupTableObj.entrySet())
				{
					try
					{
						// Table keys must be decimal shorts matching what writeToFile emits: "12"
						// maps to 12, while "abc" or "40000" throws NumberFormatException and is
						// reported as a format error.
						short index = Short.parseShort(entry.getKey());
						BlockState blockState = entry.getValue().getAs(CONBlockState.TYPE);
						if (blockState == null)
						{
							throw new StructureFileFormatException(
									"Couldn't parse the value of the key-value pair with the key" + entry.getKey() + " in the block lookup table to a CONBlockState");
						}
						blockLookupTable.put(index, blockState);
					} catch (NumberFormatException e)
					{
						throw new StructureFileFormatException("The index " + entry.getKey() + " in the block lookup table couldn't be parsed to an short");
					}
				}
				
				// The sizes are unboxed Integers taken from structure-info.
				return new Structure(xSize, ySize, zSize, blockLookupTable, structureCommands);
			} catch (Exception e)
			{
				throw new StructureFileFormatException(e.getMessage());
			}
		}
		
		throw new StructureFileFormatException("Couldn't parse the Structure file");
	}
	
	/**
	 * Creates the folder if needed, rejects existing names, builds the CON tree and writes it in
	 * one pass.
	 */
	public static void writeToFile(World world, Structure structure, String structureName) throws InvalidStructureNameException, FileNotFoundException
	{
		checkStructureName(structureName);
		
		MinecraftServer server = world.func_73046_m();
		if (server == null)
		{
			throw new RuntimeException("Couldn't get a valid server instance");
		}
		Path structureDirPath = server.func_240776_a_(new FolderName("structures"));
		File structureDir = structureDirPath.toFile();
		Path structurePath = structureDirPath.resolve(structureName + ".struct");
		File structureFile = structurePath.toFile();
		
		// mkdir creates only the last directory level, so this relies on the world folder already
		// existing.
		if (!structureDir.exists() && !structureDir.mkdir())
		{
			throw new RuntimeException("Couldn't create a structure folder in the world folder");
		}
		
		// Existing structures are never overwritten; the caller has to choose another name.
		if (structureFile.exists())
		{
			throw new InvalidStructureNameException("A structure with the name " + structureName + " does already exist");
		}
		
		CONObject con = new CONObject();
		
		CONObject structureInfo = new CONObject();
		structureInfo.addElement("version", new CONInt(0));
		structureInfo.addElement("x-size", new CONInt(structure.getXSize()));
		structureInfo.addElement("y-size", new CONInt(structure.getYSize()));
		structureInfo.addElement("z-size", new CONInt(structure.getZSize()));
		con.addElement("structure-info", structureInfo);
		
		CONObject blockLookupTable = new CONObject();
		for (Map.Entry<Short, BlockState> entry : structure.getBlockLookupTableEntries())
		{
			// Keys become decimal strings so readFromFile can restore them with Short.parseShort.
			blockLookupTable.addElement(Short.toString(entry.getKey()), new CONBlockState(entry.getValue()));
		}
		con.addElement("block-lookup-table", blockLookupTable);
		
		CONStructureCommands commands = new CONStructureCommands(structure.getCommands());
		con.addElement("structure-commands", commands);
		
		// Opening the stream creates the file; the exists check above guarantees it is new.
		OutputStream fileOutputStream = new FileOutputStream(structureFile);
		try
		{
			CONWritingHandler.write(con, fileOutputStream);
		} finally
		{
			try
			{
				fileOutputStream.close();
			} catch (IOException ignored)
			{
			}
		}
	}
	
	/**
	 * "tower_2" passes all three checks, "2tower" fails the first-letter check and "my tower"
	 * fails the character check on the space. Since the name becomes a file name, these checks
	 * also keep path separators and dots out of it.
	 */
	private static void checkStructureName(String structureName) throws InvalidStructureNameException
	{
		if (structureName == null || structureName.isEmpty())
		{
			throw new InvalidStructureNameException("The structure's name must not be empty!");
		}
		
		if (!structureName.substring(0, 1).matches("[a-zA-Z]"))
		{
			throw new InvalidStructureNameException("The structure's name must begin with a letter!");
		}
		
		if (!structureName.matches("[a-zA-Z0-9-_]*"))
		{
			throw new InvalidStructureNameException("The structure's name must only contain letters, numbers, '-' and '_'!");
		}
	}
	
	public static class StructureFileFormatException extends Exception
	{
		public StructureFileFormatException(String message)
		{
			super(message);
		}
	}
	
	public static class InvalidStructureNameException extends Exception
	{
		public InvalidStructureNameException(String message)
		{
			super(message);
		}
	}
	
	@MethodsReturnNonnullByDefault
	@ParametersAreNonnullByDefault
	public static class CONBlockState implements ICONElement<BlockState>
	{
		/**
		 * Block states are stored as compound NBT: parsing reads an NBT value with no parent
		 * closing symbol (-1) and converts it to a BlockState with NBTUtil, and writing converts
		 * back the same way.
		 */
		public static final CONElementType<BlockState> TYPE = new CONElementType<BlockState>("CONBlockState", '=', '<')
		{
			@Override
			public ICONElement<BlockState> parse(CONParsingHandler.Parser parser, int parentClosingSymbol)
					throws CONParsingHandler.CONFormatException, IOException, CONParsingHandler.CONInvalidSymbolException
			{
				ICONElement<CompoundNBT> element = CONCompoundNBT.TYPE.parse(parser, -1);
				// A null NBT value is rejected here so the NBTUtil conversion never sees null.
				if (element.getValue() == null)
				{
					throw new CONParsingHandler.CONFormatException("The parsed CompoundNBT is null", parser);
				}
				return new CONBlockState(NBTUtil.func_190008_d(element.getValue()));
			}
		};
		private final BlockState value;
		
		public CONBlockState(BlockState value)
		{
			this.value = value;
		}
		
		@Override
		public void write(CONWritingHandler.Writer writer) throws IOException
		{
			CONCompoundNBT conNBT = new CONCompoundNBT(NBTUtil.func_190009_a(value));
			conNBT.write(writer);
		}
		
		@Override
		public BlockState getValue()
		{
			return value;
		}
		
		@Override
		public CONElementType<BlockState> getElementType()
		{
			return TYPE;
		}
	}
	
	@MethodsReturnNonnullByDefault
	@ParametersAreNonnullByDefault
	public static class CONStructureCommands implements ICONElement<List<Byte[]>>
	{
		private static final int MAX_BYTES_PER_LINE = 100;
		/**
		 * Commands are stored as raw bytes between '[' and ']', with each command's length derived
		 * from its first byte.
		 */
		public static final CONElementType<List<Byte[]>> TYPE = new CONElementType<List<Byte[]>>("CONStructureCommands", '=', '[')
		{
			@Override
			public ICONElement<List<Byte[]>> parse(CONParsingHandler.Parser parser, int parentClosingSymbol) throws CONParsingHandler.CONFormatException, IOException
			{
				CONStructureCommands commands = new CONStructureCommands();
				
				// The opening '[' may or may not be the current byte when parsing starts, so it is
				// skipped only if present.
				if (parser.lastReadByte == this.getOpeningSymbol())
				{
					parser.readNextByte();
				}
				
				// Only bytes at a command boundary are tested against ']'; bytes inside a command
				// are copied as they are, even when one of them equals ']'.
				while (parser.lastReadByte != this.getClosingSymbol() && parser.lastReadByte != -1)
				{
					// A first byte whose upper four bits give an unknown id returns -1 and is
					// skipped. For example '\n' (0x0A) has id 0, so the line breaks added by write
					// are ignored, while 0x61 has id 6, giving a 2-byte PlaceBlock that takes one
					// more byte.
					int commandLength = StructureCommands.getCommandLength((byte) parser.lastReadByte);
					if (commandLength > 0)
					{
						Byte[] command = new Byte[commandLength];
						command[0] = (byte) parser.lastReadByte;
						for (int i = 1; i < commandLength; i++)
						{
							parser.readNextByte();
							// Input that ends inside a command means the command is cut short, so
							// it is reported instead of returning a partial array.
							if (parser.lastReadByte == -1)
							{
								throw new CONParsingHandler.CONFormatException("Last command should be " + commandLength + "byte(s) long, but value ended after " + i, parser);
							}
							command[i] = (byte) parser.lastReadByte;
						}
						commands.value.add(command);
					}
					//skip separators between the bytes
					parser.readNextByte();
				}
				
				// Reaching -1 means the input ended before the closing ']' was found.
				if (parser.lastReadByte == -1)
				{
					throw new CONParsingHandler.CONFormatException("Expected a ']' at the end of a CONStructureCommands value", parser);
				}
				
				return commands;
			}
		};
		/**
		 * The list passed to the constructor is stored as given; the no-argument constructor
		 * starts with an empty list that the parser fills.
		 */
		private final List<Byte[]> value;
		
		public CONStructureCommands(List<Byte[]> value)
		{
			this.value = value;
		}
		
		public CONStructureCommands()
		{
			this.value = new LinkedList<>();
		}
		
		@Override
		public void write(CONWritingHandler.Writer writer) throws IOException
		{
			writer.writeInts(TYPE.getAssignmentSymbol(), TYPE.getOpeningSymbol());
			
			writer.increaseIndent();
			// Counts bytes written since the last line break. A newline goes in only between
			// commands, once a line reaches 100 bytes or more, so no command is split: fifty
			// 2-byte commands fill exactly one line.
			int prevWrittenBytes = writer.getWrittenBytes();
			for (Byte[] byteArray : value)
			{
				writer.writeBytes(byteArray);
				if (((writer.getWrittenBytes()-prevWrittenBytes) >= MAX_BYTES_PER_LINE))
				{
					writer.writeChars('\n');
					prevWrittenBytes = writer.getWrittenBytes();
				}
			}
			writer.decreaseIndent();
			
			writer.writeInts(TYPE.getClosingSymbol());
		}
		
		@Override
		public List<Byte[]> getValue()
		{
			return this.value;
		}
		
		@Override
		public CONElementType<List<Byte[]>> getElementType()
		{
			return TYPE;
		}
	}
}
