// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A tag holding one string. */
public class StringNBT implements INBT {
    static final INBTType<StringNBT> TYPE = new INBTType<StringNBT>() {
        @Override
        public StringNBT func_225649_b_(DataInput input, int depth, NBTSizeTracker tracker) throws IOException {
            tracker.account(288L);
            String s = input.readUTF();
            tracker.account(16L * s.length());
            return new StringNBT(s);
        }
    };

    private final String value;

    private StringNBT(String value) {
        if (value == null) {
            throw new NullPointerException("Null string not allowed");
        }
        this.value = value;
    }

    /** A string tag of the text. */
    public static StringNBT func_229705_a_(String value) {
        return new StringNBT(value);
    }

    @Override
    public String func_150285_a_() {
        return value;
    }

    @Override
    public void func_74734_a(DataOutput output) throws IOException {
        output.writeUTF(value);
    }

    @Override
    public byte typeId() {
        return 8;
    }

    @Override
    public INBT copyTag() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringNBT && ((StringNBT) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        // This stub always uses double quotes; the game uses single quotes when a double quote
        // comes first in the text, so say "hi" prints as 'say "hi"' there.
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.append('"').toString();
    }
}
