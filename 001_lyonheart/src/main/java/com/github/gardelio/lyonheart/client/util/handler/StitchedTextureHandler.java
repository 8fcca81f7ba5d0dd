/*
 * Collects texture locations and adds them as sprites when the block atlas is stitched. Locations
 * are turned into sprite form as they are added, and onTextureStitch adds every collected one
 * while ignoring other atlases.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class StitchedTextureHandler {

    private static final List<ResourceLocation> TEXTURES_TO_STITCH = new LinkedList<>();
    
    public static void addTextureToStitch(ResourceLocation textureLocation) {
        TEXTURES_TO_STITCH.add(toSpriteLocation(textureLocation));
    }
    
    public static void addTextureToStitch(ITexture texture) {
        addTextureToStitch(texture.getResourceLocation());
    }
    
    public static ResourceLocation toSpriteLocation(ResourceLocation textureLocation) {
        // Removes the first ".png" match and then the first "textures/", so
        // "lyonheart:textures/item/gun.png" becomes "lyonheart:item/gun".
        return new ResourceLocation(textureLocation.toString().replaceFirst(".png", "").replaceFirst("textures/", ""));
    }
    
    @SubscribeEvent
    public static void onTextureStitch(TextureStitchEvent.Pre event) {
        if(event.getMap().func_229223_g_().equals(AtlasTexture.field_110575_b)) {
            for (ResourceLocation textureLocation : TEXTURES_TO_STITCH) {
                event.addSprite(textureLocation);
            }
        }
    }

}
