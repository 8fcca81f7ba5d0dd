// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.gen.feature;

import com.mojang.serialization.Codec;
import java.util.Random;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.placement.ConfiguredPlacement;
import net.minecraft.world.gen.placement.NoPlacementConfig;
import net.minecraft.world.gen.placement.Placement;

/** A feature together with its settings. */
public class ConfiguredFeature<FC extends IFeatureConfig, F extends Feature<FC>> {
    /** Codec of configured features (the stand-in keeps the values as they are). */
    public static final Codec<Supplier<ConfiguredFeature<?, ?>>> field_236264_b_ = new Codec<Supplier<ConfiguredFeature<?, ?>>>() {
        @Override
        public Object encodeValue(Supplier<ConfiguredFeature<?, ?>> value) {
            return value;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Supplier<ConfiguredFeature<?, ?>> decodeValue(Object data) {
            return (Supplier<ConfiguredFeature<?, ?>>) data;
        }
    };

    public final F field_222737_a;
    public final FC field_222738_b;

    public ConfiguredFeature(F feature, FC config) {
        this.field_222737_a = feature;
        this.field_222738_b = config;
    }

    public F func_242766_b() {
        return field_222737_a;
    }

    /** This configured feature and all it holds. */
    public Stream<ConfiguredFeature<?, ?>> func_242768_d() {
        return Stream.concat(Stream.<ConfiguredFeature<?, ?>>of(this), field_222738_b.func_241856_an_());
    }

    /** Places the feature at pos. */
    public boolean func_242765_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos) {
        return field_222737_a.func_241855_a(world, generator, rand, pos, field_222738_b);
    }

    /** This feature placed at each position the placement gives. */
    public ConfiguredFeature<?, ?> func_227228_a_(ConfiguredPlacement<?> placement) {
        return Feature.field_214483_aK.func_225566_b_(new DecoratedFeatureConfig(() -> this, placement));
    }

    /** Spread over the chunk: x and z moved by 0 to 15. */
    public ConfiguredFeature<?, ?> func_242728_a() {
        return func_227228_a_(Placement.field_242903_g.func_227446_a_(NoPlacementConfig.field_236556_b_));
    }

    /** Placed count times. */
    public ConfiguredFeature<?, ?> func_242731_b(int count) {
        return func_227228_a_(Placement.field_242899_c.func_227446_a_(new FeatureSpreadConfig(FeatureSpread.func_242252_a(count))));
    }

    @Override
    public String toString() {
        return "ConfiguredFeature{" + field_222737_a.getRegistryName() + ", " + field_222738_b + "}";
    }
}
