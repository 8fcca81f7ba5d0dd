// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.common.capabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * The providers attached to one object, asked in order (the parent first). Serializable ones are
 * saved in one compound under their key.
 */
public final class CapabilityDispatcher implements ICapabilitySerializable<CompoundNBT> {
    private final ICapabilityProvider[] caps;
    private final List<INBTSerializable<INBT>> writers = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    /**
     * Unlike Forge's dispatcher, which also takes a list of listeners that it runs when its
     * capabilities are invalidated, this stub takes none, so nothing is told when a holder's
     * capabilities are invalidated.
     */
    @SuppressWarnings("unchecked")
    public CapabilityDispatcher(Map<ResourceLocation, ICapabilityProvider> list, @Nullable ICapabilityProvider parent) {
        List<ICapabilityProvider> all = new ArrayList<>();
        if (parent != null) {
            all.add(parent);
            if (parent instanceof INBTSerializable) {
                writers.add((INBTSerializable<INBT>) parent);
                names.add("Parent");
            }
        }
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : list.entrySet()) {
            all.add(e.getValue());
            if (e.getValue() instanceof INBTSerializable) {
                writers.add((INBTSerializable<INBT>) e.getValue());
                names.add(e.getKey().toString());
            }
        }
        this.caps = all.toArray(new ICapabilityProvider[0]);
    }

    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        for (ICapabilityProvider c : caps) {
            LazyOptional<T> ret = c.getCapability(cap, side);
            if (ret == null) {
                throw new NullPointerException("Provider " + c.getClass().getName() + " returned null from getCapability");
            }
            if (ret.isPresent()) {
                return ret;
            }
        }
        return LazyOptional.empty();
    }

    @Override
    public CompoundNBT serializeNBT() {
        CompoundNBT nbt = new CompoundNBT();
        for (int i = 0; i < writers.size(); i++) {
            INBT data = writers.get(i).serializeNBT();
            if (data != null) {
                nbt.func_218657_a(names.get(i), data);
            }
        }
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundNBT nbt) {
        for (int i = 0; i < writers.size(); i++) {
            if (nbt.func_74764_b(names.get(i))) {
                writers.get(i).deserializeNBT(nbt.func_74781_a(names.get(i)));
            }
        }
    }

    /** Same saved data (used to compare item stacks). */
    public boolean areCompatible(@Nullable CapabilityDispatcher other) {
        if (other == null) {
            return writers.isEmpty();
        }
        return serializeNBT().equals(other.serializeNBT());
    }
}
