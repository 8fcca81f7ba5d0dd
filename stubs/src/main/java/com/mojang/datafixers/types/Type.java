// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package com.mojang.datafixers.types;

/** A data-fixer type description. */
public abstract class Type<A> {
}
