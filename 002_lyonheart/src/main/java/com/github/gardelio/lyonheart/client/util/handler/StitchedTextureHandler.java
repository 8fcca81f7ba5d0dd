/*
 * Collects texture locations to add to one texture atlas. Callers register locations ahead of
 * stitching. On each pre-stitch event whose atlas matches AtlasTexture.field_110575_b, every
 * collected sprite location is added, so textures registered after that event wait for the next
 * stitch.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class StitchedTextureHandler
{
    /**
     * Never cleared, so every registered location is added again on each later stitch; duplicates
     * are kept.
     */
    private static final List<ResourceLocation> TEXTURES_TO_STITCH = new LinkedList<>();

    public static void addTextureToStitch(ResourceLocation textureLocation)
    {
        TEXTURES_TO_STITCH.add(toSpriteLocation(textureLocation));
    }

    public static void addTextureToStitch(ITexture texture)
    {
        addTextureToStitch(texture.getResourceLocation());
    }

    public static ResourceLocation toSpriteLocation(ResourceLocation textureLocation)
    {
        // Example: "lyonheart:textures/item/gun.png" loses ".png" and then "textures/", giving
        // "lyonheart:item/gun". Only the first match of each is removed.
        return new ResourceLocation(textureLocation.toString().replaceFirst(".png", "").replaceFirst("textures/", ""));
    }

    @SubscribeEvent
    public static void onTextureStitch(TextureStitchEvent.Pre event)
    {
        if(event.getMap().func_229223_g_().equals(AtlasTexture.field_110575_b))
        {
            for(ResourceLocation textureLocation : TEXTURES_TO_STITCH)
            {
                event.addSprite(textureLocation);
            }
        }
    }
}
