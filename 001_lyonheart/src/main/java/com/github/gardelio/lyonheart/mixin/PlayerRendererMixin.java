/*
 * Brackets the stock player rotation setup with PlayerAnimationEvent.Rotate.Pre and Post events.
 * This lets listeners add transforms to the pose stack or skip the stock rotations.
 */
package com.github.gardelio.lyonheart.mixin;

import com.github.gardelio.lyonheart.client.event.PlayerAnimationEvent;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraftforge.common.MinecraftForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerRenderer.class)
public class PlayerRendererMixin {

    @Inject(method = "setupRotations", at = @At("HEAD"), cancellable = true)
    protected void onSetupRotationsHead(AbstractClientPlayerEntity player, MatrixStack matrixStack, float bob, float yBodyRot, float partialTick, CallbackInfo info) {
        // Forge's post returns true when the event is cancelled. Cancelling here returns before
        // the stock rotations run, and it also skips the Post event because the tail hook is never
        // reached.
        if (MinecraftForge.EVENT_BUS.post(new PlayerAnimationEvent.Rotate.Pre(matrixStack, player, ((PlayerRenderer)(Object)this).func_217764_d(), partialTick))) info.cancel();
    }

    @Inject(method = "setupRotations", at = @At("TAIL"))
    protected void onSetupRotationsTail(AbstractClientPlayerEntity player, MatrixStack matrixStack, float bob, float yBodyRot, float partialTick, CallbackInfo info) {
        // Runs after the stock rotations, so transforms pushed here stack on top of them.
        MinecraftForge.EVENT_BUS.post(new PlayerAnimationEvent.Rotate.Post(matrixStack, player, ((PlayerRenderer)(Object)this).func_217764_d(), partialTick));
    }

}
