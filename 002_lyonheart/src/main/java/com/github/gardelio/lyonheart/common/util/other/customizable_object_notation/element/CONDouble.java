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
	 * Only unsigned digits with at most one '.' are accepted. The value ends at ',' or the
	 * parent's closing symbol, optionally after whitespace.
	 */
	public static final CONElementType<Double> TYPE = new CONElementType<Double>("CONDouble", '=', -1){
		@Override
		public ICONElement<Double> parse(CONParsingHandler.Parser parser, int parentClosingSymbol) throws CONParsingHandler.CONFormatException, IOException{
			int parsedIntValue = 0;
			// Counts digits after the point. For "3.25" it ends at 2 and the digits give 325, so
			// the value is 325 * 10^-2 = 3.25.
			int numOfDecimalPlaces = -1; //-1 means no decimal point has been read yet
			for(;;){
				// A later '.' resets the count to 0, dropping the digits already counted after the
				// first point.
				if (parser.lastReadByte == '.') numOfDecimalPlaces = 0;
				else if (parser.lastReadByte < '0' || parser.lastReadByte > '9'){
					if (parser.isWhitespaceSymbol()) parser.readNextNonWhitespaceSymbol();
					if (parser.lastReadByte == ',' || parser.lastReadByte == parentClosingSymbol) break;
					// A digit after whitespace means the number was split, as in "1 2".
					if (parser.lastReadByte >= '0' && parser.lastReadByte <= '9') throw new CONParsingHandler.CONFormatException("No whitespace symbols are allowed inside of the double value", parser);
					throw new CONParsingHandler.CONFormatException("The symbol '"+(char)parser.lastReadByte+"' isn't allowed in the double value", parser);
				}else{
					parsedIntValue = parsedIntValue*10+parser.lastReadByte-'0';
					if (numOfDecimalPlaces >= 0) numOfDecimalPlaces++;
				}
				parser.readNextByte();
			}
			// "3." leaves the count at 0, so the factor is 1 and the result is 3.0.
			return new CONDouble((double)parsedIntValue*(numOfDecimalPlaces > 0 ? Math.pow(10, -numOfDecimalPlaces) : 1d));
		}
	};
	
	private final double value;
	
	public CONDouble(double value){
		this.value = value;
	}
	
	@Override
	public void write(CONWritingHandler.Writer writer) throws IOException{
		writer.writeInts(TYPE.getAssignmentSymbol());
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
