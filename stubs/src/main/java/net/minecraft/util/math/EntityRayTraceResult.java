// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;

/** A ray hit on an entity. */
public class EntityRayTraceResult extends RayTraceResult {
    private final Entity entity;

    public EntityRayTraceResult(Entity entity, Vector3d hitVec) {
        super(hitVec);
        this.entity = entity;
    }

    /** The entity hit. */
    public Entity func_216348_a() {
        return entity;
    }

    @Override
    public Type func_216346_c() {
        return Type.ENTITY;
    }
}
