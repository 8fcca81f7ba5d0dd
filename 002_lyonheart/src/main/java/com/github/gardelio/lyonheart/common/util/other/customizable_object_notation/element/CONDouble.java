/*
 * Represents a double, written as '=' followed by the output of Double.toString. Parsing collects
 * the allowed characters into a buffer until a terminator, then lets Double.parseDouble judge the
 * whole string.
 */
package com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element;

import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONElementType;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONParsingHandler;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONWritingHandler;

import java.io.IOException;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

@MethodsReturnNonnullByDefault @ParametersAreNonnullByDefault
public class CONDouble implements ICONElement<Double>{
	
	/**
	 * Digits, '-', '.' and 'E' are accepted and read as Java writes a double. The value ends at ','
	 * or the parent's closing symbol, optionally after whitespace.
	 */
	public static final CONElementType<Double> TYPE = new CONElementType<Double>("CONDouble", '=', -1){
		@Override
		public ICONElement<Double> parse(CONParsingHandler.Parser parser, int parentClosingSymbol) throws CONParsingHandler.CONFormatException, IOException{
			StringBuilder parsedValue = new StringBuilder();
			for(;;){
				// Any byte outside the digits and '-', '.', 'E' ends collection; e.g. "1.5E3 ,"
				// collects "1.5E3", skips the space, stops at ',' and yields 1500.0.
				if ((parser.lastReadByte < '0' || parser.lastReadByte > '9') && "-.E".indexOf(parser.lastReadByte) < 0){
					if (parser.isWhitespaceSymbol()) parser.readNextNonWhitespaceSymbol();
					// The terminator is left as lastReadByte for the container to inspect.
					if (parser.lastReadByte == ',' || parser.lastReadByte == parentClosingSymbol) break;
					// A digit after whitespace means a number was split, as in "1 5".
					if (parser.lastReadByte >= '0' && parser.lastReadByte <= '9') throw new CONParsingHandler.CONFormatException("No whitespace symbols are allowed inside of the double value", parser);
					throw new CONParsingHandler.CONFormatException("The symbol '"+(char)parser.lastReadByte+"' isn't allowed in the double value", parser);
				}else parsedValue.append((char)parser.lastReadByte);
				parser.readNextByte();
			}
			try{
				return new CONDouble(Double.parseDouble(parsedValue.toString()));
			}catch (NumberFormatException e){
				throw new CONParsingHandler.CONFormatException("'"+parsedValue+"' is not a valid double value", parser);
			}
		}
	};
	
	private final double value;
	
	public CONDouble(double value){
		this.value = value;
	}
	
	@Override
	public void write(CONWritingHandler.Writer writer) throws IOException{
		writer.writeInts(TYPE.getAssignmentSymbol());
		// Double.toString uses an uppercase 'E' for exponents, which is the only exponent letter
		// parse accepts.
		writer.writeString(Double.toString(this.value));
	}
	
	@Override
	public Double getValue(){
		return this.value;
	}
	
	@Override
	public CONElementType<Double> getElementType(){
		return TYPE;
	}
}
