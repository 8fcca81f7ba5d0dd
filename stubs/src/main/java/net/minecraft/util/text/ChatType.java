// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.text;

/** Where a chat message shows: the chat, as a system line, or above the hotbar. */
public enum ChatType {
    CHAT,
    SYSTEM,
    GAME_INFO;
}
