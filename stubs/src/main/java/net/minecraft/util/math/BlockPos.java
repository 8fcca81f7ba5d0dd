// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.math;

import net.minecraft.util.Direction;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.vector.Vector3i;

/** An immutable block position. */
public class BlockPos extends Vector3i {
    /** The origin. */
    public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    /** The block containing the point (coordinates floored). */
    public BlockPos(double x, double y, double z) {
        super(x, y, z);
    }

    public BlockPos(Vector3i v) {
        this(v.func_177958_n(), v.func_177956_o(), v.func_177952_p());
    }

    /** this + (x, y, z) */
    public BlockPos func_177982_a(int x, int y, int z) {
        return x == 0 && y == 0 && z == 0 ? this : new BlockPos(func_177958_n() + x, func_177956_o() + y, func_177952_p() + z);
    }

    /** this + v */
    public BlockPos func_177971_a(Vector3i v) {
        return func_177982_a(v.func_177958_n(), v.func_177956_o(), v.func_177952_p());
    }

    /** this - v */
    public BlockPos func_177973_b(Vector3i v) {
        return func_177982_a(-v.func_177958_n(), -v.func_177956_o(), -v.func_177952_p());
    }

    /** The neighbour in the direction. */
    public BlockPos func_177972_a(Direction direction) {
        return func_177982_a(direction.func_82601_c(), direction.func_96559_d(), direction.func_82599_e());
    }

    /** Moved by the amount along the axis. */
    public BlockPos func_241872_a(Direction.Axis axis, int amount) {
        if (amount == 0) {
            return this;
        }
        return func_177982_a(axis == Direction.Axis.X ? amount : 0, axis == Direction.Axis.Y ? amount : 0, axis == Direction.Axis.Z ? amount : 0);
    }

    /** Rotated about the vertical axis through the origin. */
    public BlockPos func_190942_a(Rotation rotation) {
        int x = func_177958_n();
        int y = func_177956_o();
        int z = func_177952_p();
        switch (rotation) {
            case CLOCKWISE_90:
                return new BlockPos(-z, y, x);
            case CLOCKWISE_180:
                return new BlockPos(-x, y, -z);
            case COUNTERCLOCKWISE_90:
                return new BlockPos(z, y, -x);
            default:
                return this;
        }
    }
}
