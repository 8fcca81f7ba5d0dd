// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.network.play;

import net.minecraft.network.INetHandler;

/** Handles, on the client, the packets the server sends while playing. */
public interface IClientPlayNetHandler extends INetHandler {
}
