// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.common.util;

import javax.annotation.Nonnull;

/** A supplier that never returns null. */
@FunctionalInterface
public interface NonNullSupplier<T> {
    @Nonnull
    T get();
}
