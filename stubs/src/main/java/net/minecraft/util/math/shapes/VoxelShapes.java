// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.math.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import net.minecraft.util.math.AxisAlignedBB;

/** Makers and combinations of shapes. */
public final class VoxelShapes {
    private static final VoxelShape EMPTY = new VoxelShape(Collections.<AxisAlignedBB>emptyList());
    private static final VoxelShape FULL_CUBE = new VoxelShape(Collections.singletonList(new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D)));

    private VoxelShapes() {
    }

    /** The empty shape. */
    public static VoxelShape func_197880_a() {
        return EMPTY;
    }

    /** The full block. */
    public static VoxelShape func_197868_b() {
        return FULL_CUBE;
    }

    /** A box shape; empty if it has no volume. */
    public static VoxelShape func_197873_a(double x1, double y1, double z1, double x2, double y2, double z2) {
        AxisAlignedBB box = new AxisAlignedBB(x1, y1, z1, x2, y2, z2);
        if (box.field_72336_d - box.field_72340_a < 1.0E-7D || box.field_72337_e - box.field_72338_b < 1.0E-7D || box.field_72334_f - box.field_72339_c < 1.0E-7D) {
            return EMPTY;
        }
        return new VoxelShape(Collections.singletonList(box));
    }

    /** The shape of the points for which the function of (in first, in second) is true. */
    public static VoxelShape func_197878_a(VoxelShape first, VoxelShape second, IBooleanFunction function) {
        if (function.apply(false, false)) {
            throw new IllegalArgumentException("Cannot combine shapes with a function that is true outside both");
        }
        List<AxisAlignedBB> a = first.func_197756_d();
        List<AxisAlignedBB> b = second.func_197756_d();
        TreeSet<Double> xs = new TreeSet<Double>();
        TreeSet<Double> ys = new TreeSet<Double>();
        TreeSet<Double> zs = new TreeSet<Double>();
        for (List<AxisAlignedBB> list : java.util.Arrays.asList(a, b)) {
            for (AxisAlignedBB box : list) {
                xs.add(box.field_72340_a);
                xs.add(box.field_72336_d);
                ys.add(box.field_72338_b);
                ys.add(box.field_72337_e);
                zs.add(box.field_72339_c);
                zs.add(box.field_72334_f);
            }
        }
        Double[] x = xs.toArray(new Double[0]);
        Double[] y = ys.toArray(new Double[0]);
        Double[] z = zs.toArray(new Double[0]);
        // The result lists one box per run of grid cells along z and merges no further, unlike the
        // game, which simplifies the combined shape, so the box list from func_197756_d can be
        // split differently from the game's.
        List<AxisAlignedBB> result = new ArrayList<AxisAlignedBB>();
        for (int i = 0; i + 1 < x.length; i++) {
            for (int j = 0; j + 1 < y.length; j++) {
                // cells along z are merged into runs
                int runStart = -1;
                for (int k = 0; k + 1 <= z.length; k++) {
                    boolean inside = false;
                    if (k + 1 < z.length) {
                        double cx = (x[i] + x[i + 1]) / 2.0D;
                        double cy = (y[j] + y[j + 1]) / 2.0D;
                        double cz = (z[k] + z[k + 1]) / 2.0D;
                        inside = function.apply(contains(a, cx, cy, cz), contains(b, cx, cy, cz));
                    }
                    if (inside && runStart < 0) {
                        runStart = k;
                    } else if (!inside && runStart >= 0) {
                        result.add(new AxisAlignedBB(x[i], y[j], z[runStart], x[i + 1], y[j + 1], z[k]));
                        runStart = -1;
                    }
                }
            }
        }
        return result.isEmpty() ? EMPTY : new VoxelShape(result);
    }

    private static boolean contains(List<AxisAlignedBB> boxes, double x, double y, double z) {
        for (AxisAlignedBB box : boxes) {
            if (x > box.field_72340_a && x < box.field_72336_d && y > box.field_72338_b && y < box.field_72337_e && z > box.field_72339_c && z < box.field_72334_f) {
                return true;
            }
        }
        return false;
    }
}
