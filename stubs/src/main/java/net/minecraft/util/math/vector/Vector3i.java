// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.math.vector;

import net.minecraft.util.Direction;

/** An immutable integer 3-vector. */
public class Vector3i implements Comparable<Vector3i> {
    /**
     * These fields are final here, so a position never changes once made; in the game they are not
     * final, and its mutable block position changes them through setters.
     */
    private final int x;
    private final int y;
    private final int z;

    public Vector3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3i(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** The x coordinate. */
    public int func_177958_n() {
        return x;
    }

    /** The y coordinate. */
    public int func_177956_o() {
        return y;
    }

    /** The z coordinate. */
    public int func_177952_p() {
        return z;
    }

    /** The coordinate on the axis. */
    public int func_243648_a(Direction.Axis axis) {
        return axis == Direction.Axis.X ? x : axis == Direction.Axis.Y ? y : z;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Vector3i)) {
            return false;
        }
        Vector3i v = (Vector3i) o;
        return x == v.func_177958_n() && y == v.func_177956_o() && z == v.func_177952_p();
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public int compareTo(Vector3i o) {
        if (y != o.func_177956_o()) {
            return y - o.func_177956_o();
        }
        if (z != o.func_177952_p()) {
            return z - o.func_177952_p();
        }
        return x - o.func_177958_n();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
