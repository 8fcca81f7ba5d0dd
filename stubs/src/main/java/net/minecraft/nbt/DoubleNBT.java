// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A tag holding one double. */
public class DoubleNBT extends NumberNBT {
    static final INBTType<DoubleNBT> TYPE = new INBTType<DoubleNBT>() {
        @Override
        public DoubleNBT func_225649_b_(DataInput input, int depth, NBTSizeTracker tracker) throws IOException {
            tracker.account(128L);
            return new DoubleNBT(input.readDouble());
        }
    };

    private final double value;

    DoubleNBT(double value) {
        this.value = value;
    }

    /**
     * Number.intValue truncates, so an int read from this tag gives -1 for -1.5, where the game's
     * double tag floors to -2.
     */
    @Override
    public Number numberValue() {
        return value;
    }

    @Override
    public void func_74734_a(DataOutput output) throws IOException {
        output.writeDouble(value);
    }

    @Override
    public byte typeId() {
        return 6;
    }

    @Override
    public INBT copyTag() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DoubleNBT && ((DoubleNBT) o).value == value;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public String toString() {
        return value + "d";
    }
}
