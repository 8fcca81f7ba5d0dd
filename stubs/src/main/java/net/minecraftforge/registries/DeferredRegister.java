// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;

/**
 * Collects entries (name + supplier) for one registry of one mod. Once register(bus) is called,
 * the RegistryEvent.Register of that registry builds the entries in the order they were added,
 * names them modid:name, registers them and fills their RegistryObjects.
 */
public class DeferredRegister<T extends IForgeRegistryEntry<T>> {
    private final Class<T> superType;
    private final String modid;
    @Nullable
    private IForgeRegistry<T> type;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean seenRegisterEvent = false;

    private DeferredRegister(Class<T> base, String modid, @Nullable IForgeRegistry<T> registry) {
        this.superType = base;
        this.modid = modid;
        this.type = registry;
    }

    public static <B extends IForgeRegistryEntry<B>> DeferredRegister<B> create(IForgeRegistry<B> reg, String modid) {
        return new DeferredRegister<B>(reg.getRegistrySuperType(), modid, reg);
    }

    /** For a registry made later (in RegistryEvent.NewRegistry): found by its entry type when it fires. */
    public static <B extends IForgeRegistryEntry<B>> DeferredRegister<B> create(Class<B> base, String modid) {
        return new DeferredRegister<B>(base, modid, null);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(final String name, final Supplier<? extends I> sup) {
        if (seenRegisterEvent) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegistryEvent.Register has been fired.");
        }
        ResourceLocation key = new ResourceLocation(modid, name);
        RegistryObject<I> ret = type != null ? RegistryObject.<T, I>of(key, type) : RegistryObject.<I>unbound(key);
        for (RegistryObject<T> existing : entries.keySet()) {
            if (existing.getId().equals(key)) {
                throw new IllegalArgumentException("Duplicate registration " + name);
            }
        }
        entries.put((RegistryObject<T>) (RegistryObject<?>) ret, sup);
        return ret;
    }

    /** Adds the listener that fills this register when its registry's Register event is posted on bus. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void register(IEventBus bus) {
        Consumer<RegistryEvent.Register> listener = this::addEntries;
        bus.addGenericListener((Class) superType, EventPriority.NORMAL, false, (Class) RegistryEvent.Register.class, (Consumer) listener);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addEntries(RegistryEvent.Register event) {
        IForgeRegistry<T> reg = (IForgeRegistry<T>) event.getRegistry();
        if (type != null && reg != type) {
            return;
        }
        seenRegisterEvent = true;
        this.type = reg;
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
            T value = e.getValue().get();
            if (value == null) {
                throw new NullPointerException("Supplier for " + e.getKey().getId() + " returned null");
            }
            value.setRegistryName(e.getKey().getId());
            reg.register(value);
            e.getKey().updateReference(reg);
        }
    }
}
