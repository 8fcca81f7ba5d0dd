// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity;

/** Spawn group of an entity type. */
public enum EntityClassification {
    MONSTER,
    CREATURE,
    /**
     * Real enum also has AMBIENT, WATER_CREATURE and WATER_AMBIENT.
     */
    MISC
}
