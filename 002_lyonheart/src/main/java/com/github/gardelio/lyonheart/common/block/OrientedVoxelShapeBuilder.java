package com.github.gardelio.lyonheart.common.block;

import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;

import net.minecraft.util.Direction;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.shapes.IBooleanFunction;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;

/**
 * Builds a voxel shape for all four horizontal orientations, with every part rotated to match each orientation.
 */
public class OrientedVoxelShapeBuilder
{
    // Translation vectors for each orientation (how the origin point needs to be translated to the correct position)
    private static final Vector3d[] ROTATED_ORIGINS = new Vector3d[]
    {
        // North/0 has no translation
        Vector3d.field_186680_a,
        // East/1 is inverted X (+1 X)
        new Vector3d(1.0, 0.0, 0.0),
        // South/2 is inverted X and Z (+1 X, +1 Z)
        new Vector3d(1.0, 0.0, 1.0),
        // West/3 is inverted Z (+1 Z)
        new Vector3d(0.0, 0.0, 1.0)
    };

    /**
     * Indexed by Orientation id, in the order NORTH, EAST, SOUTH, WEST.
     */
    private final VoxelShape[] rotatedShapes;

    public OrientedVoxelShapeBuilder(double x0, double y0, double z0, double x1, double y1, double z1)
    {
        rotatedShapes = new VoxelShape[Orientation.values().length];

        Vector3d pos0 = new Vector3d(x0, y0, z0);
        Vector3d pos1 = new Vector3d(x1, y1, z1);

        for (Orientation orientation : Orientation.values())
        {
            rotatedShapes[orientation.getId()] = createOrientedVoxelShape(pos0, pos1, orientation);
        }
    }

    private VoxelShape createOrientedVoxelShape(Vector3d pos0, Vector3d pos1, Orientation orientation)
    {
        Rotation rotation = getRotationFromOrientation(orientation);

        // The corners are rotated about the origin and then moved back into the block by the
        // offset for that orientation. Rotation can swap min and max on an axis, but the box is
        // built from both corners, so their order does not matter. Coordinates are in block units
        // (0 to 1).
        Vector3d rotatedPos0 = ROTATED_ORIGINS[orientation.getId()].func_178787_e(AdvancedMathHelper.rotateVector3d(pos0, rotation));
        Vector3d rotatedPos1 = ROTATED_ORIGINS[orientation.getId()].func_178787_e(AdvancedMathHelper.rotateVector3d(pos1, rotation));

        return VoxelShapes.func_197873_a(rotatedPos0.field_72450_a, rotatedPos0.field_72448_b, rotatedPos0.field_72449_c, rotatedPos1.field_72450_a, rotatedPos1.field_72448_b, rotatedPos1.field_72449_c);
    }

    /**
     * Join an AABB to all orientations of the builder shape where the AABB will be treated as facing north.
     * @param x0 {@link net.minecraft.util.math.AxisAlignedBB#minX}
     * @param y0 {@link net.minecraft.util.math.AxisAlignedBB#minY}
     * @param z0 {@link net.minecraft.util.math.AxisAlignedBB#minZ}
     * @param x1 {@link net.minecraft.util.math.AxisAlignedBB#maxX}
     * @param y1 {@link net.minecraft.util.math.AxisAlignedBB#maxY}
     * @param z1 {@link net.minecraft.util.math.AxisAlignedBB#maxZ}
     * @param function How to join this AABB with the builder shape.
     */
    public void join(double x0, double y0, double z0, double x1, double y1, double z1, IBooleanFunction function)
    {
        Vector3d pos0 = new Vector3d(x0, y0, z0);
        Vector3d pos1 = new Vector3d(x1, y1, z1);

        for (Orientation orientation : Orientation.values())
        {
            // Get the shape with the correct orientation
            VoxelShape toJoin = createOrientedVoxelShape(pos0, pos1, orientation);

            // Each part goes through the same corner transform as the base shape, so all parts
            // stay aligned in every orientation.
            rotatedShapes[orientation.getId()] = VoxelShapes.func_197878_a(rotatedShapes[orientation.getId()], toJoin, function);
        }
    }

    public void moveAllShapes(double x, double y, double z)
    {
        Vector3d offset = new Vector3d(x, y, z);

        for (Orientation orientation : Orientation.values())
        {
            // The offset is a displacement, not a point, so it is rotated but not moved by
            // ROTATED_ORIGINS.
            Vector3d rotatedOffset = AdvancedMathHelper.rotateVector3d(offset, orientation.getRotation());

            rotatedShapes[orientation.getId()] = rotatedShapes[orientation.getId()].func_197751_a(rotatedOffset.field_72450_a, rotatedOffset.field_72448_b, rotatedOffset.field_72449_c);
        }
    }

    /**
     * Shift all shapes in the builder by one orientation step.<br>
     * Each orientation takes the shape of the next one: {@link Direction#NORTH} takes the shape of {@link Direction#EAST},
     * {@link Direction#EAST} that of {@link Direction#SOUTH} and so on, while {@link Direction#WEST} takes the shape of {@link Direction#NORTH}.
     * @return This builder, in the new state
     */
    public OrientedVoxelShapeBuilder rotateAllShapesClockwise()
    {
        // The array rotates left by one slot. After one call NORTH holds the former EAST shape,
        // and four calls bring back the starting state.
        VoxelShape temp = rotatedShapes[0];

        for (int i = 0; i < rotatedShapes.length - 1; i++)
        {
            rotatedShapes[i] = rotatedShapes[i + 1];
        }

        rotatedShapes[rotatedShapes.length - 1] = temp;

        return this;
    }

    /**
     * UP and DOWN have no shape and return null.
     */
    public VoxelShape getShapeForDirection(Direction direction)
    {
        switch (direction)
        {
            case NORTH:
                return rotatedShapes[Orientation.NORTH.getId()];
            case EAST:
                return rotatedShapes[Orientation.EAST.getId()];
            case SOUTH:
                return rotatedShapes[Orientation.SOUTH.getId()];
            case WEST:
                return rotatedShapes[Orientation.WEST.getId()];
        }

        return null;
    }
    
    /**
     * Get a sorted array of all shapes in the builder, where the order is {NORTH, SOUTH, WEST, EAST}. For use in internal implementation.
     */
    public VoxelShape[] getSortedShapes()
    {
        // This order matches Direction's 3D index minus 2: NORTH 0, SOUTH 1, WEST 2, EAST 3.
        return new VoxelShape[]
        {
            rotatedShapes[0],
            rotatedShapes[2],
            rotatedShapes[3],
            rotatedShapes[1]
        };
    }

    /**
     * This must match Orientation.getRotation(), because join and the constructor use this method
     * while moveAllShapes uses the enum. The last return is only a fallback.
     */
    private static Rotation getRotationFromOrientation(Orientation orientation)
    {
        switch (orientation) {
            case NORTH:
                return Rotation.NONE;
            case EAST:
                return Rotation.CLOCKWISE_90;
            case SOUTH:
                return Rotation.CLOCKWISE_180;
            case WEST:
                return Rotation.COUNTERCLOCKWISE_90;
        }

        return Rotation.NONE;
    }

    /**
     * The ids 0 to 3 are used directly as indexes into rotatedShapes and ROTATED_ORIGINS, so they
     * must stay dense and in this order.
     */
    private enum Orientation
    {
        NORTH(0, Rotation.NONE),
        EAST(1, Rotation.CLOCKWISE_90),
        SOUTH(2, Rotation.CLOCKWISE_180),
        WEST(3, Rotation.COUNTERCLOCKWISE_90);

        private final int id;
        private final Rotation rotation;

        Orientation(int id, Rotation rotation)
        {
            this.id = id;
            this.rotation = rotation;
        }

        public int getId()
        {
            return id;
        }

        public Rotation getRotation()
        {
            return rotation;
        }
    }
}
