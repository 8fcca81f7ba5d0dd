// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package com.mojang.datafixers;

/** Names of data-fixer types. */
public interface DSL {
    /** A named data type. */
    @FunctionalInterface
    interface TypeReference {
        String typeName();
    }
}
