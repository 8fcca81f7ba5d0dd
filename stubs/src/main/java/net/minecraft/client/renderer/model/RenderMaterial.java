// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.model;

import net.minecraft.util.ResourceLocation;

/** A texture in an atlas. */
public class RenderMaterial {
    private final ResourceLocation atlasLocation;
    private final ResourceLocation textureLocation;

    public RenderMaterial(ResourceLocation atlasLocation, ResourceLocation textureLocation) {
        this.atlasLocation = atlasLocation;
        this.textureLocation = textureLocation;
    }
}
