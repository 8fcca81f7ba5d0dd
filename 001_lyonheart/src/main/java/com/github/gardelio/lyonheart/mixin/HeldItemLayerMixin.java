/*
 * Lets HeldItemOverrideHandler take over drawing held items on player models whenever it reports
 * an override. The stock layer is then cancelled so the items are not drawn twice.
 */
package com.github.gardelio.lyonheart.mixin;

import com.github.gardelio.lyonheart.client.render.HeldItemOverrideHandler;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.layers.HeldItemLayer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HeldItemLayer.class)
public class HeldItemLayerMixin {

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    public void onRender(MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, LivingEntity living, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo info) {
        // Casting through Object lets the mixin call the target's own func_215332_c to get the
        // model this layer draws on.
        EntityModel<?> entityModel = ((HeldItemLayer) (Object) this).func_215332_c();
        if (living instanceof PlayerEntity && entityModel instanceof PlayerModel && HeldItemOverrideHandler.shouldOverrideHeldItemLayer()) {
            // Only the model, pose stack, buffer, light and player are passed on. The limb, tick
            // and head arguments are dropped here.
            HeldItemOverrideHandler.render((PlayerModel) entityModel, matrixStack, buffer, packedLight, (PlayerEntity) living);
            info.cancel();
        }

    }

}
