/*
 * Walks every registered block and, for each one that implements IRenderLayer and returns a
 * non-null type, registers that render type; blocks returning null keep their default. Only blocks
 * registered at the time this runs are covered.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.client.util.interfaces.IRenderLayer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(Dist.CLIENT)
public class RenderLayerHandler
{

	public static void setRenderLayers() {

		ForgeRegistries.BLOCKS.forEach(block -> {
			if (block instanceof IRenderLayer) {
				RenderType type = ((IRenderLayer) block).getRenderLayer();
				if (type != null) RenderTypeLookup.setRenderLayer(block, type);
			}
		});
	}
}
