// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity.player;

/** Skin layers a player can show or hide. */
public enum PlayerModelPart {
    /**
     * These are only three of the game's seven parts, so the ordinals differ.
     */
    CAPE,
    LEFT_SLEEVE,
    RIGHT_SLEEVE
}
