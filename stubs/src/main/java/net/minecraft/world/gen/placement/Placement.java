// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.gen.placement;

import com.mojang.serialization.Codec;
import java.util.Random;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.gen.feature.FeatureSpreadConfig;
import net.minecraft.world.gen.feature.WorldDecoratingHelper;
import net.minecraftforge.registries.ForgeRegistryEntry;

/** Turns one position into the positions where a feature is placed. */
public abstract class Placement<DC extends IPlacementConfig> extends ForgeRegistryEntry<Placement<?>> {
    /** Keeps the position with a chance of one in the configured number. */
    public static final Placement<ChanceConfig> field_242898_b = named(new Placement<ChanceConfig>(Codec.simple(ChanceConfig.class)) {
        @Override
        public Stream<BlockPos> func_241857_a(WorldDecoratingHelper helper, Random rand, ChanceConfig config, BlockPos pos) {
            return rand.nextFloat() < 1.0F / config.field_202476_a ? Stream.of(pos) : Stream.<BlockPos>empty();
        }
    }, "chance");
    /** Repeats the position the configured number of times. */
    public static final Placement<FeatureSpreadConfig> field_242899_c = named(new Placement<FeatureSpreadConfig>(Codec.simple(FeatureSpreadConfig.class)) {
        @Override
        public Stream<BlockPos> func_241857_a(WorldDecoratingHelper helper, Random rand, FeatureSpreadConfig config, BlockPos pos) {
            return IntStream.range(0, config.func_242799_a().func_242259_a(rand)).mapToObj(i -> pos);
        }
    }, "count");
    /** Moves x and z by 0 to 15. */
    public static final Placement<NoPlacementConfig> field_242903_g = named(new Placement<NoPlacementConfig>(Codec.simple(NoPlacementConfig.class)) {
        @Override
        public Stream<BlockPos> func_241857_a(WorldDecoratingHelper helper, Random rand, NoPlacementConfig config, BlockPos pos) {
            return Stream.of(pos.func_177982_a(rand.nextInt(16), 0, rand.nextInt(16)));
        }
    }, "square");
    /** Sets y to a random height in the configured range. */
    public static final Placement<TopSolidRangeConfig> field_242907_l = named(new Placement<TopSolidRangeConfig>(Codec.simple(TopSolidRangeConfig.class)) {
        @Override
        public Stream<BlockPos> func_241857_a(WorldDecoratingHelper helper, Random rand, TopSolidRangeConfig config, BlockPos pos) {
            // Here y runs from bottomOffset to below maximum - topOffset, with a bound of at least
            // 1. The game uses nextInt(maximum - topOffset) + bottomOffset, which throws on a
            // bound of zero or less.
            int bound = Math.max(1, config.field_242815_e - config.field_242814_d - config.field_242813_c);
            int y = rand.nextInt(bound) + config.field_242813_c;
            return Stream.of(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p()));
        }
    }, "range");

    private final Codec<DC> codec;

    public Placement(Codec<DC> codec) {
        this.codec = codec;
    }

    private static <C extends IPlacementConfig, P extends Placement<C>> P named(P placement, String name) {
        placement.setRegistryName("minecraft", name);
        return placement;
    }

    /** This placement with the settings. */
    public ConfiguredPlacement<DC> func_227446_a_(DC config) {
        return new ConfiguredPlacement<>(this, config);
    }

    /** The positions for pos. */
    public abstract Stream<BlockPos> func_241857_a(WorldDecoratingHelper helper, Random rand, DC config, BlockPos pos);
}
