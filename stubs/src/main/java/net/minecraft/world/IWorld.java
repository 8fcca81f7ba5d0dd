// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world;

/** A world that can be read and changed. */
public interface IWorld extends IWorldReader, IWorldWriter {
}
