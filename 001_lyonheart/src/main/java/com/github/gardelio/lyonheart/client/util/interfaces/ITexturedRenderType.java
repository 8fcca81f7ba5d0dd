/*
 * Maps a texture to a RenderType. The ITexture overload only unwraps getResourceLocation and
 * delegates, so implementers supply just the ResourceLocation version.
 */
package com.github.gardelio.lyonheart.client.util.interfaces;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.ResourceLocation;

public interface ITexturedRenderType {

	RenderType getRenderType(ResourceLocation texture);

	default RenderType getRenderType(ITexture texture) {
		return getRenderType(texture.getResourceLocation());
	}
}
