/*
 * After the stock player pose is set, posts a PlayerAnimationEvent.AnimateModel so listeners can
 * change the model. It then copies six parts onto their paired parts with func_217177_a.
 */
package com.github.gardelio.lyonheart.mixin;

import com.github.gardelio.lyonheart.client.event.PlayerAnimationEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.common.MinecraftForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerModel.class)
public class PlayerModelMixin {

    @Inject(method = "setupAnim", at = @At("TAIL"))
    public void onSetupAnim(LivingEntity living, float animationPosition, float animationSpeed, float bob, float yBodyHeadRotDiff, float xRot, CallbackInfo info) {
        if (living instanceof PlayerEntity) {
            PlayerModel<?> playerModel = (PlayerModel<?>) (Object) this;
            // The event is posted before the copies, so changes listeners make to the source parts
            // reach the paired parts too. Posting afterwards would leave the pairs on the stock
            // pose.
            MinecraftForge.EVENT_BUS.post(new PlayerAnimationEvent.AnimateModel((PlayerEntity) living, playerModel, Minecraft.func_71410_x().func_184121_ak()));
            // Each pair copies from the argument part into the receiver, for example from
            // field_178722_k into field_178733_c.
            playerModel.field_178733_c.func_217177_a(playerModel.field_178722_k);
            playerModel.field_178731_d.func_217177_a(playerModel.field_178721_j);
            playerModel.field_178734_a.func_217177_a(playerModel.field_178724_i);
            playerModel.field_178732_b.func_217177_a(playerModel.field_178723_h);
            playerModel.field_178730_v.func_217177_a(playerModel.field_78115_e);
            playerModel.field_178720_f.func_217177_a(playerModel.field_78116_c);
        }
    }

}
