/*
 * Reads a texture's .mcmeta animation settings and turns the client world's game time into a
 * vertical pixel offset that picks the current frame from a strip of frames stacked top to bottom.
 * Both constructors end up calling reload, so the settings are read once at construction, and
 * getTexOffset only reads them afterwards. Without a metadata file, or without a frames list in
 * it, the offset stays at zero.
 */
package com.github.gardelio.lyonheart.client.render;

import com.github.gardelio.lyonheart.client.util.helper.RenderHelper;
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
import net.minecraft.util.Tuple;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AnimatedTexture extends SimpleTexture
{

	private static final Gson GSON = new Gson();
	/**
	 * Default frame height in pixels, replaced by the texture's width whenever a metadata file is
	 * found.
	 */
	private int frameHeight = 16;
	/**
	 * Game ticks each frame stays on screen; one tick unless the metadata sets frametime.
	 */
	private int frameTime = 1;
	private Integer[] frames;

	public AnimatedTexture(String nameSpace, String path) {
		super(nameSpace, path);
		reload();
	}

	public AnimatedTexture(ResourceLocation location) {
		this(location.func_110624_b(), location.func_110623_a());
	}

	@Override
	public Vec2f getTexOffset(boolean animated) {
		int frame = 0;
		if (animated && frames != null && frames.length > 0 && Minecraft.func_71410_x().field_71441_e != null) {
			// Game time wraps over one full cycle, then is divided by ticks per frame to index the
			// frame list; with frametime 2 and frames [0,1,2], time 11 gives 11 % 6 = 5, then 5 /
			// 2 = 2, so frame 2 and an offset of two frame heights.
			frame = frames[(int) ((Minecraft.func_71410_x().field_71441_e.func_82737_E() % (frames.length * frameTime)) / frameTime)];
		}
		return new Vec2f(0, frame * frameHeight);
	}

	@Override
	public void reload() {
		// The location already ends in .png, so the metadata is looked for at path.png.mcmeta; if
		// that is absent, nothing changes.
		if (Minecraft.func_71410_x().func_195551_G().func_219533_b(new ResourceLocation(location + ".mcmeta"))) {
			try {
				InputStream inputStream = Minecraft.func_71410_x().func_195551_G().func_199002_a(new ResourceLocation(location + ".mcmeta")).func_199027_b();
				Reader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
				JsonObject jsonObject = JSONUtils.func_193839_a(GSON, reader, JsonObject.class);

				if (jsonObject != null && jsonObject.has("animation")) {
					JsonObject animation = jsonObject.getAsJsonObject("animation");

					if (animation != null) {
						if (animation.has("frametime")) {
							frameTime = animation.get("frametime").getAsInt();
						}
						if (animation.has("frames")) {
							JsonArray frames = animation.get("frames").getAsJsonArray();
							List<Integer> list = new ArrayList<>();
							for (int i = 0; i < frames.size(); i++)
								list.add(frames.get(i).getAsInt());
							this.frames = list.toArray(new Integer[0]);
						}
					}
				}

				Tuple<Integer, Integer> texSize = RenderHelper.getTextureDimensions(this);
				// The first tuple value is the width, as getWidth shows, so each frame is taken to
				// be as tall as the texture is wide.
				frameHeight = texSize.func_76341_a();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
