/*
 * Walks every registered block and, for each one that implements IRenderLayer and returns a
 * non-null type, registers that render type with RenderTypeLookup; blocks that return null are
 * skipped.
 */
package com.github.gardelio.lyonheart.client.block;

import com.github.gardelio.lyonheart.client.util.interfaces.IRenderLayer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(Dist.CLIENT)
public class RenderLayerHandler {
	
    public static void setRenderLayers() {
		ForgeRegistries.BLOCKS.forEach(block -> {
			if(block instanceof IRenderLayer) {
				final RenderType type = ((IRenderLayer) block).getRenderLayer();
				if (type != null) {
					RenderTypeLookup.setRenderLayer(block, type);
				}
			}
		});
	}
}
