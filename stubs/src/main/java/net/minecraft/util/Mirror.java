// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util;

/** A mirroring of the horizontal plane. */
public enum Mirror {
    NONE,
    /** Swaps north and south. */
    LEFT_RIGHT,
    /** Swaps east and west. */
    FRONT_BACK;

    /** Mirrors a direction. */
    public Direction func_185803_b(Direction direction) {
        if (this == FRONT_BACK && direction.func_176740_k() == Direction.Axis.X) {
            return direction.func_176734_d();
        }
        if (this == LEFT_RIGHT && direction.func_176740_k() == Direction.Axis.Z) {
            return direction.func_176734_d();
        }
        return direction;
    }
}
