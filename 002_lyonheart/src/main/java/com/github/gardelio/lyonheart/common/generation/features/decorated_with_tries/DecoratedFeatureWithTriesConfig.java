/*
 * Holds and serialises the settings for DecoratedFeatureWithTries: a supplier of the inner
 * configured feature, the placement that yields positions, and the two attempt limits. CODEC maps
 * the four named fields onto the constructor. toString and func_241856_an_ both reach through the
 * supplier to the inner feature.
 */
package com.github.gardelio.lyonheart.common.generation.features.decorated_with_tries;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Supplier;
import java.util.stream.Stream;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.util.registry.Registry;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.placement.ConfiguredPlacement;

@MethodsReturnNonnullByDefault
public class DecoratedFeatureWithTriesConfig implements IFeatureConfig
{
    /**
     * The field names here are the keys in serialised data. Their order must match the
     * constructor's parameters, because apply passes the values by position.
     */
    public static final Codec<DecoratedFeatureWithTriesConfig> CODEC = RecordCodecBuilder.create((instance) ->
            instance.group(ConfiguredFeature.field_236264_b_.fieldOf("feature").forGetter(i -> i.feature),
                    ConfiguredPlacement.field_236952_a_.fieldOf("decorator").forGetter(i -> i.decorator),
                    Codec.INT.fieldOf("maxTries").forGetter(i -> i.maxTries),
                    Codec.INT.fieldOf("maxNumOfSuccessfulTries").forGetter(i -> i.maxNumOfSuccessfulTries))
                    .apply(instance, DecoratedFeatureWithTriesConfig::new));
    /**
     * The inner feature is held as a supplier, so it is fetched only when get() is called. That
     * happens on every try in DecoratedFeatureWithTries, as well as in toString.
     */
    public final Supplier<ConfiguredFeature<?, ?>> feature;
    public final ConfiguredPlacement<?> decorator;
    public final int maxTries;
    public final int maxNumOfSuccessfulTries;

    public DecoratedFeatureWithTriesConfig(Supplier<ConfiguredFeature<?, ?>> feature, ConfiguredPlacement<?> decorator, int maxTries, int maxNumOfSuccessfulTries)
    {
        this.feature = feature;
        this.decorator = decorator;
        this.maxTries = maxTries;
        this.maxNumOfSuccessfulTries = maxNumOfSuccessfulTries;
    }

    @Override
    public String toString()
    {
        return String.format("< %s [%s | %s] >", this.getClass().getSimpleName(), Registry.field_218379_q.func_177774_c(feature.get().func_242766_b()), decorator);
    }

    @Override
    public Stream<ConfiguredFeature<?, ?>> func_241856_an_()
    {
        return this.feature.get().func_242768_d();
    }
}
