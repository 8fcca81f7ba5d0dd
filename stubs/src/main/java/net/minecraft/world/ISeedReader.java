// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world;

/** The world as seen by world generation. */
public interface ISeedReader extends IWorld {
}
