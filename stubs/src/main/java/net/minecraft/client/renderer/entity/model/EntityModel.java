// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.entity.model;

import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.Model;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

/** A model of an entity, posed each frame from the entity's state. */
public abstract class EntityModel<T extends Entity> extends Model {
    /** Attack swing progress, 0-1. */
    public float field_217112_c;
    /** Whether the entity sits (riding). */
    public boolean field_217113_d;
    /** Whether the entity is a child. */
    public boolean field_217114_e;

    protected EntityModel() {
        this(RenderType::func_228640_c_);
    }

    protected EntityModel(Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
    }

    /** Poses the parts from limb swing, swing amount, age in ticks, head yaw and head pitch. */
    public abstract void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);

    /** Pose changes that need the partial tick. */
    public void func_212843_a_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
    }
}
