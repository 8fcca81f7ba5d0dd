// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.gen.feature;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.world.gen.placement.ConfiguredPlacement;

/** A feature and the placement giving its positions. */
public class DecoratedFeatureConfig implements IFeatureConfig {
    public static final Codec<DecoratedFeatureConfig> field_236491_a_ = Codec.simple(DecoratedFeatureConfig.class);

    public final Supplier<ConfiguredFeature<?, ?>> field_235188_a_;
    public final ConfiguredPlacement<?> field_235189_b_;

    public DecoratedFeatureConfig(Supplier<ConfiguredFeature<?, ?>> feature, ConfiguredPlacement<?> decorator) {
        this.field_235188_a_ = feature;
        this.field_235189_b_ = decorator;
    }

    @Override
    public Stream<ConfiguredFeature<?, ?>> func_241856_an_() {
        return field_235188_a_.get().func_242768_d();
    }

    @Override
    public String toString() {
        return "DecoratedFeatureConfig{" + field_235188_a_.get() + " by " + field_235189_b_ + "}";
    }
}
