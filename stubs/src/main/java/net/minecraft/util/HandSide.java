// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util;

/** The side, left or right, of a hand. */
public enum HandSide {
    LEFT,
    RIGHT;

    /** The other side. */
    public HandSide func_188468_a() {
        return this == LEFT ? RIGHT : LEFT;
    }
}
