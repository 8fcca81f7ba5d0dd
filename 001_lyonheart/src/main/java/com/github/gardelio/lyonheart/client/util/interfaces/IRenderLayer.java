/*
 * Exposes the RenderType an implementing object is drawn with.
 */
package com.github.gardelio.lyonheart.client.util.interfaces;

import net.minecraft.client.renderer.RenderType;

public interface IRenderLayer {

	RenderType getRenderLayer();
	
}
