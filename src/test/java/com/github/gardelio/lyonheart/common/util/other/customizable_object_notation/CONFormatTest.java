package com.github.gardelio.lyonheart.common.util.other.customizable_object_notation;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.common.util.other.customizable_object_notation.element.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.CompoundNBT;
import org.junit.jupiter.api.Test;

public class CONFormatTest {
    private static final List<CONElementType<?>> ALL_TYPES = Arrays.asList(CONObject.TYPE, CONArray.TYPE, CONString.TYPE,
            CONInt.TYPE, CONDouble.TYPE, CONBoolean.TYPE, CONCompoundNBT.TYPE);

    private static CONObject parse(String text) {
        return new CONParsingHandler(ALL_TYPES).parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String write(CONObject object) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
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
        root.addElement("info", info);
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74768_a("power", 7);
        nbt.func_74778_a("owner", "steve");
        root.addElement("data", new CONCompoundNBT(nbt));

        CONObject parsed = parse(write(root));
        assertNotNull(parsed);
        CONObject parsedInfo = parsed.getChildAs("info", CONObject.TYPE);
        assertEquals(3, (int) parsedInfo.getChildAs("version", CONInt.TYPE));
        assertEquals(1.5, parsedInfo.getChildAs("scale", CONDouble.TYPE), 1e-9);
        assertTrue(parsedInfo.getChildAs("enabled", CONBoolean.TYPE));
        assertEquals("tower", parsedInfo.getChildAs("name", CONString.TYPE));
        CompoundNBT parsedNbt = parsed.getChildAs("data", CONCompoundNBT.TYPE);
        assertEquals(7, parsedNbt.func_74762_e("power"));
        assertEquals("steve", parsedNbt.func_74779_i("owner"));
    }

    @Test
    public void malformedTextIsRefused() {
        assertNull(parse("version = 1"));
        assertNull(parse("{ version = }"));
    }
}
