// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.math.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.util.math.AxisAlignedBB;

/** A block shape: a union of boxes in block coordinates (0 to 1 for a full block). */
public class VoxelShape {
    private final List<AxisAlignedBB> boxes;

    VoxelShape(List<AxisAlignedBB> boxes) {
        this.boxes = Collections.unmodifiableList(new ArrayList<AxisAlignedBB>(boxes));
    }

    /** Whether the shape has no volume. */
    public boolean func_197766_b() {
        return boxes.isEmpty();
    }

    /** The boxes making up the shape. */
    public List<AxisAlignedBB> func_197756_d() {
        return boxes;
    }

    /** The shape moved by (x, y, z). */
    public VoxelShape func_197751_a(double x, double y, double z) {
        List<AxisAlignedBB> moved = new ArrayList<AxisAlignedBB>();
        for (AxisAlignedBB box : boxes) {
            moved.add(box.func_72317_d(x, y, z));
        }
        return new VoxelShape(moved);
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
