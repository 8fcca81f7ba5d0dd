/*
 * Adds frame animation to SimpleTexture, read from a .mcmeta file beside the image. reload reads
 * the animation's frametime and frames list into fields, and getTexOffset later picks the current
 * frame from them. Until reload has found a frames array, the offset stays at frame 0. Frames are
 * stacked vertically, each getWidth() tall, so the offset is the frame number times the width.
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

public class AnimatedTexture extends SimpleTexture {
    private static final Gson GSON = new Gson();
    private final String animationPostfix;
    private int frameTime = 1;
    /**
     * Frame indices in play order. Stays null until reload finds a frames array.
     */
    private Integer[] frames;

    public AnimatedTexture(String nameSpace, String path, String animationPostfix) {
        super(nameSpace, path);
        this.animationPostfix = animationPostfix;
    }

    public AnimatedTexture(String nameSpace, String path, boolean useVanillaName) {
        // With useVanillaName the postfix is ".png", so metadata for x.png comes from
        // x.png.mcmeta; otherwise it comes from x_animation.mcmeta.
        this(nameSpace, path, useVanillaName ? ".png" : "_animation");
    }

    public AnimatedTexture(ResourceLocation location, boolean useVanillaName) {
        this(location.func_110624_b(), location.func_110623_a(), useVanillaName);
    }

    @Override
    public Vec2f getTexOffset(boolean animated) {
        int frame = 0;
        // Each entry lasts frameTime steps of the counter. With frames [0, 1, 2], frameTime 2 and
        // func_82737_E returning 11: 11 % 6 = 5, and 5 / 2 = 2, so frames[2] = 2 and the y offset
        // is 2 * getWidth().
        if (animated && frames != null && frames.length > 0 && Minecraft.func_71410_x().field_71441_e != null) frame = frames[(int) ((Minecraft.func_71410_x().field_71441_e.func_82737_E() % (frames.length * frameTime))  / frameTime)];
        return new Vec2f(0, frame * getWidth());
    }

    @Override
    public void reload() {
        // Replaces the first .png in the location with animationPostfix, then appends .mcmeta.
        ResourceLocation animationLocation = new ResourceLocation(location.toString().replaceFirst(".png", animationPostfix) + ".mcmeta");
        if (Minecraft.func_71410_x().func_195551_G().func_219533_b(animationLocation)) {
            try {
                InputStream inputStream = Minecraft.func_71410_x().func_195551_G().func_199002_a(animationLocation).func_199027_b();
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                JsonObject jsonObject = JSONUtils.func_193839_a(GSON, reader, JsonObject.class);
                // Missing keys leave earlier values in place: frameTime stays 1 or its last value,
                // and frames stays null or its prior array.
                if (jsonObject != null && jsonObject.has("animation")) {
                    JsonObject animation = jsonObject.getAsJsonObject("animation");
                    if (animation != null) {
                        if (animation.has("frametime")) frameTime = animation.get("frametime").getAsInt();
                        if (animation.has("frames")) {
                            JsonArray array = animation.get("frames").getAsJsonArray();
                            List<Integer> list = new ArrayList<>();
                            for (int i = 0; i < array.size(); i++) list.add(array.get(i).getAsInt());
                            frames = list.toArray(new Integer[0]);
                        }
                    }
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
