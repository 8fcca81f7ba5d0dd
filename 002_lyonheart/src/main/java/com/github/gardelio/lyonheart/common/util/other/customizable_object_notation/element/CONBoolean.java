/*
 * Represents a true/false value, written as '=' followed by the word true or false. Parsing
 * matches the input against both words at once, byte by byte, and fails as soon as neither word
 * can still match.
 */
package com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element;

import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONElementType;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONParsingHandler;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONWritingHandler;

import java.io.IOException;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

@MethodsReturnNonnullByDefault @ParametersAreNonnullByDefault
public class CONBoolean implements ICONElement<Boolean>{
	
	/**
	 * Spellings shared by parse and write, so both sides always agree.
	 */
	private static final char[] FALSE = new char[]{'f', 'a', 'l', 's', 'e'};
	private static final char[] TRUE = new char[]{'t', 'r', 'u', 'e'};
	
	public static final CONElementType<Boolean> TYPE = new CONElementType<Boolean>("CONBoolean", '=', -1){
		@Override
		public ICONElement<Boolean> parse(CONParsingHandler.Parser parser, int parentClosingSymbol) throws CONParsingHandler.CONFormatException, IOException{
			StringBuilder stringBuilder = new StringBuilder();
			// Each flag tracks whether the bytes read so far are still a prefix of its word; the
			// loop ends once both are false.
			boolean equalsFalse = true;
			boolean equalsTrue = true;
			int index = 0;
			while (equalsFalse || equalsTrue){
				if (index < FALSE.length && FALSE[index] == parser.lastReadByte) {
					// Returns on the word's last letter without reading further, so lastReadByte
					// is left on 'e' for the container to step past.
					if (index == FALSE.length -1) return new CONBoolean(false);
				}else equalsFalse = false;
				if (index < TRUE.length && TRUE[index] == parser.lastReadByte){
					if (index == TRUE.length -1) return new CONBoolean(true);
				}else equalsTrue = false;
				// Trace for "trux": 't', 'r' and 'u' keep equalsTrue set, 'x' clears it, so the
				// builder holds "trux" and the error quotes it.
				stringBuilder.append(((char)parser.lastReadByte));
				parser.readNextByte();
				index++;
			}
			throw new CONParsingHandler.CONFormatException("'"+stringBuilder+"' is not a valid boolean value", parser);
		}
	};
	
	private final boolean value;
	
	public CONBoolean(boolean value){
		this.value = value;
	}
	
	@Override
	public void write(CONWritingHandler.Writer writer) throws IOException{
		writer.writeInts(TYPE.getAssignmentSymbol());
		if (this.value){
			writer.writeChars(TRUE);
		}else writer.writeChars(FALSE);
	}
	
	@Override
	public Boolean getValue(){
		return this.value;
	}
	
	@Override
	public CONElementType<Boolean> getElementType(){
		return TYPE;
	}
}
