/*
 * Describes a texture by its resource location, size and an offset chosen for animated or still
 * drawing. It also holds a shared registry list; reloadTextures walks that list in insertion order
 * and calls reload on each entry.
 */
package com.github.gardelio.lyonheart.client.util.interfaces;

import com.github.gardelio.lyonheart.common.util.math.Vec2f;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

public interface ITexture {

	public static final List<ITexture> REGISTERED_TEXTURES = new LinkedList<>();
	
	public ResourceLocation getResourceLocation();
	
	/**
	 * The offset may differ between animated and still drawing, chosen by animated.
	 */
	public Vec2f getTexOffset(boolean animated);
	
	public void reload();
	
	public int getWidth();
	
	public int getHeight();
	
	public static void reloadTextures() {
		REGISTERED_TEXTURES.forEach(ITexture::reload);
	}
}
