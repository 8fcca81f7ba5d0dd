// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.client.model.data;

/** A key of model data; keys compare by identity. */
public class ModelProperty<T> {
}
