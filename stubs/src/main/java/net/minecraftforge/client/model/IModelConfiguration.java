// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.client.model;

import net.minecraft.client.renderer.model.RenderMaterial;

/** The model file's settings for its geometry (textures by name, ...). */
public interface IModelConfiguration {

    /** The material a texture name ("particle", "#layer0", ...) stands for. */
    RenderMaterial resolveTexture(String name);
}
