/*
 * Holds an ordered list of CON elements and converts it to and from text. TYPE.parse reads the
 * opening '[' and then hands the array to the parser's readNextElement once per element, until the
 * closing ']'. write emits the elements separated by commas and starts a new line once about a
 * hundred bytes have built up since the last break.
 */
package com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element;

import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONElementType;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONParsingHandler;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONWritingHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

@MethodsReturnNonnullByDefault @ParametersAreNonnullByDefault
public class CONArray implements ICONContainerElement<LinkedList<ICONElement<?>>>{
	
	/**
	 * Threshold, counted in writer bytes since the last line break; once it is reached, write puts
	 * a newline after the next comma.
	 */
	private static final int MAX_BYTES_PER_LINE = 100;
	/**
	 * Arrays are written and read as ":[" followed by comma-separated elements and "]". Like
	 * CONObject, parsing consumes the closing ']' before returning.
	 */
	public static final CONElementType<LinkedList<ICONElement<?>>> TYPE = new CONElementType<LinkedList<ICONElement<?>>>("CONArray", ':', '['){
		@Override
		public ICONElement<LinkedList<ICONElement<?>>> parse(CONParsingHandler.Parser parser, int parentClosingSymbol) throws CONParsingHandler.CONFormatException, CONParsingHandler.CONInvalidSymbolException, IOException{
			CONArray array = new CONArray();
			// An immediate ']' after optional whitespace means an empty array; the bracket is
			// consumed so the caller sees the byte after it.
			if (parser.readNextNonWhitespaceSymbol() == getClosingSymbol()) {
				parser.readNextByte();
				return new CONArray();
			}
			parser.readNextElement(array, true);
			while (true){
				// Some elements leave their own last character as lastReadByte (a string's closing
				// quote, a boolean's final 'e', a compound's '>'), so one more read is needed;
				// numbers already stop on the ',' or the closing symbol.
				if (parser.lastReadByte != ',' && parser.lastReadByte != getClosingSymbol()) parser.readNextNonWhitespaceSymbol();
				if (parser.lastReadByte != ',') {
					if (parser.lastReadByte == getClosingSymbol()) {
						parser.readNextByte();
						return array;
					}
					throw new CONParsingHandler.CONFormatException("Expected a ']' at the end of the CONArray", parser);
				}
				// Skips the comma and any whitespace so that readNextElement starts at the next
				// element's first symbol.
				parser.readNextNonWhitespaceSymbol();
				parser.readNextElement(array, true);
			}
		}
	};
	
	private final LinkedList<ICONElement<?>> values;
	
	public CONArray(ICONElement<?>... initialValues){
		this.values = new LinkedList<>(Arrays.asList(initialValues));
	}
	
	public CONArray(){
		this.values = new LinkedList<>();
	}
	
	@Override
	public void write(CONWritingHandler.Writer writer) throws IOException{
		writer.writeInts(TYPE.getAssignmentSymbol(), ' ', TYPE.getOpeningSymbol());
		writer.increaseIndent();
		int prevWrittenBytes = writer.getWrittenBytes();
		Iterator<ICONElement<?>> it = this.values.iterator();
		// Every element but the last is followed by a comma; e.g. with three elements where the
		// first two total 104 bytes, the second comma gets a '\n' and the byte count restarts from
		// there.
		for (ICONElement<?> element = it.hasNext() ? it.next() : null; element != null; element = it.hasNext() ? it.next() : null){
			element.write(writer);
			if (it.hasNext()) {
				int writtenBytes = writer.getWrittenBytes();
				if (writtenBytes - prevWrittenBytes >= MAX_BYTES_PER_LINE) {
					writer.writeChars(',', '\n');
					prevWrittenBytes = writer.getWrittenBytes();
				}else writer.writeChars(',');
			}
		}
		writer.decreaseIndent();
		writer.writeInts(TYPE.getClosingSymbol());
	}
	
	@Override
	public void addElement(String key, ICONElement<?> element){
		// The key is ignored; elements are appended in call order and duplicates are kept.
		this.values.add(element);
	}
	
	@Override
	public LinkedList<ICONElement<?>> getValue(){
		// Returns the live list, so changes to it change what write emits.
		return this.values;
	}
	
	@Override
	public CONElementType<LinkedList<ICONElement<?>>> getElementType(){
		return TYPE;
	}
}
