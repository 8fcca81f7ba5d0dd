// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity;

/** Width and height of an entity's bounding box. */
public class EntitySize {
    public final float field_220315_a;
    public final float field_220316_b;

    public EntitySize(float width, float height) {
        this.field_220315_a = width;
        this.field_220316_b = height;
    }

    /**
     * Real version also marks this size as scalable, unlike fixed sizes.
     */
    public static EntitySize func_220311_c(float width, float height) {
        return new EntitySize(width, height);
    }
}
