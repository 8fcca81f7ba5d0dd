/*
 * Base renderer that draws an entity's model with a texture chosen for that entity, then hands off
 * to the parent renderer. The model is scaled by getScale with x and y negated, shifted down by a
 * fixed offset and drawn, all between two matrix-stack calls that bracket it. super runs only
 * after the second of those calls.
 */
package com.github.gardelio.lyonheart.client.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
@ParametersAreNonnullByDefault
public abstract class CustomEntityRenderer<T extends Entity, M extends EntityModel<T>> extends EntityRenderer<T> {
    private static final Vector3d SCALE = new Vector3d(1, 1, 1);
    protected final M model;

    public CustomEntityRenderer(EntityRendererManager manager, M model) {
        super(manager);
        this.model = model;
    }

    @Override
    public void func_225623_a_(T entity, float yRot, float partialTick, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, int packedLight) {
        final Vector3d scale = this.getScale();
        matrixStack.func_227860_a_();
        // Flip the model upright and shift it down to the entity's origin
        matrixStack.func_227862_a_((float)-scale.field_72450_a, (float)-scale.field_72448_b, (float)scale.field_72449_c);
        matrixStack.func_227861_a_(0.0D, -1.5010000467300415D, 0.0D);
        this.model.func_225598_a_(matrixStack, renderTypeBuffer.getBuffer(RenderType.func_228640_c_(this.func_110775_a(entity))), packedLight, 655360, 1.0F, 1.0F, 1.0F, 1.0F);
        matrixStack.func_227865_b_();
        super.func_225623_a_(entity, yRot, partialTick, matrixStack, renderTypeBuffer, packedLight);
    }

    /**
     * Subclasses override this to resize the model; e.g. (2, 2, 2) is applied as (-2, -2, 2). The
     * default returns one shared (1, 1, 1) instance.
     */
    protected Vector3d getScale() {
        return SCALE;
    }
}
