/*
 * Adds frame animation to a single-image texture. reload reads a metadata file beside the image
 * and stores its frametime and frames values. getTexOffset then uses the value from func_82737_E
 * on field_71441_e to pick one frame, and shifts the texture by that frame index times the width.
 * Until reload finds a frames array, frames is null and the offset stays at frame 0.
 */
package com.github.gardelio.lyonheart.client.texture;

import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.JSONUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AnimatedTexture extends SimpleTexture
{
	private static final Gson GSON = new Gson();
	/**
	 * Text swapped for the first ".png" in the location to build the metadata name: ".png" turns
	 * "a/b.png" into "a/b.png.mcmeta", and "_animation" turns it into "a/b_animation.mcmeta".
	 */
	private final String animationPostfix;
	
	/**
	 * Ticks each frame stays on screen; it stays 1 unless the metadata sets frametime.
	 */
	private int frameTime = 1;
	/**
	 * Frame indices in display order, as read from the metadata; null until a frames array has
	 * been loaded.
	 */
	private Integer[] frames;
	
	public AnimatedTexture(String nameSpace, String path, String animationPostfix)
	{
		super(nameSpace, path);
		this.animationPostfix = animationPostfix;
	}
	
	public AnimatedTexture(String nameSpace, String path, boolean useVanillaName)
	{
		// true reads metadata from the image name plus .mcmeta; false reads it from the name with
		// "_animation" in place of ".png".
		this(nameSpace, path, useVanillaName ? ".png" : "_animation");
	}
	
	public AnimatedTexture(ResourceLocation location, boolean useVanillaName)
	{
		this(location.func_110624_b(), location.func_110623_a(), useVanillaName);
	}
	
	@Override
	public Vec2f getTexOffset(boolean animated)
	{
		int frame = 0;

		// Stays on frame 0 when not animated, when no frames are loaded, or when field_71441_e is
		// null.
		if (animated && frames != null && frames.length > 0 && Minecraft.func_71410_x().field_71441_e != null)
		{
			// Example: with 4 frames, frameTime 2 and a value of 13, 13 % 8 = 5 and 5 / 2 = 2, so
			// frames[2] is used for ticks 4 and 5 of every 8-tick cycle.
			frame = frames[(int) (Minecraft.func_71410_x().field_71441_e.func_82737_E() % (frames.length * frameTime) / frameTime)];
		}
		
		// Only the second component moves, by frame index times width: frame 2 of a 16-wide image
		// gives (0, 32).
		return new Vec2f(0, frame * getWidth());
	}
	
	@Override
	public void reload()
	{
		ResourceLocation animationLocation = new ResourceLocation(location.toString().replaceFirst(".png", animationPostfix) + ".mcmeta");
		
		// Without a metadata resource, nothing changes and earlier frameTime and frames values
		// remain.
		if (Minecraft.func_71410_x().func_195551_G().func_219533_b(animationLocation))
		{
			try
			{
				InputStream inputStream = Minecraft.func_71410_x().func_195551_G().func_199002_a(animationLocation).func_199027_b();
				Reader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
				JsonObject jsonObject = JSONUtils.func_193839_a(GSON, reader, JsonObject.class);
				
				if (jsonObject != null && jsonObject.has("animation"))
				{
					JsonObject animation = jsonObject.getAsJsonObject("animation");
					
					if (animation != null)
					{
						// A missing frametime or frames key leaves that field as it was.
						if (animation.has("frametime"))
						{
							frameTime = animation.get("frametime").getAsInt();
						}
						
						if (animation.has("frames"))
						{
							JsonArray frames = animation.get("frames").getAsJsonArray();
							List<Integer> list = new ArrayList<>();
							
							for (int i = 0; i < frames.size(); i++)
							{
								list.add(frames.get(i).getAsInt());
							}
							
							this.frames = list.toArray(new Integer[0]);
						}
					}
				}
			}
			catch (IOException e)
			{
				// On a read failure the error is only printed and the texture keeps its current
				// frame data.
				e.printStackTrace();
			}
		}
	}
}
