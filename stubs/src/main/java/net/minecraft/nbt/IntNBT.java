// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A tag holding one int. */
public class IntNBT extends NumberNBT {
    static final INBTType<IntNBT> TYPE = new INBTType<IntNBT>() {
        @Override
        public IntNBT func_225649_b_(DataInput input, int depth, NBTSizeTracker tracker) throws IOException {
            tracker.account(96L);
            return new IntNBT(input.readInt());
        }
    };

    private final int value;

    IntNBT(int value) {
        this.value = value;
    }

    /** An int tag of the value. */
    public static IntNBT func_229692_a_(int value) {
        // Always a new tag here; the game reuses cached tags for small values.
        return new IntNBT(value);
    }

    @Override
    public Number numberValue() {
        return value;
    }

    @Override
    public void func_74734_a(DataOutput output) throws IOException {
        output.writeInt(value);
    }

    @Override
    public byte typeId() {
        return 3;
    }

    @Override
    public INBT copyTag() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntNBT && ((IntNBT) o).value == value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public String toString() {
        return value + "";
    }
}
