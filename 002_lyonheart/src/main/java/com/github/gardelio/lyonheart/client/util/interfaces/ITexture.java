/*
 * Describes a client texture by location, size and a texture offset that may differ when animated,
 * and keeps a shared registry whose entries are reloaded together.
 */
package com.github.gardelio.lyonheart.client.util.interfaces;

import com.github.gardelio.lyonheart.common.util.math.Vec2f;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public interface ITexture {

    List<ITexture> REGISTERED_TEXTURES = new LinkedList<>();

    ResourceLocation getResourceLocation();

    Vec2f getTexOffset(boolean animated);

    void reload();

    int getWidth();

    int getHeight();

    /**
     * Calls reload on each registered texture in insertion order.
     */
    static void reloadTextures(){
        REGISTERED_TEXTURES.forEach(ITexture::reload);
    }

}
