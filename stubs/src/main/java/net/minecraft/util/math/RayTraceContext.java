// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;

/** What a block ray trace should consider: the segment, the block shapes and fluids. */
public class RayTraceContext {
    private final Vector3d startVec;
    private final Vector3d endVec;
    private final BlockMode blockMode;
    private final FluidMode fluidMode;
    private final Entity entity;

    public RayTraceContext(Vector3d startVec, Vector3d endVec, BlockMode blockMode, FluidMode fluidMode, Entity entity) {
        this.startVec = startVec;
        this.endVec = endVec;
        this.blockMode = blockMode;
        this.fluidMode = fluidMode;
        this.entity = entity;
    }

    /** The end of the segment. */
    public Vector3d func_222250_a() {
        return endVec;
    }

    /** The start of the segment. */
    public Vector3d func_222253_b() {
        return startVec;
    }

    public BlockMode getBlockMode() {
        return blockMode;
    }

    public FluidMode getFluidMode() {
        return fluidMode;
    }

    public Entity getEntity() {
        return entity;
    }

    /** Which shape of a block the ray hits. */
    public enum BlockMode {
        COLLIDER,
        OUTLINE,
        VISUAL
    }

    /** Which fluids the ray hits. */
    public enum FluidMode {
        NONE,
        SOURCE_ONLY,
        ANY
    }
}
