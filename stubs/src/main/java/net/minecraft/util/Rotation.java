// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util;

/** A rotation about the vertical axis in quarter turns, clockwise seen from above. */
public enum Rotation {
    NONE(0),
    CLOCKWISE_90(1),
    CLOCKWISE_180(2),
    COUNTERCLOCKWISE_90(3);

    private final int quarterTurns;

    Rotation(int quarterTurns) {
        this.quarterTurns = quarterTurns;
    }

    /** The number of clockwise quarter turns (0 to 3). */
    public int getQuarterTurns() {
        return quarterTurns;
    }

    /** Rotates a direction; up and down stay. */
    public Direction func_185831_a(Direction direction) {
        if (direction.func_176740_k() == Direction.Axis.Y) {
            return direction;
        }
        Direction result = direction;
        for (int i = 0; i < quarterTurns; i++) {
            result = result.rotateYClockwise();
        }
        return result;
    }
}
