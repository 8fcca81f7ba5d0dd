/*
 * BaseFluid source that also holds a solidified texture location, returned by
 * getSolidifiedTexture. The flowing partner that BaseFluid builds is a plain BaseFluid, so only
 * this source object carries that texture.
 */
package com.github.gardelio.lyonheart.common.fluid.base;

import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class MoltenMetalFluid extends BaseFluid {

	protected ResourceLocation solidifiedTexture;
	
	public MoltenMetalFluid(Supplier<Item> bucketSup, Supplier<Block> blockSup, ResourceLocation stillTexture, ResourceLocation flowingTexture, ResourceLocation solidifiedTexture) {
		super(bucketSup, blockSup, stillTexture, flowingTexture);
		this.solidifiedTexture = solidifiedTexture;
	}
	
	public ResourceLocation getSolidifiedTexture() {
		return solidifiedTexture;
	}
	
}
