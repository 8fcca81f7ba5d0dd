/*
 * Names the block that DynamicBlockStateFeature places. Only its ResourceLocation is stored, so
 * CODEC can serialise it as blockLocation.
 */
package com.github.gardelio.lyonheart.common.generation.features.dynamic_block_state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraftforge.registries.ForgeRegistries;

public class DynamicBlockStateFeatureConfig implements IFeatureConfig
{
    public static final Codec<DynamicBlockStateFeatureConfig> CODEC = RecordCodecBuilder.create((instance) ->
            instance.group(ResourceLocation.field_240908_a_.fieldOf("blockLocation").forGetter(i -> i.blockLocation))
                    .apply(instance, DynamicBlockStateFeatureConfig::new));
    public final ResourceLocation blockLocation;

    public DynamicBlockStateFeatureConfig(Block block)
    {
        // The registry name is read immediately, so the block must already have one when this
        // config is built.
        this(block.getRegistryName());
    }

    public DynamicBlockStateFeatureConfig(ResourceLocation blockLocation)
    {
        this.blockLocation = blockLocation;
    }

    public Block getBlock()
    {
        // The block is looked up on every call rather than cached, so the result follows whatever
        // the Forge block registry holds at that time.
        return ForgeRegistries.BLOCKS.getValue(this.blockLocation);
    }
}
