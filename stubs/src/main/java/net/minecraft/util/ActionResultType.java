// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util;

/** The outcome of an interaction. */
public enum ActionResultType {
    /**
     * The game's enum also has FAIL.
     */
    SUCCESS,
    CONSUME,
    PASS
}
