// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.model;

/** Bakes the loaded models. */
public class ModelBakery {
}
