// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/** Keeps every registry by name and by entry type. */
public class RegistryManager {
    public static final RegistryManager ACTIVE = new RegistryManager();

    private final Map<ResourceLocation, ForgeRegistry<?>> byName = new LinkedHashMap<>();
    private final Map<Class<?>, ForgeRegistry<?>> byType = new LinkedHashMap<>();

    synchronized void add(ForgeRegistry<?> registry) {
        if (byName.containsKey(registry.getRegistryName())) {
            throw new IllegalArgumentException("Duplicate registry name " + registry.getRegistryName());
        }
        byName.put(registry.getRegistryName(), registry);
        // A second registry with the same entry type silently replaces the first here, unlike
        // Forge, which refuses a registry whose type overlaps an existing one.
        byType.put(registry.getRegistrySuperType(), registry);
    }

    @SuppressWarnings("unchecked")
    public synchronized <V extends IForgeRegistryEntry<V>> ForgeRegistry<V> getRegistry(ResourceLocation key) {
        return (ForgeRegistry<V>) byName.get(key);
    }

    @SuppressWarnings("unchecked")
    public synchronized <V extends IForgeRegistryEntry<V>> ForgeRegistry<V> getRegistry(Class<? super V> type) {
        ForgeRegistry<?> found = byType.get(type);
        if (found == null) {
            for (Map.Entry<Class<?>, ForgeRegistry<?>> e : byType.entrySet()) {
                if (e.getKey().isAssignableFrom(type)) {
                    found = e.getValue();
                    break;
                }
            }
        }
        return (ForgeRegistry<V>) found;
    }

    /** All registries, in creation order (the vanilla ones first). */
    public synchronized Iterable<ForgeRegistry<?>> getRegistries() {
        return new java.util.ArrayList<>(byName.values());
    }
}
