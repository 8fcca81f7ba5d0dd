/*
 * A texture backed by one PNG file. It stores the location, adds itself to
 * ITexture.REGISTERED_TEXTURES when constructed, and always reports a zero offset. Width and
 * height are fetched through RenderHelper when asked for. AnimatedTexture overrides reload and
 * getTexOffset on top of this.
 */
package com.github.gardelio.lyonheart.client.texture;

import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.other.Tuple;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SimpleTexture implements ITexture
{
	protected final ResourceLocation location;
	/**
	 * One shared zero offset, returned by every call to the base getTexOffset.
	 */
	private static final Vec2f ZERO = new Vec2f(0, 0);
	
	private boolean readDimensions = false;
	private int width;
	private int height;
	
	public SimpleTexture(String nameSpace, String path)
	{
		// ".png" is appended, so the path must come without an extension; every instance,
		// subclasses included, is registered here.
		location = new ResourceLocation(nameSpace, path + ".png");
		ITexture.REGISTERED_TEXTURES.add(this);
	}
	
	public SimpleTexture(ResourceLocation location)
	{
		this(location.func_110624_b(), location.func_110623_a());
	}
	
	@Override
	public ResourceLocation getResourceLocation()
	{
		return location;
	}
	
	@Override
	public Vec2f getTexOffset(boolean animated)
	{
		return ZERO;
	}
	
	@Override
	public void reload(){}
	
	protected void readDimensions()
	{
		// Both sizes come from one RenderHelper call: tuple field a is the width and b is the
		// height.
		Tuple<Integer, Integer> dimensions = RenderHelper.getTextureDimensions(this);
		width = dimensions.a;
		height = dimensions.b;
	}
	
	@Override
	public int getWidth()
	{
		if (!readDimensions) readDimensions();
		return width;
	}
	
	@Override
	public int getHeight()
	{
		if (!readDimensions) readDimensions();
		return height;
	}
}
