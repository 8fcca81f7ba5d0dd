// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.common.capabilities;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * Base of the game objects that hold capabilities (entities, item stacks, tile entities). The
 * subclass calls gatherCapabilities() once it is built: that posts AttachCapabilitiesEvent<B>
 * (B = baseClass, e.g. Entity for every entity) on MinecraftForge.EVENT_BUS and keeps what the
 * listeners attached. Save/load with serializeCaps/deserializeCaps.
 */
public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    @Nullable
    private CapabilityDispatcher capabilities;
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    protected final void gatherCapabilities() {
        gatherCapabilities(null);
    }

    /** parent: extra provider asked first (an item's initCapabilities for its stacks). */
    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities(@Nullable ICapabilityProvider parent) {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<B>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = event.getCapabilities().size() > 0 || parent != null ? new CapabilityDispatcher(event.getCapabilities(), parent) : null;
    }

    @Nullable
    protected final CapabilityDispatcher getCapabilities() {
        return capabilities;
    }

    /** True when both hold the same saved capability data. */
    public final boolean areCapsCompatible(CapabilityProvider<B> other) {
        return areCapsCompatible(other.getCapabilities());
    }

    public final boolean areCapsCompatible(@Nullable CapabilityDispatcher other) {
        if (capabilities == null) {
            return other == null || other.areCompatible(null);
        }
        return capabilities.areCompatible(other);
    }

    @Nullable
    protected final CompoundNBT serializeCaps() {
        return capabilities == null ? null : capabilities.serializeNBT();
    }

    protected final void deserializeCaps(CompoundNBT tag) {
        if (capabilities != null) {
            capabilities.deserializeNBT(tag);
        }
    }

    /** After this (entity removed, tile entity gone) every capability reads as empty. */
    public void invalidateCaps() {
        // Only sets the flag here; Forge also invalidates the dispatcher, so in this stub
        // LazyOptionals handed out earlier stay present.
        this.valid = false;
    }

    public void reviveCaps() {
        this.valid = true;
    }

    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        CapabilityDispatcher disp = getCapabilities();
        return !valid || disp == null ? LazyOptional.<T>empty() : disp.getCapability(cap, side);
    }
}
