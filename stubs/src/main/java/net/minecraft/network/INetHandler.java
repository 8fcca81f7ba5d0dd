// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.network;

/** Handles the packets of one connection. */
public interface INetHandler {
}
