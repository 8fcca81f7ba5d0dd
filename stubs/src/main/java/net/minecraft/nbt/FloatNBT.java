// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A tag holding one float. */
public class FloatNBT extends NumberNBT {
    static final INBTType<FloatNBT> TYPE = new INBTType<FloatNBT>() {
        @Override
        public FloatNBT func_225649_b_(DataInput input, int depth, NBTSizeTracker tracker) throws IOException {
            tracker.account(96L);
            return new FloatNBT(input.readFloat());
        }
    };

    private final float value;

    FloatNBT(float value) {
        this.value = value;
    }


    /**
     * Number.intValue truncates, so an int read from this tag gives -1 for -1.5, where the game's
     * float tag floors to -2.
     */
    @Override
    public Number numberValue() {
        return value;
    }

    @Override
    public void func_74734_a(DataOutput output) throws IOException {
        output.writeFloat(value);
    }

    @Override
    public byte typeId() {
        return 5;
    }

    @Override
    public INBT copyTag() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FloatNBT && ((FloatNBT) o).value == value;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        return value + "f";
    }
}
