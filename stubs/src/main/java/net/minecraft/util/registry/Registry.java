// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.registry;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.gen.feature.Feature;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** A registry of the game: values by id. */
public class Registry<T> implements Iterable<T> {
    /** Raw features. */
    public static final Registry<Feature<?>> field_218379_q = new Registry<Feature<?>>(new ResourceLocation("worldgen/feature"));
    /** Recipe types. */
    public static final Registry<IRecipeType<?>> field_218367_H = new Registry<IRecipeType<?>>(new ResourceLocation("recipe_type"));

    /**
     * These registries start empty and hold only what is registered here; the game's built-in
     * registries come filled with the vanilla entries.
     */
    private final RegistryKey<Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<ResourceLocation, T>();
    private final Map<T, ResourceLocation> byValue = new java.util.IdentityHashMap<T, ResourceLocation>();

    public Registry(ResourceLocation name) {
        this.key = RegistryKey.func_240904_a_(name);
    }

    /** Registers the value under the id ("namespace:path" or a path in "minecraft"). */
    public static <V, T extends V> T func_218325_a(Registry<V> registry, String id, T value) {
        return func_218322_a(registry, new ResourceLocation(id), value);
    }

    /** Registers the value under the id; fails if the id is taken. */
    public static <V, T extends V> T func_218322_a(Registry<V> registry, ResourceLocation id, T value) {
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + registry.key);
        }
        registry.byId.put(id, value);
        registry.byValue.put(value, id);
        return value;
    }

    /** The id of the value; for a value registered through Forge only, its registry name; else null. */
    @Nullable
    public ResourceLocation func_177774_c(T value) {
        ResourceLocation id = byValue.get(value);
        if (id == null && value instanceof IForgeRegistryEntry) {
            id = ((IForgeRegistryEntry<?>) value).getRegistryName();
        }
        return id;
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableCollection(byId.values()).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key + "]";
    }
}
