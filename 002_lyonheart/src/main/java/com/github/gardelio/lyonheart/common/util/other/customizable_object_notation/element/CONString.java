/*
 * Represents a text value, written as '=' followed by the text in double quotes. Parsing reads
 * bytes up to the next unescaped quote and translates backslash escapes, and write wraps the
 * escaped value in quotes so the parser reads the same text back.
 */
package com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element;

import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONElementType;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONParsingHandler;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONWritingHandler;

import java.io.IOException;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

@MethodsReturnNonnullByDefault @ParametersAreNonnullByDefault
public class CONString implements ICONElement<String>{
	
	public static final CONElementType<String> TYPE = new CONElementType<String>("CONString", '=', '"'){
		@Override
		public ICONElement<String> parse(CONParsingHandler.Parser parser, int parentClosingSymbol) throws CONParsingHandler.CONFormatException, IOException{
			StringBuilder stringBuilder = new StringBuilder();
			boolean foundBackslash = false;
			// The init step moves past the opening quote; the loop stops on an unescaped '"',
			// which stays as lastReadByte for the container to step past.
			for (parser.readNextByte(); parser.lastReadByte != this.getClosingSymbol() || foundBackslash; parser.readNextByte()){
				// -1 means the stream ended before any closing quote.
				if (parser.lastReadByte == -1) throw new CONParsingHandler.CONFormatException("The CONString wasn't closed", parser);
				// A backslash only flags the next byte; for the input a\"b the flag makes the
				// quote literal, giving a"b.
				if (parser.lastReadByte == '\\' && !foundBackslash) foundBackslash = true;
				else if (foundBackslash) {
					// Escapes other than \\, \", \r, \n and \t produce no character, as the switch
					// has no default branch.
					switch (parser.lastReadByte){
						case '\\':
							stringBuilder.append('\\');
							break;
						case '"':
							stringBuilder.append('"');
							break;
						case 'r':
							stringBuilder.append('\r');
							break;
						case 'n':
							stringBuilder.append('\n');
							break;
						case 't':
							stringBuilder.append('\t');
							break;
					}
					// Cleared after every escaped byte, so in \\" the second backslash is taken
					// literally and the quote then ends the string.
					foundBackslash = false;
				}else stringBuilder.append(((char)parser.lastReadByte));
			}
			return new CONString(stringBuilder.toString());
		}
	};
	
	private final String value;
	
	public CONString(String value){
		this.value = value;
	}
	
	@Override
	public void write(CONWritingHandler.Writer writer) throws IOException{
		writer.writeInts(TYPE.getAssignmentSymbol(), TYPE.getOpeningSymbol());
		// Backslashes and quotes are escaped, as the parser reads them.
		writer.writeString(this.value.replace("\\", "\\\\").replace("\"", "\\\""));
		writer.writeInts(TYPE.getClosingSymbol());
	}
	
	@Override
	public String getValue(){
		return this.value;
	}
	
	@Override
	public CONElementType<String> getElementType(){
		return TYPE;
	}
}
