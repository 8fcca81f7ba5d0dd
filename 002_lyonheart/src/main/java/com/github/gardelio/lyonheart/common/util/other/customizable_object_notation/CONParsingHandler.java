/*
 * Parses CON text from a stream into a CONObject, choosing the element type for each value from
 * the configured list. The Parser reads one byte at a time into lastReadByte, tracks line and
 * column, and skips whitespace and '#' comments. For each element it reads a quoted key, an
 * assignment symbol and a possible boundary symbol, then asks every type with those symbols to
 * parse the value. When several types match, it records the bytes it reads so it can rewind for
 * the next type, and these recordings nest. Format errors report the position of the last byte
 * read.
 */
package com.github.gardelio.lyonheart.common.util.other.customizable_object_notation;

import com.github.gardelio.lyonheart.common.util.helper.BasicHelper;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element.CONObject;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element.ICONContainerElement;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
@SuppressWarnings("WeakerAccess")
public class CONParsingHandler {
    
    /**
     * The candidate types, tried in this order whenever more than one matches the same symbols.
     */
    private final List<CONElementType<?>> elementTypeList;
    
    public CONParsingHandler(List<CONElementType<?>> elementTypeList) {
        this.elementTypeList = elementTypeList;
    }
    
    /**
     * The stream must begin, after whitespace and comments, with CONObject's opening symbol, and
     * the root object then parses with -1 as its parent closing symbol. Any format, symbol or I/O
     * error is printed and turned into a null result.
     */
    @Nullable
    public CONObject parse(InputStream inputStream) {
        Parser parser = new Parser(inputStream);
        try {
            parser.readNextNonWhitespaceSymbol();
            if (parser.lastReadByte != CONObject.TYPE.getOpeningSymbol())
                throw new CONFormatException("The CON should always start with a '" + (char)CONObject.TYPE.getOpeningSymbol() + "'", parser);
            return CONObject.TYPE.parse(parser, -1).getAs(CONObject.TYPE);
        } catch (CONFormatException | CONInvalidSymbolException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * An assignmentSymbol of -1 matches every assignment symbol, while boundarySymbol must match
     * exactly, so -1 selects only types without a boundary. An empty list means no type fits.
     */
    @Nullable
    protected List<CONElementType<?>> getMatchingElementTypes(int assignmentSymbol, int boundarySymbol) {
        List<CONElementType<?>> list = new LinkedList<>();
        for (CONElementType<?> type : elementTypeList)
            if ((assignmentSymbol == -1 || type.getAssignmentSymbol() == assignmentSymbol) && type.getOpeningSymbol() == boundarySymbol) list.add(type);
        return list;
    }
    
    public class Parser {
        public InputStream inputStream;
        /**
         * Bytes recorded while bufferSymbols is set. bufferStartIndex marks where the current
         * attempt began, symbolBufferIndex sits just after the byte in lastReadByte, and
         * symbolBufferIter, when non-null, replays recorded bytes that have not been read again
         * yet.
         */
        private final LinkedList<Integer> symbolBuffer = new LinkedList<>();
        private Iterator<Integer> symbolBufferIter;
        private int bufferedColumn = 1;
        private int bufferedLine = 1;
        private boolean bufferSymbols = false;
        private int symbolBufferIndex = 0;
        private int bufferStartIndex = 0;
        /**
         * One saved start index, line and column per enclosing attempt, restored by
         * stopBufferingSymbols.
         */
        private final LinkedList<int[]> outerBufferStarts = new LinkedList<>();
        
        /**
         * The current byte, -1 at end of stream. The prev fields give this byte's position, and
         * the current fields give the position of the next byte.
         */
        public int lastReadByte;
        public int prevColumn = 1;
        public int prevLine = 1;
        public int currentColumn = 1;
        public int currentLine = 1;
        
        private Parser(InputStream inputStream) {
            this.inputStream = inputStream;
        }
        
        public void readNextElement(ICONContainerElement<?> container) throws IOException, CONFormatException, CONInvalidSymbolException{
            this.readNextElement(container, false);
        }
        
        /**
         * With readWithoutKey, lastReadByte must already be the value's assignment symbol or first symbol.
         */
        public void readNextElement(ICONContainerElement<?> container, boolean readWithoutKey) throws IOException, CONFormatException, CONInvalidSymbolException{
            if(!CONElementType.allowedBoundarySymbols.containsKey((char)container.getElementType().getOpeningSymbol())) throw new CONInvalidSymbolException("An ICONContainerElement must use a valid boundary symbol, that also not equals -1!");
            String key = "";
            int assignmentSymbol = -1;
            if (!readWithoutKey) {
                // A key must start with '"'. If the parser is not already on it, the next
                // non-whitespace symbol is taken, so after the '{' of `{ "a" = 1 }` the space is
                // skipped.
                if (this.lastReadByte != '"') readNextNonWhitespaceSymbol();
                key = readNextKey();
                // readNextKey leaves lastReadByte on the closing '"', so the next non-whitespace
                // symbol is the assignment symbol, such as '=' in `"a" = 1`.
                assignmentSymbol = readNextNonWhitespaceSymbol();
            } else if (BasicHelper.isInArray(CONElementType.allowedAssignmentSymbols, (char)lastReadByte)) assignmentSymbol = lastReadByte; //keyless elements (in arrays) are written with their assignment symbol
            if (!readWithoutKey && !BasicHelper.isInArray(CONElementType.allowedAssignmentSymbols, (char)assignmentSymbol)) throw new CONFormatException("Expected a assignment symbol, but instead got '" + (char)assignmentSymbol + "'", this);
            
            // A keyless value without an assignment symbol already starts at lastReadByte, so that
            // byte is its candidate boundary. Otherwise the symbol after the assignment symbol is
            // used. A symbol that opens nothing, such as the '1' in `"a" = 1`, selects types
            // without a boundary and stays in lastReadByte for them.
            int boundarySymbol = readWithoutKey && assignmentSymbol == -1 ? lastReadByte : readNextNonWhitespaceSymbol();
            boolean hasBoundarySymbol = CONElementType.allowedBoundarySymbols.containsKey((char)boundarySymbol);
            List<CONElementType<?>> matchingElementTypes = getMatchingElementTypes(assignmentSymbol, hasBoundarySymbol ? boundarySymbol : -1);
            if (matchingElementTypes != null && matchingElementTypes.size() > 0) {
                // With more than one candidate, recording starts at the current byte so each
                // failed attempt can rewind to it. A single candidate reads straight from the
                // stream.
                if (matchingElementTypes.size() > 1) startBufferingSymbols();
                
                for (CONElementType<?> elementType : matchingElementTypes) {
                    try {
                        // The container's closing symbol is passed down so a value without a
                        // boundary can tell where its parent ends.
                        container.addElement(key, elementType.parse(this, container.getElementType().getClosingSymbol()));
                        if (matchingElementTypes.size() > 1) stopBufferingSymbols();
                        return;
                    } catch (CONFormatException | IOException ignored) {
                        jumpBackToBufferStart();
                    }
                }
                // Every candidate failed. Recording is stopped before throwing, so an enclosing
                // attempt goes on with its own start.
                if (matchingElementTypes.size() > 1) stopBufferingSymbols();
                throw new CONFormatException("Couldn't find a CONElementType that was able to parse the value", this);
            } else
                throw new CONFormatException("Couldn't find a CONElementType with assignment symbol '" + (char)assignmentSymbol + "'" + (hasBoundarySymbol ? " and boundary symbol '" + (char)boundarySymbol + "'" : ""), this);
        
        }
        
        /**
         * Takes every byte between two '"' as it is, with no escapes and no whitespace skipping,
         * so `"my key"` gives `my key`. Reaching the end of the stream before the closing quote
         * throws.
         */
        public String readNextKey() throws IOException, CONFormatException {
            StringBuilder key = new StringBuilder();
            if (this.lastReadByte == '"') {
                readNextByte();
                while (this.lastReadByte != -1 && this.lastReadByte != '"') { //if not "
                    key.append((char)this.lastReadByte);
                    readNextByte();
                }
                if (this.lastReadByte != '"') throw new CONFormatException("Expected the end of a keyword with '\"'", this);
            } else {
                throw new CONFormatException("Expected the beginning of a keyword with '\"'", this);
            }
            return key.toString();
        }
        
        public int readNextNonWhitespaceSymbol() throws IOException {
            // A '#' starts a comment that runs to the next '\n', and starting on a '#' counts as
            // being inside one. For example, from the '{' in `{ # c\n "k"` this passes the space,
            // the comment, the newline and the next space, then returns '"'; at end of stream it
            // returns -1.
            boolean foundComment = this.lastReadByte == '#';
            do {
                readNextByte();
                if (this.lastReadByte == '#') foundComment = true;
                if (this.lastReadByte == '\n') foundComment = false;
            } while (this.lastReadByte != -1 && (isWhitespaceSymbol() || this.lastReadByte == '#' || foundComment));
            return this.lastReadByte;
        }
        
        public int readNextByte() throws IOException {
            // Replay comes before the stream, so a rewind hands out the same bytes in the same
            // order.
            if(symbolBufferIter != null && symbolBufferIter.hasNext()) {
                this.lastReadByte = symbolBufferIter.next();
                symbolBufferIndex++;
            } else {
                this.lastReadByte = this.inputStream.read();
                // A new byte read while recording ends any replay and is appended, so the index
                // points just past it.
                if(this.bufferSymbols) {
                    symbolBufferIter = null;
                    symbolBuffer.add(this.lastReadByte);
                    symbolBufferIndex = symbolBuffer.size();
                }
            }
            // Position tracking also runs for replayed bytes, starting from the position a rewind
            // restored. Example: reading 'a' at column 3 sets prevColumn to 3 and currentColumn to
            // 4, and a '\n' moves to the next line at column 1.
            this.prevColumn = this.currentColumn;
            this.prevLine = this.currentLine;
            if (this.lastReadByte != -1) this.currentColumn++;
            if (this.lastReadByte == '\n') {
                this.currentLine++;
                this.currentColumn = 1;
            }
            return this.lastReadByte;
        }
        
        private void startBufferingSymbols() {
            if (bufferSymbols) {
                // A nested value keeps the outer start and begins at the already recorded last byte.
                outerBufferStarts.push(new int[]{bufferStartIndex, bufferedLine, bufferedColumn});
                bufferStartIndex = symbolBufferIndex - 1;
            } else {
                // The outermost start drops recorded bytes already consumed and keeps those still
                // waiting for replay. It puts the current byte first, so a rewind restores it as
                // lastReadByte, and replay resumes after it.
                bufferSymbols = true;
                symbolBuffer.subList(0, symbolBufferIndex).clear();
                symbolBuffer.addFirst(lastReadByte);
                symbolBufferIndex = 1;
                bufferStartIndex = 0;
                symbolBufferIter = symbolBuffer.listIterator(1);
            }
            // This is the position just after the start byte, restored on rewind so each attempt
            // counts lines and columns from the same point.
            bufferedLine = currentLine;
            bufferedColumn = currentColumn;
        }
        
        private void stopBufferingSymbols() {
            // Ending a nested attempt restores the enclosing start and keeps recording, because
            // the outer attempt may still need to rewind past this point.
            if (!outerBufferStarts.isEmpty()) {
                int[] outerStart = outerBufferStarts.pop();
                bufferStartIndex = outerStart[0];
                bufferedLine = outerStart[1];
                bufferedColumn = outerStart[2];
                return;
            }
            bufferSymbols = false;
            // Recorded bytes not yet replayed were already taken from the stream, so they stay.
            if (symbolBufferIter == null || !symbolBufferIter.hasNext()) {
                symbolBufferIter = null;
                symbolBuffer.clear();
                symbolBufferIndex = 0;
            }
        }
        
        /**
         * Moves replay to the start byte and makes it lastReadByte again, so the next candidate
         * begins from the same state as the first. When nothing is being recorded, it does
         * nothing.
         */
        private void jumpBackToBufferStart() {
            if (bufferSymbols) {
                symbolBufferIter = symbolBuffer.listIterator(bufferStartIndex);
                symbolBufferIndex = bufferStartIndex;
                if (symbolBufferIter.hasNext()) {
                    lastReadByte = symbolBufferIter.next();
                    symbolBufferIndex++;
                }
                currentLine = bufferedLine;
                currentColumn = bufferedColumn;
                prevLine = bufferedLine;
                prevColumn = bufferedColumn;
            }
        }
        
        public boolean isWhitespaceSymbol() {
            // Every byte up to and including space counts as whitespace, which covers tab, newline
            // and carriage return.
            return this.lastReadByte <= ' ';
        }
    }
    
    
    public static class CONFormatException extends Exception {
        public CONFormatException(String message, Parser parser) {
            // The prev position is that of the last byte read, which is where the problem was
            // found.
            super(message + " in line " + parser.prevLine + " column " + parser.prevColumn);
        }
    }
    
    /**
     * Raised for a container type without a valid boundary. readNextElement lets it pass instead
     * of trying another type.
     */
    public static class CONInvalidSymbolException extends Exception{
        public CONInvalidSymbolException(String message) {
            super(message);
        }
    }
}
