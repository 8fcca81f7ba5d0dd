/*
 * Represents an int, written as '=' followed by its decimal digits, and lets itself be read as a
 * double. Parsing builds the value digit by digit, then checks that only whitespace stands between
 * the number and its terminator.
 */
package com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element;

import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONElementType;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONParsingHandler;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONWritingHandler;

import java.io.IOException;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

@MethodsReturnNonnullByDefault @ParametersAreNonnullByDefault
public class CONInt implements ICONElement<Integer>{
	
	/**
	 * Decimal digits with an optional leading '-' are accepted. The value must be followed by ',' or
	 * the parent's closing symbol, optionally after whitespace.
	 */
	public static final CONElementType<Integer> TYPE = new CONElementType<Integer>("CONInt", '=', -1){
		@Override
		public ICONElement<Integer> parse(CONParsingHandler.Parser parser, int parentClosingSymbol) throws CONParsingHandler.CONFormatException, IOException{
			int parsedInt = 0;
			// A leading '-' is consumed and kept as a factor that is applied at the end.
			int sign = parser.lastReadByte == '-' ? -1 : 1;
			if (sign < 0) parser.readNextByte();
			while (parser.lastReadByte >= '0' && parser.lastReadByte <= '9'){
				// Trace for "-42,": sign -1, parsedInt goes 0, 4, 42, then ',' ends the loop and
				// -42 is returned.
				parsedInt = parsedInt*10+parser.lastReadByte-'0';
				parser.readNextByte();
			}
			if (parser.isWhitespaceSymbol()) parser.readNextNonWhitespaceSymbol();
			// The terminator stays as lastReadByte for the container to check.
			if (parser.lastReadByte == ',' || parser.lastReadByte == parentClosingSymbol) return new CONInt(sign*parsedInt);
			// Digits after whitespace mean the number was split, as in "4 2".
			if (parser.lastReadByte >= '0' && parser.lastReadByte <= '9') throw new CONParsingHandler.CONFormatException("No whitespace symbols are allowed inside of the int value", parser);
			throw new CONParsingHandler.CONFormatException("The symbol '"+(char)parser.lastReadByte+"' isn't allowed in the int value", parser);
		}
	};
	
	private final int value;
	
	public CONInt(int value){
		this.value = value;
	}
	
	@Override
	public void write(CONWritingHandler.Writer writer) throws IOException{
		writer.writeInts(TYPE.getAssignmentSymbol());
		writer.writeString(Integer.toString(this.value));
	}
	
	@Override
	public boolean is(CONElementType<?> type){
		// Also matching CONDouble.TYPE lets getChildAs(key, CONDouble.TYPE) accept an int entry.
		return ICONElement.super.is(type) || type == CONDouble.TYPE;
	}
	
	/**
	 * As a CONDouble the value is handed out as a Double.
	 */
	@Nullable @Override
	public <V> V getAs(CONElementType<V> type){
		// e.g. a value of 3 comes back as 3.0; any other type falls back to the default identity
		// check.
		return type == CONDouble.TYPE ? (V)(Double)(double)this.value : ICONElement.super.getAs(type);
	}
	
	@Override
	public Integer getValue(){
		return this.value;
	}
	
	@Override
	public CONElementType<Integer> getElementType(){
		return TYPE;
	}
}
