// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.model;

/** A model as loaded, before baking. */
public interface IUnbakedModel {
}
