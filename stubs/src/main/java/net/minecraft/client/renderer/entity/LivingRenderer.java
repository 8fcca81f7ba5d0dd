// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;

/**
 * Draws a living entity: poses its model from the entity's state (attack progress, riding, child,
 * body and head turn, limb swing), applies the body rotation and the -1,-1,1 model flip, draws the
 * model and then its layers.
 */
public abstract class LivingRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements IEntityRenderer<T, M> {
    protected M field_77045_g;
    protected final List<LayerRenderer<T, M>> field_177097_h = new ArrayList<>();

    public LivingRenderer(EntityRendererManager renderManager, M model, float shadowSize) {
        super(renderManager);
        this.field_77045_g = model;
    }

    /** Adds a layer. */
    public final boolean func_177094_a(LayerRenderer<T, M> layer) {
        return this.field_177097_h.add(layer);
    }

    @Override
    public M func_217764_d() {
        return this.field_77045_g;
    }

    @Override
    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        // Unlike the game, no RenderLivingEvent is posted and a rider's head turn is not clamped.
        matrixStack.func_227860_a_();
        this.field_77045_g.field_217112_c = this.func_77040_d(entity, partialTicks);
        boolean sitting = entity.func_184218_aH() && entity.func_184187_bx() != null && entity.func_184187_bx().shouldRiderSit();
        this.field_77045_g.field_217113_d = sitting;
        this.field_77045_g.field_217114_e = entity.func_70631_g_();
        float bodyYaw = MathHelper.func_219805_h(partialTicks, entity.field_70760_ar, entity.field_70761_aq);
        float headYaw = MathHelper.func_219805_h(partialTicks, entity.field_70758_at, entity.field_70759_as);
        float netHeadYaw = headYaw - bodyYaw;
        float headPitch = MathHelper.func_219799_g(partialTicks, entity.field_70127_C, entity.field_70125_A);
        float ageInTicks = this.func_77044_a(entity, partialTicks);
        this.func_225621_a_(entity, matrixStack, ageInTicks, bodyYaw, partialTicks);
        matrixStack.func_227862_a_(-1.0F, -1.0F, 1.0F);
        this.func_225620_a_(entity, matrixStack, partialTicks);
        matrixStack.func_227861_a_(0.0D, -1.501F, 0.0D);
        float limbSwingAmount = 0.0F;
        float limbSwing = 0.0F;
        if (!sitting && entity.func_70089_S()) {
            limbSwingAmount = Math.min(1.0F, MathHelper.func_219799_g(partialTicks, entity.field_184618_aE, entity.field_70721_aZ));
            limbSwing = entity.field_184619_aG - entity.field_70721_aZ * (1.0F - partialTicks);
            if (entity.func_70631_g_()) {
                limbSwing *= 3.0F;
            }
        }
        this.field_77045_g.func_212843_a_(entity, limbSwing, limbSwingAmount, partialTicks);
        this.field_77045_g.func_225597_a_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        boolean visible = this.func_225622_a_(entity);
        PlayerEntity viewer = Minecraft.func_71410_x() != null ? Minecraft.func_71410_x().field_71439_g : null;
        boolean translucent = !visible && viewer != null && !entity.func_98034_c(viewer);
        RenderType renderType = this.func_230496_a_(entity, visible, translucent, false);
        if (renderType != null) {
            IVertexBuilder vertexBuilder = buffer.getBuffer(renderType);
            // Always v 10 here; the game uses v 3 while the entity is hurt or dying, giving the
            // red flash.
            int overlay = func_229117_c_(entity, this.func_225625_b_(entity, partialTicks));
            this.field_77045_g.func_225598_a_(matrixStack, vertexBuilder, packedLight, overlay, 1.0F, 1.0F, 1.0F, translucent ? 0.15F : 1.0F);
        }
        if (!entity.func_175149_v()) {
            for (LayerRenderer<T, M> layer : this.field_177097_h) {
                layer.func_225628_a_(matrixStack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
            }
        }
        matrixStack.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    /** The render type of the model: solid when visible, translucent when seen through invisibility, else none. */
    protected RenderType func_230496_a_(T entity, boolean visible, boolean translucent, boolean glowing) {
        if (translucent) {
            return RenderType.func_228644_e_(this.func_110775_a(entity));
        }
        return visible ? this.field_77045_g.func_228282_a_(this.func_110775_a(entity)) : null;
    }

    /** Packs the white flash progress (u, 0-15) and the no-hurt-flash v (10) into overlay coordinates. */
    public static int func_229117_c_(LivingEntity entity, float whiteOverlayProgress) {
        int u = (int) (whiteOverlayProgress * 15.0F);
        return u | 10 << 16;
    }

    /** Whether the entity's body is drawn; the stand-in has no invisibility. */
    protected boolean func_225622_a_(T entity) {
        // Always true here; the game returns false for invisible entities.
        return true;
    }

    /** Rotates by the body yaw. */
    protected void func_225621_a_(T entity, MatrixStack matrixStack, float ageInTicks, float rotationYaw, float partialTicks) {
        // Only the yaw is applied; the game also turns dying, sleeping and upside-down named
        // entities.
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F - rotationYaw));
    }

    /** The attack swing progress. */
    protected float func_77040_d(T entity, float partialTicks) {
        return entity.func_70678_g(partialTicks);
    }

    /** Age in ticks with the partial tick. */
    protected float func_77044_a(T entity, float partialTicks) {
        return entity.field_70173_aa + partialTicks;
    }

    /** Scales the model before drawing. */
    protected void func_225620_a_(T entity, MatrixStack matrixStack, float partialTicks) {
    }

    /** Progress of the white flash (creeper swell); none for plain entities. */
    protected float func_225625_b_(T entity, float partialTicks) {
        return 0.0F;
    }

    /** Shows the name of entities other than the viewer that the viewer can see. */
    @Override
    protected boolean func_177070_b(T entity) {
        Minecraft minecraft = Minecraft.func_71410_x();
        PlayerEntity viewer = minecraft != null ? minecraft.field_71439_g : null;
        return viewer != null && entity != viewer && !entity.func_98034_c(viewer);
    }
}
