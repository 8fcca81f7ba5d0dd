/*
 * Holds two client-side ITexture constants, each a SimpleTexture built from the lyonheart
 * namespace and a path under textures/other, for any client code that draws them.
 */
package com.github.gardelio.lyonheart.client.init;

import com.github.gardelio.lyonheart.client.texture.SimpleTexture;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LyonheartTextureInit {
    
    public static final ITexture ICONS = new SimpleTexture("lyonheart", "textures/other/icons");
    public static final ITexture RELOAD_CIRCLE = new SimpleTexture("lyonheart", "textures/other/reload_circle");
}
