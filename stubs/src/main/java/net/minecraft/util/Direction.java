// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util;

import java.util.Iterator;
import java.util.function.Predicate;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.math.vector.Vector3i;

/** The six block faces. Index order: down, up, north, south, west, east. */
public enum Direction implements IStringSerializable {
    DOWN(0, 1, -1, "down", Axis.Y, 0, -1, 0),
    UP(1, 0, -1, "up", Axis.Y, 0, 1, 0),
    NORTH(2, 3, 2, "north", Axis.Z, 0, 0, -1),
    SOUTH(3, 2, 0, "south", Axis.Z, 0, 0, 1),
    WEST(4, 5, 1, "west", Axis.X, -1, 0, 0),
    EAST(5, 4, 3, "east", Axis.X, 1, 0, 0);

    private static final Direction[] BY_INDEX = {DOWN, UP, NORTH, SOUTH, WEST, EAST};
    /** Horizontal directions clockwise seen from above, starting south. */
    private static final Direction[] BY_HORIZONTAL_INDEX = {SOUTH, WEST, NORTH, EAST};

    private final int index;
    private final int opposite;
    private final int horizontalIndex;
    private final String name;
    private final Axis axis;
    private final Vector3i vec;

    Direction(int index, int opposite, int horizontalIndex, String name, Axis axis, int x, int y, int z) {
        this.index = index;
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.name = name;
        this.axis = axis;
        this.vec = new Vector3i(x, y, z);
    }

    /** The direction with the index (taken modulo 6). */
    public static Direction func_82600_a(int index) {
        return BY_INDEX[Math.abs(index % BY_INDEX.length)];
    }

    /** The index: 0 down, 1 up, 2 north, 3 south, 4 west, 5 east. */
    public int func_176745_a() {
        return index;
    }

    /** The index among the horizontal directions (south 0, west 1, north 2, east 3), -1 for up and down. */
    public int getHorizontalIndex() {
        return horizontalIndex;
    }

    /** The horizontal direction with the index (modulo 4). */
    public static Direction byHorizontalIndex(int index) {
        return BY_HORIZONTAL_INDEX[Math.abs(index % 4)];
    }

    /** The opposite direction. */
    public Direction func_176734_d() {
        return BY_INDEX[opposite];
    }

    /** The axis of this direction. */
    public Axis func_176740_k() {
        return axis;
    }

    /** The unit offset of this direction. */
    public Vector3i func_176730_m() {
        return vec;
    }

    /** The unit offset as a float vector. */
    public Vector3f func_229386_k_() {
        return new Vector3f(vec.func_177958_n(), vec.func_177956_o(), vec.func_177952_p());
    }

    /** The x offset. */
    public int func_82601_c() {
        return vec.func_177958_n();
    }

    /** The y offset. */
    public int func_96559_d() {
        return vec.func_177956_o();
    }

    /** The z offset. */
    public int func_82599_e() {
        return vec.func_177952_p();
    }

    /** The next horizontal direction clockwise seen from above; fails for up and down. */
    public Direction rotateYClockwise() {
        if (horizontalIndex < 0) {
            throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        }
        return byHorizontalIndex(horizontalIndex + 1);
    }

    /** The next horizontal direction counter-clockwise seen from above; fails for up and down. */
    public Direction rotateYCounterClockwise() {
        if (horizontalIndex < 0) {
            throw new IllegalStateException("Unable to get CCW facing of " + this);
        }
        return byHorizontalIndex(horizontalIndex + 3);
    }

    @Override
    public String func_176610_l() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    /** The three axes. */
    public enum Axis implements IStringSerializable, Predicate<Direction> {
        X("x"),
        Y("y"),
        Z("z");

        private final String name;

        Axis(String name) {
            this.name = name;
        }

        @Override
        public boolean test(Direction direction) {
            return direction != null && direction.func_176740_k() == this;
        }

        @Override
        public String func_176610_l() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** Horizontal and vertical sets of directions. */
    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST),
        VERTICAL(UP, DOWN);

        private final Direction[] directions;

        Plane(Direction... directions) {
            this.directions = directions;
        }

        @Override
        public boolean test(Direction direction) {
            if (direction == null) {
                return false;
            }
            for (Direction d : directions) {
                if (d == direction) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Iterator<Direction> iterator() {
            return java.util.Arrays.asList(directions).iterator();
        }
    }
}
