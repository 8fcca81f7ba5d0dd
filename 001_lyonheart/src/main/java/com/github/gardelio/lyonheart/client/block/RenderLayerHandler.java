/*
 * Gives each block that declares a render layer through IRenderLayer that layer.
 */
package com.github.gardelio.lyonheart.client.block;

import com.github.gardelio.lyonheart.client.util.interfaces.IRenderLayer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraftforge.registries.ForgeRegistries;

public class RenderLayerHandler {
	public static void setRenderLayers() {
		ForgeRegistries.BLOCKS.forEach(block -> {
			if (block instanceof IRenderLayer) {
				RenderType type = ((IRenderLayer) block).getRenderLayer();
				// Blocks that return null are skipped.
				if (type != null) {
					RenderTypeLookup.setRenderLayer(block, type);
				}
			}
		});
	}
}
