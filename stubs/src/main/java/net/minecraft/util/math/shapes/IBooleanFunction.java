// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.math.shapes;

/** Combines "inside first shape" and "inside second shape" into "inside the result". */
@FunctionalInterface
public interface IBooleanFunction {
    boolean apply(boolean inFirst, boolean inSecond);
}
