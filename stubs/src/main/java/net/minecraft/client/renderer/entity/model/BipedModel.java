// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.entity.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;

/**
 * A two-legged model: head, hat layer, body, two arms and two legs. Posing swings arms and legs
 * opposite to each other with the walk, turns the head, bends the limbs when sitting and swings
 * the attacking arm.
 */
public class BipedModel<T extends LivingEntity> extends EntityModel<T> implements IHasArm {
    public ModelRenderer field_78116_c;
    public ModelRenderer field_178720_f;
    public ModelRenderer field_78115_e;
    public ModelRenderer field_178723_h;
    public ModelRenderer field_178724_i;
    public ModelRenderer field_178721_j;
    public ModelRenderer field_178722_k;

    /**
     * Unlike the game's BipedModel, this stub ignores modelSize and gives the parts no boxes; the
     * game builds each part's box, inflated by modelSize.
     */
    public BipedModel(float modelSize) {
        this.field_78116_c = new ModelRenderer(this);
        this.field_178720_f = new ModelRenderer(this);
        this.field_78115_e = new ModelRenderer(this);
        this.field_178723_h = new ModelRenderer(this);
        this.field_178723_h.func_78793_a(-5.0F, 2.0F, 0.0F);
        this.field_178724_i = new ModelRenderer(this);
        this.field_178724_i.func_78793_a(5.0F, 2.0F, 0.0F);
        this.field_178721_j = new ModelRenderer(this);
        this.field_178721_j.func_78793_a(-1.9F, 12.0F, 0.0F);
        this.field_178722_k = new ModelRenderer(this);
        this.field_178722_k.func_78793_a(1.9F, 12.0F, 0.0F);
    }

    @Override
    public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float degToRad = (float) Math.PI / 180.0F;
        this.field_78116_c.field_78796_g = netHeadYaw * degToRad;
        this.field_78116_c.field_78795_f = headPitch * degToRad;
        this.field_78115_e.field_78796_g = 0.0F;
        float walk = limbSwing * 0.6662F;
        this.field_178723_h.field_78795_f = MathHelper.func_76134_b(walk + (float) Math.PI) * limbSwingAmount;
        this.field_178724_i.field_78795_f = MathHelper.func_76134_b(walk) * limbSwingAmount;
        this.field_178723_h.field_78796_g = 0.0F;
        this.field_178724_i.field_78796_g = 0.0F;
        this.field_178723_h.field_78808_h = 0.0F;
        this.field_178724_i.field_78808_h = 0.0F;
        this.field_178721_j.field_78795_f = MathHelper.func_76134_b(walk) * 1.4F * limbSwingAmount;
        this.field_178722_k.field_78795_f = MathHelper.func_76134_b(walk + (float) Math.PI) * 1.4F * limbSwingAmount;
        this.field_178721_j.field_78796_g = 0.0F;
        this.field_178722_k.field_78796_g = 0.0F;
        // For sitting, the game bends both legs to -1.4137167 rather than -1.4, and also tilts
        // them slightly sideways; this stub leaves that sideways tilt at whatever it was.
        if (this.field_217113_d) {
            this.field_178723_h.field_78795_f -= (float) Math.PI / 5.0F;
            this.field_178724_i.field_78795_f -= (float) Math.PI / 5.0F;
            this.field_178721_j.field_78795_f = -1.4F;
            this.field_178721_j.field_78796_g = (float) Math.PI / 10.0F;
            this.field_178722_k.field_78795_f = -1.4F;
            this.field_178722_k.field_78796_g = -(float) Math.PI / 10.0F;
        }
        this.func_230486_a_(entity, ageInTicks);
        this.field_178720_f.func_217177_a(this.field_78116_c);
    }

    /** Swings the arm of the attacking hand by the attack progress. */
    protected void func_230486_a_(T entity, float ageInTicks) {
        if (this.field_217112_c <= 0.0F) {
            return;
        }
        HandSide side = entity.field_184622_au == Hand.OFF_HAND ? entity.func_184591_cq().func_188468_a() : entity.func_184591_cq();
        ModelRenderer arm = side == HandSide.LEFT ? this.field_178724_i : this.field_178723_h;
        // The game's attack swing also pulls the arm by a head-pitch term and turns and rolls it,
        // and it moves the shoulders with the body turn; this stub keeps only this tilt and the
        // body turn.
        float swing = MathHelper.func_76126_a(this.field_217112_c * (float) Math.PI);
        arm.field_78795_f -= swing * 1.2F;
        this.field_78115_e.field_78796_g = MathHelper.func_76126_a(MathHelper.func_76129_c(this.field_217112_c) * (float) Math.PI * 2.0F) * 0.2F * (side == HandSide.LEFT ? -1.0F : 1.0F);
    }

    /** Draws the parts. */
    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        ModelRenderer[] parts = {this.field_78116_c, this.field_78115_e, this.field_178723_h, this.field_178724_i, this.field_178721_j, this.field_178722_k, this.field_178720_f};
        for (ModelRenderer part : parts) {
            part.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    /** Moves the stack to the arm on the given side. */
    @Override
    public void func_225599_a_(HandSide side, MatrixStack matrixStack) {
        (side == HandSide.LEFT ? this.field_178724_i : this.field_178723_h).func_228307_a_(matrixStack);
    }
}
