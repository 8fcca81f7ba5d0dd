/*
 * Represents a keyed group of CON elements; it is itself a HashMap from key to element and serves
 * as its own value. TYPE.parse reads '{' and then hands the object to the parser's readNextElement
 * once per entry until '}'. write emits each entry as a quoted key followed by the element's own
 * write output. getChildAs is the typed lookup for reading entries back.
 */
package com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element;

import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONElementType;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONParsingHandler;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.CONWritingHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

@MethodsReturnNonnullByDefault @ParametersAreNonnullByDefault
public class CONObject extends HashMap<String, ICONElement<?>> implements ICONContainerElement<CONObject>{
	
	public static final CONElementType<CONObject> TYPE = new CONElementType<CONObject>("ConObject", ':', '{'){
		@Override
		public CONObject parse(CONParsingHandler.Parser parser, int parentClosingSymbol) throws CONParsingHandler.CONFormatException, CONParsingHandler.CONInvalidSymbolException, IOException {
			CONObject con = new CONObject();
			// An empty '{}' returns at once after consuming '}', the same way the non-empty path
			// ends.
			if (parser.readNextNonWhitespaceSymbol() == getClosingSymbol()) {
				parser.readNextByte();
				return con;
			}
			parser.readNextElement(con);
			while (true){
				// Steps past entries whose parse leaves their own last character as lastReadByte,
				// such as a string's closing quote; number entries already stop on the terminator.
				if (parser.lastReadByte != ',' && parser.lastReadByte != getClosingSymbol()) parser.readNextNonWhitespaceSymbol();
				if (parser.lastReadByte != ',') {
					if (parser.lastReadByte == getClosingSymbol()) {
						// As in CONArray, the closing '}' is consumed before returning.
						parser.readNextByte();
						return con;
					}
					throw new CONParsingHandler.CONFormatException("Expected a '}' at the end of the CONObject", parser);
				}
				parser.readNextNonWhitespaceSymbol();
				parser.readNextElement(con);
			}
		}
	};

	@Override
	public void write(CONWritingHandler.Writer writer) throws IOException{
		writer.writeInts(TYPE.getAssignmentSymbol(), '\n', TYPE.getOpeningSymbol());
		writer.increaseIndent();
		writer.writeChars('\n');
		// Entries come out in HashMap iteration order, not in the order they were parsed or added.
		Iterator<Map.Entry<String, ICONElement<?>>> it = this.entrySet().iterator();
		for (Map.Entry<String, ICONElement<?>> entry = it.hasNext() ? it.next() : null; entry != null; entry = it.hasNext() ? it.next() : null){
			writer.writeChars('"');
			writer.writeString(entry.getKey());
			writer.writeChars('"');
			entry.getValue().write(writer);
			// Every entry but the last is followed by ',' and a newline.
			if (it.hasNext()) writer.writeChars(',', '\n');
		}
		writer.decreaseIndent();
		writer.writeInts('\n', TYPE.getClosingSymbol());
	}
	
	public <V> V getChildAs(String key, CONElementType<V> type) throws Exception {
		ICONElement<?> child = this.get(key);
		// Throws both when the key is absent and when the element is of another type, since getAs
		// then returns null; e.g. an int entry requested as CONDouble.TYPE passes, but a string
		// entry does not.
		V value = null;
		if (child != null) value = child.getAs(type);
		if (value == null) throw new Exception("Expected a element with the key "+key+" of the type "+type.getName());
		return value;
	}
	
	@Override
	public void addElement(String key, ICONElement<?> element) {
		// A repeated key replaces the earlier element, so the last one parsed wins.
		this.put(key, element);
	}

	@Override
	public CONObject getValue(){
		return this;
	}

	@Override
	public CONElementType<CONObject> getElementType(){
		return TYPE;
	}
}
