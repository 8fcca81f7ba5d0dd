/*
 * Static texture that points at the PNG for a namespace and path, reports a zero offset, has
 * nothing to reload and asks RenderHelper for its size on each call.
 */
package com.github.gardelio.lyonheart.client.render;

import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SimpleTexture implements ITexture
{

	protected final ResourceLocation location;

	public SimpleTexture(String nameSpace, String path) {
		// The .png suffix is appended here, so callers pass the path without an extension;
		// block/foo becomes block/foo.png.
		location = new ResourceLocation(nameSpace, path + ".png");
	}

	public SimpleTexture(ResourceLocation location) {
		this(location.func_110624_b(), location.func_110623_a());
	}

	@Override
	public ResourceLocation getResourceLocation() {
		return location;
	}

	@Override
	public Vec2f getTexOffset(boolean animated) {
		return new Vec2f();
	}

	@Override
	public void reload() {}

	@Override
	public int getWidth() {
		return RenderHelper.getTextureDimensions(this).a;
	}

	@Override
	public int getHeight() {
		return RenderHelper.getTextureDimensions(this).b;
	}
}
