// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.entity.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;

/** The player model: the biped plus the outer skin layer (sleeves, trouser legs, jacket). */
public class PlayerModel<T extends LivingEntity> extends BipedModel<T> {
    public ModelRenderer field_178734_a;
    public ModelRenderer field_178732_b;
    public ModelRenderer field_178733_c;
    public ModelRenderer field_178731_d;
    public ModelRenderer field_178730_v;

    /** smallArms: the slim ("Alex") arms, half a pixel lower. */
    public PlayerModel(float modelSize, boolean smallArms) {
        super(modelSize);
        // The game also gives slim arms narrower boxes; this stub only moves the pivots.
        if (smallArms) {
            this.field_178723_h.func_78793_a(-5.0F, 2.5F, 0.0F);
            this.field_178724_i.func_78793_a(5.0F, 2.5F, 0.0F);
        }
        // The game's player model also builds ear and cape parts with their own draw calls; this
        // stub has neither.
        this.field_178734_a = new ModelRenderer(this);
        this.field_178732_b = new ModelRenderer(this);
        this.field_178733_c = new ModelRenderer(this);
        this.field_178731_d = new ModelRenderer(this);
        this.field_178730_v = new ModelRenderer(this);
        this.copyOuterLayer();
    }

    @Override
    public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.func_225597_a_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        this.copyOuterLayer();
    }

    private void copyOuterLayer() {
        this.field_178733_c.func_217177_a(this.field_178722_k);
        this.field_178731_d.func_217177_a(this.field_178721_j);
        this.field_178734_a.func_217177_a(this.field_178724_i);
        this.field_178732_b.func_217177_a(this.field_178723_h);
        this.field_178730_v.func_217177_a(this.field_78115_e);
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        super.func_225598_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        ModelRenderer[] outer = {this.field_178733_c, this.field_178731_d, this.field_178734_a, this.field_178732_b, this.field_178730_v};
        for (ModelRenderer part : outer) {
            part.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
