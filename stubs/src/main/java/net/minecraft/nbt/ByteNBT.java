// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A tag holding one byte. */
public class ByteNBT extends NumberNBT {
    static final INBTType<ByteNBT> TYPE = new INBTType<ByteNBT>() {
        @Override
        public ByteNBT func_225649_b_(DataInput input, int depth, NBTSizeTracker tracker) throws IOException {
            tracker.account(72L);
            return new ByteNBT(input.readByte());
        }
    };

    private final byte value;

    ByteNBT(byte value) {
        this.value = value;
    }

    /** A byte tag for a boolean: 1 for true, 0 for false. */
    public static ByteNBT func_229672_a_(boolean value) {
        return new ByteNBT(value ? (byte) 1 : (byte) 0);
    }

    @Override
    public Number numberValue() {
        return value;
    }

    @Override
    public void func_74734_a(DataOutput output) throws IOException {
        output.writeByte(value);
    }

    @Override
    public byte typeId() {
        return 1;
    }

    @Override
    public INBT copyTag() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteNBT && ((ByteNBT) o).value == value;
    }

    @Override
    public int hashCode() {
        return Byte.hashCode(value);
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
