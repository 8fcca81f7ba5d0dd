// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.RegistryKey;
import net.minecraft.world.biome.Biome;

/** Tags biomes with types. */
public class BiomeDictionary {
    private static final Map<RegistryKey<Biome>, Set<Type>> TYPES = new HashMap<>();

    private BiomeDictionary() {
    }

    /** A biome type (one instance per upper-case name). */
    public static final class Type {
        private static final Map<String, Type> BY_NAME = new HashMap<>();
        private final String name;

        private Type(String name) {
            this.name = name;
        }

        public static synchronized Type getType(String name) {
            String key = name.toUpperCase(java.util.Locale.ROOT);
            Type t = BY_NAME.get(key);
            if (t == null) {
                t = new Type(key);
                BY_NAME.put(key, t);
            }
            return t;
        }
    }

    /**
     * Accepts any key; Forge rejects a biome missing from its biome registry with an
     * IllegalArgumentException.
     */
    public static synchronized void addTypes(RegistryKey<Biome> biome, Type... types) {
        Set<Type> set = TYPES.get(biome);
        if (set == null) {
            set = new LinkedHashSet<>();
            TYPES.put(biome, set);
        }
        Collections.addAll(set, types);
    }

    public static synchronized Set<Type> getTypes(RegistryKey<Biome> biome) {
        Set<Type> set = TYPES.get(biome);
        return set == null ? Collections.<Type>emptySet() : Collections.unmodifiableSet(new LinkedHashSet<>(set));
    }
}
