// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.annotation.Nullable;

/** A tag mapping names to tags. Its payload is the named entries followed by an end byte (0). */
public class CompoundNBT implements INBT {
    /** Reads the payload of a compound tag. */
    public static final INBTType<CompoundNBT> field_229675_a_ = new INBTType<CompoundNBT>() {
        @Override
        public CompoundNBT func_225649_b_(DataInput input, int depth, NBTSizeTracker tracker) throws IOException {
            tracker.account(384L);
            NBTSizeTracker.checkDepth(depth);
            CompoundNBT compound = new CompoundNBT();
            byte id;
            while ((id = input.readByte()) != 0) {
                String name = input.readUTF();
                tracker.account(224L + 16L * name.length());
                INBT tag = readPayload(id, input, depth + 1, tracker);
                if (compound.tags.put(name, tag) != null) {
                    tracker.account(288L);
                }
            }
            return compound;
        }
    };

    /**
     * Insertion order is kept here, so entries are written and printed in the order they were put;
     * the game keeps them in a hash map with no set order.
     */
    private final Map<String, INBT> tags = new LinkedHashMap<String, INBT>();

    public CompoundNBT() {
    }

    /** Reads the payload of a tag of the given type id. */
    static INBT readPayload(byte id, DataInput input, int depth, NBTSizeTracker tracker) throws IOException {
        // Only these type ids are read here; the game also reads short, long, byte-array, list and
        // long-array tags (ids 2, 4, 7, 9, 12), which throw in this stub.
        switch (id) {
            case 1:
                return ByteNBT.TYPE.func_225649_b_(input, depth, tracker);
            case 3:
                return IntNBT.TYPE.func_225649_b_(input, depth, tracker);
            case 5:
                return FloatNBT.TYPE.func_225649_b_(input, depth, tracker);
            case 6:
                return DoubleNBT.TYPE.func_225649_b_(input, depth, tracker);
            case 8:
                return StringNBT.TYPE.func_225649_b_(input, depth, tracker);
            case 10:
                return field_229675_a_.func_225649_b_(input, depth, tracker);
            case 11:
                return IntArrayNBT.TYPE.func_225649_b_(input, depth, tracker);
            default:
                throw new IOException("Unknown NBT tag type id " + id);
        }
    }

    /** The names of the entries. */
    public Set<String> keySet() {
        return tags.keySet();
    }

    /** Puts a tag under the name; returns the tag it replaced, if any. */
    @Nullable
    public INBT func_218657_a(String key, INBT value) {
        if (value == null) {
            throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        }
        return tags.put(key, value);
    }

    /** The tag under the name, or null. */
    @Nullable
    public INBT func_74781_a(String key) {
        return tags.get(key);
    }

    /** Whether an entry with the name exists. */
    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /** Removes the entry with the name. */
    public void func_82580_o(String key) {
        tags.remove(key);
    }

    /** Puts an int. */
    public void func_74768_a(String key, int value) {
        tags.put(key, new IntNBT(value));
    }

    /** Puts a boolean, stored as a byte. */
    public void func_74757_a(String key, boolean value) {
        tags.put(key, ByteNBT.func_229672_a_(value));
    }

    /** Puts a float. */
    public void func_74776_a(String key, float value) {
        tags.put(key, new FloatNBT(value));
    }

    /** Puts a double. */
    public void func_74780_a(String key, double value) {
        tags.put(key, new DoubleNBT(value));
    }

    /** Puts a string. */
    public void func_74778_a(String key, String value) {
        tags.put(key, StringNBT.func_229705_a_(value));
    }

    /** Puts a UUID, stored as an array of four ints. */
    public void func_186854_a(String key, UUID value) {
        long most = value.getMostSignificantBits();
        long least = value.getLeastSignificantBits();
        tags.put(key, new IntArrayNBT(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    /** The UUID under the name; fails if there is none. */
    public UUID func_186857_a(String key) {
        INBT tag = tags.get(key);
        if (!(tag instanceof IntArrayNBT) || ((IntArrayNBT) tag).getValues().length != 4) {
            throw new IllegalArgumentException("Expected UUID-Tag to be of type int array of length 4 under " + key);
        }
        int[] v = ((IntArrayNBT) tag).getValues();
        return new UUID((long) v[0] << 32 | (v[1] & 0xFFFFFFFFL), (long) v[2] << 32 | (v[3] & 0xFFFFFFFFL));
    }

    /** The int under the name; 0 if absent or not a number. */
    public int func_74762_e(String key) {
        INBT tag = tags.get(key);
        return tag instanceof NumberNBT ? ((NumberNBT) tag).func_150287_d() : 0;
    }

    private byte getByteValue(String key) {
        INBT tag = tags.get(key);
        return tag instanceof NumberNBT ? ((NumberNBT) tag).func_150290_f() : 0;
    }

    /** The boolean under the name; false if absent. */
    public boolean func_74767_n(String key) {
        return getByteValue(key) != 0;
    }

    /** The float under the name; 0 if absent or not a number. */
    public float func_74760_g(String key) {
        INBT tag = tags.get(key);
        return tag instanceof NumberNBT ? ((NumberNBT) tag).floatValue() : 0.0F;
    }

    /** The double under the name; 0 if absent or not a number. */
    public double func_74769_h(String key) {
        INBT tag = tags.get(key);
        return tag instanceof NumberNBT ? ((NumberNBT) tag).numberValue().doubleValue() : 0.0D;
    }

    /** The string under the name; "" if absent or not a string. */
    public String func_74779_i(String key) {
        INBT tag = tags.get(key);
        return tag instanceof StringNBT ? tag.func_150285_a_() : "";
    }

    /** The compound under the name; a new empty one if absent or not a compound. */
    public CompoundNBT func_74775_l(String key) {
        INBT tag = tags.get(key);
        return tag instanceof CompoundNBT ? (CompoundNBT) tag : new CompoundNBT();
    }

    /** An independent copy of this compound. */
    public CompoundNBT func_74737_b() {
        return copyTag();
    }

    /** Whether there are no entries. */
    public boolean isEmpty() {
        return tags.isEmpty();
    }

    @Override
    public void func_74734_a(DataOutput output) throws IOException {
        for (Map.Entry<String, INBT> e : tags.entrySet()) {
            INBT tag = e.getValue();
            output.writeByte(tag.typeId());
            output.writeUTF(e.getKey());
            tag.func_74734_a(output);
        }
        output.writeByte(0);
    }

    @Override
    public byte typeId() {
        return 10;
    }

    @Override
    public CompoundNBT copyTag() {
        CompoundNBT copy = new CompoundNBT();
        for (Map.Entry<String, INBT> e : tags.entrySet()) {
            copy.tags.put(e.getKey(), e.getValue().copyTag());
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundNBT && ((CompoundNBT) o).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, INBT> e : tags.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            // Keys are written raw here; the game quotes and escapes a key that holds characters
            // other than letters, digits and _-.+.
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
