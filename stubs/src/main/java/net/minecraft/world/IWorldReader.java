// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world;

/** Reads a world. */
public interface IWorldReader extends IBlockReader {
}
