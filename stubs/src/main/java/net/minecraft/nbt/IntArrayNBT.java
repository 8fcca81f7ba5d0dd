// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/** A tag holding an array of ints (a UUID is stored as four ints). */
public class IntArrayNBT implements INBT {
    static final INBTType<IntArrayNBT> TYPE = new INBTType<IntArrayNBT>() {
        @Override
        public IntArrayNBT func_225649_b_(DataInput input, int depth, NBTSizeTracker tracker) throws IOException {
            tracker.account(192L);
            int length = input.readInt();
            tracker.account(32L * length);
            int[] values = new int[length];
            for (int i = 0; i < length; i++) {
                values[i] = input.readInt();
            }
            return new IntArrayNBT(values);
        }
    };

    /**
     * The game's int array tag is also a list of int tags; this stub only stores the array it is
     * given.
     */
    private final int[] values;

    public IntArrayNBT(int[] values) {
        this.values = values;
    }

    public int[] getValues() {
        return values;
    }

    @Override
    public void func_74734_a(DataOutput output) throws IOException {
        output.writeInt(values.length);
        for (int v : values) {
            output.writeInt(v);
        }
    }

    @Override
    public byte typeId() {
        return 11;
    }

    @Override
    public INBT copyTag() {
        return new IntArrayNBT(values.clone());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntArrayNBT && Arrays.equals(((IntArrayNBT) o).values, values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[I;");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(values[i]);
        }
        return sb.append(']').toString();
    }
}
