/*
 * Maps a texture to the RenderType used to draw it; the default overload takes an ITexture and
 * delegates with its ResourceLocation.
 */
package com.github.gardelio.lyonheart.client.util.interfaces;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public interface ITexturedRenderType {

    RenderType getRenderType(ResourceLocation texture);

    default RenderType getRenderType(ITexture texture){
        return getRenderType(texture.getResourceLocation());
    }

}
