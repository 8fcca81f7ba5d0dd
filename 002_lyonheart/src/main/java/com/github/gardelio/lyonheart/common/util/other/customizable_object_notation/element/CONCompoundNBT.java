/*
 * Embeds a Minecraft CompoundNBT in the text stream as binary data between '<' and '>'. The binary
 * part is read from and written to the underlying streams directly, not through the parser's or
 * writer's byte methods; only the closing '>' goes through them.
 */
package com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element;

import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONElementType;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONParsingHandler;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONWritingHandler;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTSizeTracker;

@MethodsReturnNonnullByDefault @ParametersAreNonnullByDefault
public class CONCompoundNBT implements ICONElement<CompoundNBT>{
	
	public static final CONElementType<CompoundNBT> TYPE = new CONElementType<CompoundNBT>("CONCompoundNBT", '=', '<'){
		@Override
		public ICONElement<CompoundNBT> parse(CONParsingHandler.Parser parser, int parentClosingSymbol) throws CONParsingHandler.CONFormatException, IOException{
			// Reading straight from parser.inputStream leaves parser.lastReadByte untouched, so
			// the following readNextByte returns the first byte after the compound's data, which
			// must be '>'.
			DataInputStream dataInputStream = new DataInputStream(parser.inputStream);
			CompoundNBT compoundNBT = CompoundNBT.field_229675_a_.func_225649_b_(dataInputStream, 0, NBTSizeTracker.field_152451_a);
			if (parser.readNextByte() != this.getClosingSymbol()) throw new CONParsingHandler.CONFormatException("Expected a '>' at the end of the CompoundTag but got '"+(char)parser.lastReadByte+"' instead", parser);
			return new CONCompoundNBT(compoundNBT);
		}
	};
	
	private final CompoundNBT value;
	
	public CONCompoundNBT(CompoundNBT value){
		this.value = value;
	}
	
	@Override
	public void write(CONWritingHandler.Writer writer) throws IOException{
		writer.writeInts(TYPE.getAssignmentSymbol(), TYPE.getOpeningSymbol());
		// The compound is written through a DataOutputStream on the writer's output stream with no
		// escaping, so the '>' check on reading only works after the NBT reader has consumed the
		// whole compound.
		this.value.func_74734_a(new DataOutputStream(writer.getOutputStream()));
		writer.writeInts(TYPE.getClosingSymbol());
	}
	
	@Nullable @Override
	public CompoundNBT getValue(){
		// Marked nullable, but the constructor stores whatever it is given, so null comes back
		// only if null was passed in.
		return this.value;
	}
	
	@Override
	public CONElementType<CompoundNBT> getElementType(){
		return TYPE;
	}
}
