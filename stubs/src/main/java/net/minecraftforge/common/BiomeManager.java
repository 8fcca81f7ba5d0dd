// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.RegistryKey;
import net.minecraft.world.biome.Biome;

/** Lists of biomes (with weights) that overworld generation picks from, per climate. */
public class BiomeManager {
    /**
     * Starts empty; Forge fills these lists with the vanilla overworld biomes.
     */
    private static final Map<BiomeType, List<BiomeEntry>> BIOMES = new EnumMap<>(BiomeType.class);

    private BiomeManager() {
    }

    public enum BiomeType {
        DESERT, DESERT_LEGACY, WARM, COOL, ICY
    }

    public static class BiomeEntry {
        private final RegistryKey<Biome> key;
        public final int itemWeight;

        public BiomeEntry(RegistryKey<Biome> key, int weight) {
            this.key = key;
            this.itemWeight = weight;
        }

        public RegistryKey<Biome> getKey() {
            return key;
        }
    }

    public static synchronized boolean addBiome(BiomeType type, BiomeEntry entry) {
        List<BiomeEntry> list = BIOMES.get(type);
        if (list == null) {
            list = new ArrayList<>();
            BIOMES.put(type, list);
        }
        return list.add(entry);
    }

    public static synchronized List<BiomeEntry> getBiomes(BiomeType type) {
        List<BiomeEntry> list = BIOMES.get(type);
        return list == null ? Collections.<BiomeEntry>emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
    }
}
