// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.nbt;

import com.google.common.collect.ImmutableMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.registries.ForgeRegistries;

/** Converts block positions and block states to and from compound tags. */
public final class NBTUtil {
    private NBTUtil() {
    }

    /** A compound with the ints X, Y and Z. */
    public static CompoundNBT func_186859_a(BlockPos pos) {
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74768_a("X", pos.func_177958_n());
        nbt.func_74768_a("Y", pos.func_177956_o());
        nbt.func_74768_a("Z", pos.func_177952_p());
        return nbt;
    }

    /** The position in a compound written by {@link #func_186859_a}. */
    public static BlockPos func_186861_c(CompoundNBT nbt) {
        return new BlockPos(nbt.func_74762_e("X"), nbt.func_74762_e("Y"), nbt.func_74762_e("Z"));
    }

    /** A compound with the block's id under "Name" and the property values by name under "Properties". */
    public static CompoundNBT func_190009_a(BlockState state) {
        CompoundNBT nbt = new CompoundNBT();
        ResourceLocation name = state.func_177230_c().getRegistryName();
        nbt.func_74778_a("Name", String.valueOf(name));
        ImmutableMap<Property<?>, Comparable<?>> values = state.func_206871_b();
        if (!values.isEmpty()) {
            CompoundNBT properties = new CompoundNBT();
            for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
                properties.func_74778_a(e.getKey().func_177701_a(), valueName(e.getKey(), e.getValue()));
            }
            nbt.func_218657_a("Properties", properties);
        }
        return nbt;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
        return property.func_177702_a((T) value);
    }

    /**
     * The state in a compound written by {@link #func_190009_a}: air without a name, the default
     * state of the block with each known property set; unknown blocks give air, unknown properties
     * or values are skipped.
     */
    public static BlockState func_190008_d(CompoundNBT nbt) {
        // Only checks that Name exists; the game also requires it to be a string tag.
        if (!nbt.func_74764_b("Name")) {
            return Blocks.field_150350_a.func_176223_P();
        }
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(nbt.func_74779_i("Name")));
        if (block == null) {
            return Blocks.field_150350_a.func_176223_P();
        }
        BlockState state = block.func_176223_P();
        if (nbt.func_74764_b("Properties")) {
            CompoundNBT properties = nbt.func_74775_l("Properties");
            StateContainer<Block, BlockState> container = block.func_176194_O();
            for (String key : properties.keySet()) {
                Property<?> property = container.func_185920_a(key);
                if (property != null) {
                    state = withValue(state, property, properties.func_74779_i(key));
                }
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String valueName) {
        Optional<T> value = property.func_185929_b(valueName);
        // Unparsable values are skipped silently here; the game also logs a warning.
        return value.isPresent() ? state.func_206870_a(property, value.get()) : state;
    }
}
