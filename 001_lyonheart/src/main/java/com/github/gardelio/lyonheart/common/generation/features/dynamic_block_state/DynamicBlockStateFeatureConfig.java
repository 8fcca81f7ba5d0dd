/*
 * Holds a feature configuration that names a block by its registry location. CODEC serializes only
 * that location, and getBlock resolves the Block from the Forge block registry when it is first
 * needed.
 */
package com.github.gardelio.lyonheart.common.generation.features.dynamic_block_state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraftforge.registries.ForgeRegistries;

public class DynamicBlockStateFeatureConfig implements IFeatureConfig {

	public static final Codec<DynamicBlockStateFeatureConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			ResourceLocation.field_240908_a_.fieldOf("blockLocation").forGetter(i -> i.blockLocation)
	).apply(instance, DynamicBlockStateFeatureConfig::new));
	
	protected final ResourceLocation blockLocation;
	private Block block;
	
	public DynamicBlockStateFeatureConfig(Block block) {
		this(block.getRegistryName());
		// Setting block after delegating lets getBlock return this instance without a registry
		// lookup.
		this.block = block;
	}

	public DynamicBlockStateFeatureConfig(ResourceLocation blockLocation) {
		this.blockLocation = blockLocation;
	}

	public Block getBlock() {
		// The registry is consulted only while block is still null; after that the cached value is
		// returned.
		return block == null ? block = ForgeRegistries.BLOCKS.getValue(blockLocation) : block;
	}
}
