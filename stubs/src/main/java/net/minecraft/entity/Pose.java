// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity;

/** Body pose of an entity. */
public enum Pose {
    /**
     * Minecraft also has FALL_FLYING, SWIMMING, SPIN_ATTACK and DYING.
     */
    STANDING,
    SLEEPING,
    CROUCHING
}
