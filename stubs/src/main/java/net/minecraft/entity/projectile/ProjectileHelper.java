// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity.projectile;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;

/** Hit tests for projectiles. */
public final class ProjectileHelper {
    /**
     * What the projectile hits this tick: the first block along its motion, or an entity passing
     * the filter whose box (grown by 0.3) the path up to that block crosses, whichever is nearer.
     */
    public static RayTraceResult func_234618_a_(Entity projectile, Predicate<Entity> filter) {
        Vector3d motion = projectile.func_213322_ci();
        Vector3d start = projectile.func_213303_ch();
        Vector3d end = start.func_178787_e(motion);
        RayTraceResult hit = projectile.field_70170_p.func_217299_a(new RayTraceContext(start, end, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, projectile));
        if (hit.func_216346_c() != RayTraceResult.Type.MISS) {
            end = hit.func_216347_e();
        }
        EntityRayTraceResult entityHit = func_221273_a(projectile, start, end, projectile.func_174813_aQ().func_216361_a(motion).func_186662_g(1.0D), filter);
        return entityHit != null ? entityHit : hit;
    }

    /** The nearest entity (not the shooter) passing the filter whose box grown by 0.3 the segment crosses. */
    @Nullable
    public static EntityRayTraceResult func_221273_a(Entity shooter, Vector3d start, Vector3d end, AxisAlignedBB area, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        Entity found = null;
        Vector3d foundAt = null;
        for (Entity entity : shooter.field_70170_p.func_175674_a(shooter, area, filter)) {
            AxisAlignedBB box = entity.func_174813_aQ().func_186662_g(0.3D);
            double t = clip(box, start, end);
            if (t >= 0.0D) {
                Vector3d at = start.func_178787_e(end.func_178788_d(start).func_186678_a(t));
                double dist = at.func_178788_d(start).func_189985_c();
                if (dist < best) {
                    best = dist;
                    found = entity;
                    foundAt = at;
                }
            }
        }
        return found == null ? null : new EntityRayTraceResult(found, foundAt);
    }

    /** Fraction along start-end where the segment enters the box, or -1. */
    private static double clip(AxisAlignedBB box, Vector3d start, Vector3d end) {
        double tMin = 0.0D;
        double tMax = 1.0D;
        double[] s = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
        double[] d = {end.field_72450_a - s[0], end.field_72448_b - s[1], end.field_72449_c - s[2]};
        double[] min = {box.field_72340_a, box.field_72338_b, box.field_72339_c};
        double[] max = {box.field_72336_d, box.field_72337_e, box.field_72334_f};
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-9D) {
                if (s[i] < min[i] || s[i] > max[i]) {
                    return -1.0D;
                }
            } else {
                double t1 = (min[i] - s[i]) / d[i];
                double t2 = (max[i] - s[i]) / d[i];
                tMin = Math.max(tMin, Math.min(t1, t2));
                tMax = Math.min(tMax, Math.max(t1, t2));
                if (tMin > tMax) {
                    return -1.0D;
                }
            }
        }
        return tMin;
    }
}
