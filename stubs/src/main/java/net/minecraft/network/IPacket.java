// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.network;

/** A packet handled by a handler of type T. */
public interface IPacket<T extends INetHandler> {
}
