// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity;

/** What makes an entity move. */
public enum MoverType {
    /**
     * Minecraft also has PISTON, SHULKER_BOX and SHULKER.
     */
    SELF,
    PLAYER
}
