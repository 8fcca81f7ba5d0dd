// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

/** The result of tracing a ray: where it hit and what kind of thing. */
public abstract class RayTraceResult {
    protected final Vector3d field_216356_a;

    protected RayTraceResult(Vector3d hitVec) {
        this.field_216356_a = hitVec;
    }

    /** The kind of thing hit. */
    public abstract Type func_216346_c();

    /** The point hit. */
    public Vector3d func_216347_e() {
        return field_216356_a;
    }

    /** The kinds of hit. */
    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }
}
