// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util;

/** The hand holding an item. */
public enum Hand {
    MAIN_HAND,
    OFF_HAND
}
