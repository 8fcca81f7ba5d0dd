// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util;

/** The player's movement input of this tick: strafing and forward amounts (-1 to 1). */
public class MovementInput {
    /** Sideways movement. */
    public float field_78902_a;
    /** Forward movement. */
    public float field_192832_b;
}
