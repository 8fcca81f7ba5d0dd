/*
 * Tests the CON text format by writing element trees with CONWritingHandler and parsing them back
 * with CONParsingHandler, which is given the element types to try in order. The round trips cover
 * objects, arrays, nesting, strings with escapes, ints, doubles, booleans and compound NBT. Other
 * tests check that '#' comments are skipped, that malformed text yields null with messages on
 * System.err that name the fault, and that when a custom type throws, the next type re-reads the
 * same input.
 */
package com.github.gardelio.lyonheart.common.util.other.customizable_object_notation;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.nbt.CompoundNBT;
import org.junit.jupiter.api.Test;

public class CONFormatTest {
    /**
     * The order in which the parser offers types matters: the last test shows that earlier types
     * get the first try at each value.
     */
    private static final List<CONElementType<?>> ALL_TYPES = Arrays.asList(CONObject.TYPE, CONArray.TYPE, CONString.TYPE,
            CONInt.TYPE, CONDouble.TYPE, CONBoolean.TYPE, CONCompoundNBT.TYPE);

    private static CONObject parse(String text) {
        // parse returns null for text it can't read, which the tests assert directly.
        return new CONParsingHandler(ALL_TYPES).parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String write(CONObject object) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Asserting the write's result here keeps a writing failure from showing up as a parse
        // failure.
        assertTrue(CONWritingHandler.write(object, out));
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void writtenTextParsesBackToTheSameElements() throws Exception {
        CONObject root = new CONObject();
        CONObject info = new CONObject();
        info.addElement("version", new CONInt(3));
        info.addElement("scale", new CONDouble(1.5));
        info.addElement("enabled", new CONBoolean(true));
        info.addElement("name", new CONString("tower"));
        // Quotes and a backslash inside a string must be escaped on writing and restored on
        // parsing.
        info.addElement("quoted", new CONString("say \"hi\" \\ bye"));
        info.addElement("below", new CONInt(-5));
        info.addElement("third", new CONDouble(-1d / 3));
        info.addElement("tiny", new CONDouble(1.0E-5));
        root.addElement("info", info);
        root.addElement("blank", new CONObject());
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74768_a("power", 7);
        nbt.func_74778_a("owner", "steve");
        root.addElement("data", new CONCompoundNBT(nbt));

        CONObject parsed = parse(write(root));
        assertNotNull(parsed);
        assertTrue(parsed.getChildAs("blank", CONObject.TYPE).isEmpty());
        CONObject parsedInfo = parsed.getChildAs("info", CONObject.TYPE);
        assertEquals(3, (int) parsedInfo.getChildAs("version", CONInt.TYPE));
        assertEquals(1.5, parsedInfo.getChildAs("scale", CONDouble.TYPE), 1e-9);
        assertTrue(parsedInfo.getChildAs("enabled", CONBoolean.TYPE));
        assertEquals("tower", parsedInfo.getChildAs("name", CONString.TYPE));
        assertEquals("say \"hi\" \\ bye", parsedInfo.getChildAs("quoted", CONString.TYPE));
        assertEquals(-5, (int) parsedInfo.getChildAs("below", CONInt.TYPE));
        // Compared without tolerance, so -1/3 must be written with every digit needed to read back
        // the same double; the next line covers exponent notation.
        assertEquals(-1d / 3, parsedInfo.getChildAs("third", CONDouble.TYPE));
        assertEquals(1.0E-5, parsedInfo.getChildAs("tiny", CONDouble.TYPE));
        // An int is read as a double too.
        assertEquals(3.0, parsedInfo.getChildAs("version", CONDouble.TYPE));
        CompoundNBT parsedNbt = parsed.getChildAs("data", CONCompoundNBT.TYPE);
        assertEquals(7, parsedNbt.func_74762_e("power"));
        assertEquals("steve", parsedNbt.func_74779_i("owner"));
    }

    @Test
    public void malformedTextIsRefused() {
        // A top-level object without braces, and a key with no value, both give null.
        assertNull(parse("version = 1"));
        assertNull(parse("{ version = }"));
    }

    @Test
    public void arraysRoundTripAndCommentsAreSkipped() throws Exception {
        CONObject root = new CONObject();
        CONObject inner = new CONObject();
        inner.addElement("k", new CONInt(4));
        root.addElement("list", new CONArray(new CONInt(1), new CONString("a b"), new CONBoolean(false), inner));
        root.addElement("empty", new CONArray());
        // Arrays nested in an array, an empty one among them, followed by a plain int.
        root.addElement("nested", new CONArray(new CONArray(new CONInt(1), new CONInt(2)), new CONArray(), new CONArray(new CONInt(3)), new CONInt(4)));

        CONObject parsed = parse(write(root));
        assertNotNull(parsed);
        LinkedList<ICONElement<?>> list = parsed.getChildAs("list", CONArray.TYPE);
        assertEquals(4, list.size());
        assertEquals(1, (int) list.get(0).getAs(CONInt.TYPE));
        assertEquals("a b", list.get(1).getAs(CONString.TYPE));
        assertFalse(list.get(2).getAs(CONBoolean.TYPE));
        assertEquals(4, (int) list.get(3).getAs(CONObject.TYPE).getChildAs("k", CONInt.TYPE));
        assertTrue(parsed.getChildAs("empty", CONArray.TYPE).isEmpty());
        LinkedList<ICONElement<?>> nested = parsed.getChildAs("nested", CONArray.TYPE);
        assertEquals(4, nested.size());
        assertEquals(2, (int) nested.get(0).getAs(CONArray.TYPE).get(1).getAs(CONInt.TYPE));
        assertTrue(nested.get(1).getAs(CONArray.TYPE).isEmpty());
        assertEquals(3, (int) nested.get(2).getAs(CONArray.TYPE).get(0).getAs(CONInt.TYPE));
        assertEquals(4, (int) nested.get(3).getAs(CONInt.TYPE));

        // '#' starts a comment that runs to the end of the line, even mid-line, so the "b" = 2
        // entry is hidden and only a and c remain; ints follow '=' and arrays follow ':'.
        CONObject commented = parse("# head\n{ # after the brace\n\"a\" = 1, # \"b\" = 2,\n\"c\" : [2.5, true] # end\n}");
        assertNotNull(commented);
        assertEquals(2, commented.size());
        assertEquals(1, (int) commented.getChildAs("a", CONInt.TYPE));
        LinkedList<ICONElement<?>> c = commented.getChildAs("c", CONArray.TYPE);
        assertEquals(2.5, c.get(0).getAs(CONDouble.TYPE), 1e-9);
        assertTrue(c.get(1).getAs(CONBoolean.TYPE));
    }

    @Test
    public void parserErrorsNameTheFault() {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // System.err is swapped for a buffer so the parser's messages can be read, and it is put
        // back in finally.
        System.setErr(new PrintStream(captured, true));
        try {
            assertNull(parse("{\"a\" ; 1}"));
            // ':' belongs to arrays, so an int after it gives the message naming ':'.
            assertNull(parse("{\"a\" : 1}"));
            // "1 2" is the input left for the third message, about a value no type could parse.
            assertNull(parse("{\"a\" = 1 2}"));
        } finally {
            System.setErr(err);
        }
        String log = new String(captured.toByteArray(), StandardCharsets.UTF_8);
        assertTrue(log.contains("Expected a assignment symbol, but instead got ';' in line 1 column 6"), log);
        assertTrue(log.contains("Couldn't find a CONElementType with assignment symbol ':'"), log);
        assertTrue(log.contains("Couldn't find a CONElementType that was able to parse the value"), log);
    }

    @Test
    public void aCompetingTypeThatFailsIsReplayedIntoNestedValues() throws Exception {
        // Tried before CONArray: reads "[a..b]" up to the ']' and refuses anything else.
        CONElementType<String> range = new CONElementType<String>("Range", ':', '[') {
            @Override
            public ICONElement<String> parse(CONParsingHandler.Parser parser, int parentClosingSymbol) throws CONParsingHandler.CONFormatException, IOException {
                StringBuilder text = new StringBuilder();
                // Reads bytes until ']' or end of input (-1), collecting the text between the
                // brackets.
                for (parser.readNextByte(); parser.lastReadByte != ']' && parser.lastReadByte != -1; parser.readNextByte()) text.append((char) parser.lastReadByte);
                // Throwing is how a type refuses, and the parser must then hand the bytes already
                // read to the next type in the list.
                if (!text.toString().matches("\\d+\\.\\.\\d+")) throw new CONParsingHandler.CONFormatException("Not a range", parser);
                // Steps past the ']' so parsing goes on after the value.
                parser.readNextByte();
                return new CONString(text.toString());
            }
        };
        // Range comes before CONArray and shares ':' and '[': for "p" it reads "1, true" and
        // refuses, so CONArray must parse the same bytes again, nested true included, while for
        // "r" it takes "4..7".
        CONObject parsed = new CONParsingHandler(Arrays.asList(CONObject.TYPE, range, CONArray.TYPE, CONInt.TYPE, CONDouble.TYPE, CONBoolean.TYPE))
                .parse(new ByteArrayInputStream("{\"p\" : [1, true], \"r\" : [4..7]}".getBytes(StandardCharsets.UTF_8)));
        assertNotNull(parsed);
        assertTrue(parsed.getChildAs("p", CONArray.TYPE).get(1).getAs(CONBoolean.TYPE));
        // The range value comes back as a CONString, so it is read with CONString.TYPE even though
        // that type is not in this parser's list.
        assertEquals("4..7", parsed.getChildAs("r", CONString.TYPE));
    }
}
