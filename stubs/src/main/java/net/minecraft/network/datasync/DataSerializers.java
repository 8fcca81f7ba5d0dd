// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.network.datasync;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;

/** The known serializers of entity data, each identified by its position in the list. */
public class DataSerializers {
    private static final List<IDataSerializer<?>> REGISTRY = new ArrayList<IDataSerializer<?>>();

    /** Ints, written as var-ints. */
    public static final IDataSerializer<Integer> field_187192_b = new IDataSerializer<Integer>() {
        @Override
        public void func_187160_a(PacketBuffer buffer, Integer value) {
            buffer.func_150787_b(value);
        }

        @Override
        public Integer func_187159_a(PacketBuffer buffer) {
            return buffer.func_150792_a();
        }

        @Override
        public Integer func_192717_a(Integer value) {
            return value;
        }
    };

    /** Floats. */
    public static final IDataSerializer<Float> field_187193_c = new IDataSerializer<Float>() {
        @Override
        public void func_187160_a(PacketBuffer buffer, Float value) {
            buffer.writeFloat(value);
        }

        @Override
        public Float func_187159_a(PacketBuffer buffer) {
            return buffer.readFloat();
        }

        @Override
        public Float func_192717_a(Float value) {
            return value;
        }
    };

    /** Item stacks; copies are real copies. */
    public static final IDataSerializer<ItemStack> field_187196_f = new IDataSerializer<ItemStack>() {
        @Override
        public void func_187160_a(PacketBuffer buffer, ItemStack value) {
            buffer.func_150788_a(value);
        }

        @Override
        public ItemStack func_187159_a(PacketBuffer buffer) {
            return buffer.func_150791_c();
        }

        @Override
        public ItemStack func_192717_a(ItemStack value) {
            return value.func_77946_l();
        }
    };

    static {
        // Only these three serializers are registered here, so their ids are 0, 1 and 2; the game
        // registers more, and these ids differ from its own.
        func_187189_a(field_187192_b);
        func_187189_a(field_187193_c);
        func_187189_a(field_187196_f);
    }

    private DataSerializers() {
    }

    /** Adds a serializer at the end of the list. */
    public static void func_187189_a(IDataSerializer<?> serializer) {
        REGISTRY.add(serializer);
    }

    /** The serializer with the id (as read from an entity data packet), or null. */
    public static IDataSerializer<?> func_187190_a(int id) {
        return id >= 0 && id < REGISTRY.size() ? REGISTRY.get(id) : null;
    }

    /** The id of the serializer (as written to an entity data packet), or -1. */
    public static int func_187188_b(IDataSerializer<?> serializer) {
        return REGISTRY.indexOf(serializer);
    }
}
