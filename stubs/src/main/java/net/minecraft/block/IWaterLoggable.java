// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.block;

/** A block that can hold water in its WATERLOGGED state. */
public interface IWaterLoggable {
}
