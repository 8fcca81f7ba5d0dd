// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.util.registry.Registry;

/** A key of an entry in a registry: the registry's name and the entry's name. Keys are interned. */
public class RegistryKey<T> {
    private static final Map<String, RegistryKey<?>> KEYS = new ConcurrentHashMap<String, RegistryKey<?>>();
    private static final ResourceLocation ROOT = new ResourceLocation("minecraft", "root");

    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private RegistryKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    /** The key of an entry in the registry with the key. */
    public static <T> RegistryKey<T> func_240903_a_(RegistryKey<? extends Registry<T>> registryKey, ResourceLocation location) {
        return create(registryKey.location, location);
    }

    /** The key of a registry. */
    public static <T> RegistryKey<Registry<T>> func_240904_a_(ResourceLocation location) {
        return create(ROOT, location);
    }

    @SuppressWarnings("unchecked")
    private static <T> RegistryKey<T> create(ResourceLocation registryName, ResourceLocation location) {
        String id = (registryName + ":" + location).intern();
        return (RegistryKey<T>) KEYS.computeIfAbsent(id, k -> new RegistryKey<Object>(registryName, location));
    }

    /** The entry's name. */
    public ResourceLocation func_240901_a_() {
        return location;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
}
