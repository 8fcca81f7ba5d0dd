/*
 * Writes CON text to a stream through a Writer that elements use for their own output. The Writer
 * counts the bytes it writes and drops assignment symbols until the first byte is out. After each
 * newline it adds tabs for the current indent level. write returns false after printing an I/O
 * failure.
 */
package com.github.gardelio.lyonheart.common.util.other.customizable_object_notation;

import com.github.gardelio.lyonheart.common.util.helper.BasicHelper;
import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element.ICONElement;

import java.io.IOException;
import java.io.OutputStream;

public class CONWritingHandler {
    
    public static boolean write(ICONElement<?> element, OutputStream outputStream){
        try {
            element.write(new Writer(outputStream));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
    
    public static class Writer{
        
        private final OutputStream outputStream;
        private int indent = 0;
        private int writtenBytes = 0;
        
        private Writer(OutputStream outputStream) {
            this.outputStream = outputStream;
        }
    
        /**
         * Each int keeps only its low 8 bits, so values above 255 are cut down.
         */
        public void writeInts(int... bytes) throws IOException {
            for (int i : bytes) {
                writeBytes((byte) i);
            }
        }
    
        /**
         * Chars are cast to byte as well, so only characters up to 255 keep their value.
         */
        public void writeChars(char... bytes) throws IOException {
            for (char c : bytes) {
                writeBytes((byte) c);
            }
        }
    
        /**
         * Before the first byte is written, assignment symbols are skipped, so a root element
         * written as `={` starts with '{'. Each newline is followed at once by the indent tabs, so
         * at indent 2 a "\n" becomes "\n\t\t".
         */
        public void writeBytes(Byte... bytes) throws IOException {
            for (byte b : bytes)
                if(writtenBytes != 0 || !BasicHelper.isInArray(CONElementType.allowedAssignmentSymbols, (char)b)) {
                    outputStream.write(b);
                    writtenBytes++;
                    if(b == '\n') {
                        indent();
                    }
                }
        }
        
        /**
         * Writes each char's low byte straight to the stream, so these bytes are not counted, do
         * not trigger indenting and are never filtered.
         */
        public void writeString(String string) throws IOException {
            for (int i = 0; i < string.length(); i++)
                outputStream.write(string.charAt(i));
        }
        
        public void increaseIndent(){
            indent++;
        }
    
        /**
         * Throws once the level would fall below zero.
         */
        public void decreaseIndent() {
            indent--;
            if(indent < 0) throw new RuntimeException("Indent must be equal or greater than zero");
        }
    
        public void indent() throws IOException {
            for (int i = 0; i< indent; i++)
                writeChars('\t');
        }
        
        public int getWrittenBytes() {
            return writtenBytes;
        }
        
        public OutputStream getOutputStream() {
            return outputStream;
        }
    }
}
