/*
 * Declares how a client-side object reports the RenderType it should be drawn with.
 */
package com.github.gardelio.lyonheart.client.util.interfaces;

import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public interface IRenderLayer {

    @OnlyIn(Dist.CLIENT)
    RenderType getRenderLayer();

}
