// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.common.util;

import javax.annotation.Nonnull;

/** A consumer of a non-null value. */
@FunctionalInterface
public interface NonNullConsumer<T> {
    void accept(@Nonnull T t);
}
