// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.gen;

/** Makes the terrain of chunks. */
public abstract class ChunkGenerator {
}
