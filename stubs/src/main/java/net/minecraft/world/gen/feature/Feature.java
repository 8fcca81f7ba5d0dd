// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.gen.feature;

import com.mojang.serialization.Codec;
import java.util.Random;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraftforge.registries.ForgeRegistryEntry;

/** Something placed into the world during generation, with settings of type FC. */
public abstract class Feature<FC extends IFeatureConfig> extends ForgeRegistryEntry<Feature<?>> {
    /** Ore veins: a blob of the ore where the target rule matches. */
    public static final Feature<OreFeatureConfig> field_202290_aj = named(new OreFeature(OreFeatureConfig.field_236566_a_), "ore");
    /** A feature placed at each position given by a placement. */
    public static final Feature<DecoratedFeatureConfig> field_214483_aK = named(new DecoratedFeature(DecoratedFeatureConfig.field_236491_a_), "decorated");

    private final Codec<FC> codec;

    public Feature(Codec<FC> codec) {
        this.codec = codec;
    }

    private static <C extends IFeatureConfig, F extends Feature<C>> F named(F feature, String name) {
        feature.setRegistryName("minecraft", name);
        return feature;
    }

    /** This feature with the settings. */
    public ConfiguredFeature<FC, ?> func_225566_b_(FC config) {
        return new ConfiguredFeature<>(this, config);
    }

    /** Places the feature at pos; returns whether anything was placed. */
    public abstract boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, FC config);

    static class OreFeature extends Feature<OreFeatureConfig> {
        OreFeature(Codec<OreFeatureConfig> codec) {
            super(codec);
        }

        @Override
        public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, OreFeatureConfig config) {
            boolean placed = false;
            BlockPos current = pos;
            // This stub takes a random walk of size steps that may revisit positions, not the
            // game's vein shape, so it can place fewer distinct blocks than size.
            for (int i = 0; i < config.field_202443_c; i++) {
                BlockState there = world.func_180495_p(current);
                if (config.field_202442_a.func_215181_a(there, rand)) {
                    world.func_180501_a(current, config.field_202444_d, 2);
                    placed = true;
                }
                current = current.func_177982_a(rand.nextInt(3) - 1, rand.nextInt(3) - 1, rand.nextInt(3) - 1);
            }
            return placed;
        }
    }

    static class DecoratedFeature extends Feature<DecoratedFeatureConfig> {
        DecoratedFeature(Codec<DecoratedFeatureConfig> codec) {
            super(codec);
        }

        @Override
        public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, DecoratedFeatureConfig config) {
            boolean[] placed = new boolean[1];
            config.field_235189_b_.func_242876_a(new WorldDecoratingHelper(world, generator), rand, pos).forEach(p -> {
                if (config.field_235188_a_.get().func_242765_a(world, generator, rand, p)) {
                    placed[0] = true;
                }
            });
            return placed[0];
        }
    }
}
