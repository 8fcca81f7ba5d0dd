// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * A reference to a registry entry by name; empty until that name is registered. get() on an
 * empty reference throws.
 */
public final class RegistryObject<T extends IForgeRegistryEntry<? super T>> implements Supplier<T> {
    private final ResourceLocation name;
    @Nullable
    private IForgeRegistry<?> registry;
    @Nullable
    private T value;

    private RegistryObject(ResourceLocation name, @Nullable IForgeRegistry<?> registry) {
        this.name = name;
        this.registry = registry;
    }

    /** A reference to name in registry, looked up when read. */
    public static <T extends IForgeRegistryEntry<T>, U extends T> RegistryObject<U> of(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<U>(name, registry);
    }

    /** A reference whose registry is found later (DeferredRegister of a registry made at runtime). */
    public static <U extends IForgeRegistryEntry<? super U>> RegistryObject<U> unbound(ResourceLocation name) {
        return new RegistryObject<U>(name, null);
    }

    /** Binds the reference to its registry and reads the current entry. */
    @SuppressWarnings("unchecked")
    public void updateReference(IForgeRegistry<?> registry) {
        this.registry = registry;
        this.value = registry.containsKey(name) ? (T) registry.getValue(name) : null;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    private T lookup() {
        if (value == null && registry != null && registry.containsKey(name)) {
            value = (T) registry.getValue(name);
        }
        return value;
    }

    @Override
    public T get() {
        T ret = lookup();
        if (ret == null) {
            throw new NullPointerException("Registry Object not present: " + name);
        }
        return ret;
    }

    public ResourceLocation getId() {
        return name;
    }

    public boolean isPresent() {
        return lookup() != null;
    }

    @Override
    public String toString() {
        return "RegistryObject[" + name + "]";
    }
}
