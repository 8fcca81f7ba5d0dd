/*
 * Layers an off-hand swing onto the biped attack pose. For players who can dual wield, a positive
 * off-hand attack value from the dual-wielding capability swings field_178724_i, twists
 * field_78115_e and re-places field_178723_h. The value is read from the capability on each call,
 * so the model keeps no state of its own.
 */
package com.github.gardelio.lyonheart.mixin;

import com.github.gardelio.lyonheart.common.capability.DualWieldingCapabilityHandler;
import com.github.gardelio.lyonheart.common.util.handler.DualWieldingHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.math.MathHelper;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BipedModel.class)
public abstract class BipedModelMixin<T extends LivingEntity> extends EntityModel<T> {

    @Shadow @Final public ModelRenderer field_78116_c;
    @Shadow @Final public ModelRenderer field_78115_e;
    @Shadow @Final public ModelRenderer field_178724_i;
    @Shadow @Final public ModelRenderer field_178723_h;

    @Inject(method = "setupAttackAnimation", at = @At(value = "TAIL"))
    public void onSetupAttackAnimation(LivingEntity entity, float bob, CallbackInfo info) {
        // Only the case where field_184622_au is OFF_HAND and field_82175_bq is set is left to the
        // stock animation.
        if (entity instanceof PlayerEntity && (entity.field_184622_au != Hand.OFF_HAND || !entity.field_82175_bq)) {
            PlayerEntity player = (PlayerEntity) entity;
            if (DualWieldingHandler.canDualWield(player)) {
                entity.getCapability(DualWieldingCapabilityHandler.DUAL_WIELDING_CAP).ifPresent(dualWieldingCap -> {
                    float offHandAttackTime = dualWieldingCap.getOffHandAttackAnim(Minecraft.func_71410_x().func_184121_ak());
                    // Zero or less means there is no off-hand swing, so the return leaves the
                    // stock pose as it is.
                    if (offHandAttackTime <= 0F) return;
                    // These two lines subtract the old field_78115_e.field_78796_g, so they must
                    // run before that value is overwritten below.
                    field_178724_i.field_78796_g -= 2F * field_78115_e.field_78796_g;
                    field_178724_i.field_78795_f -= field_78115_e.field_78796_g;
                    // For example, 0.0625 has a square root of 0.25, giving sin(π/2)·0.2 = 0.2,
                    // while 0.25 gives sin(π)·0.2 = 0.
                    float bodyYRot = MathHelper.func_76126_a(MathHelper.func_76129_c(offHandAttackTime) * ((float) Math.PI * 2F)) * 0.2F;
                    field_78115_e.field_78796_g = field_217112_c <= 0 ? -bodyYRot : 0F;
                    // Both parts are placed 5 units out along the new rotation. At rotation 0,
                    // field_178723_h gets x -5, field_178724_i gets x 5, and both get z 0.
                    field_178723_h.field_78798_e = MathHelper.func_76126_a(field_78115_e.field_78796_g) * 5F;
                    field_178723_h.field_78800_c = -MathHelper.func_76134_b(field_78115_e.field_78796_g) * 5F;
                    field_178724_i.field_78798_e = -MathHelper.func_76126_a(field_78115_e.field_78796_g) * 5F;
                    field_178724_i.field_78800_c = MathHelper.func_76134_b(field_78115_e.field_78796_g) * 5F;
                    field_178723_h.field_78796_g -= field_78115_e.field_78796_g;
                    field_178723_h.field_78795_f -= field_78115_e.field_78796_g;
                    // Squaring twice eases t to 1 - (1 - t)^4. At t = 0.5 this gives 0.9375 and
                    // swing ≈ 0.2, while at t = 0.25 it gives about 0.68 and swing ≈ 0.84.
                    float progress = 1 - offHandAttackTime;
                    progress = progress * progress;
                    progress = progress * progress;
                    progress = 1 - progress;
                    float swing = MathHelper.func_76126_a(progress * (float) Math.PI);
                    // The tilt grows as field_78116_c.field_78795_f drops below 0.7, and it is
                    // weighted by sin(tπ), which peaks at t = 0.5.
                    float tilt = MathHelper.func_76126_a(offHandAttackTime * (float) Math.PI) * -(field_78116_c.field_78795_f - 0.7F) * 0.75F;
                    field_178724_i.field_78795_f = (float) (field_178724_i.field_78795_f - (swing * 1.2D + tilt));
                    field_178724_i.field_78796_g += -bodyYRot * 2.0F;
                    field_178724_i.field_78808_h += MathHelper.func_76126_a(offHandAttackTime * (float) Math.PI) * 0.4F;
                });
            }
        }
    }

}
