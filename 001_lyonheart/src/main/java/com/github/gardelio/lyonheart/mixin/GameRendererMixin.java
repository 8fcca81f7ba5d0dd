/*
 * Replaces the camera bob while the player holds an item that reports a positive view-bob strength
 * in either hand. Otherwise the stock bob runs unchanged.
 */
package com.github.gardelio.lyonheart.mixin;

import com.github.gardelio.lyonheart.client.render.RenderArmHelper;
import com.github.gardelio.lyonheart.common.item.base.IViewBobStrength;
import com.github.gardelio.lyonheart.common.util.other.HandSpecificData;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public class GameRendererMixin {

    @Inject(method = "bobView", at = @At("HEAD"), cancellable = true)
    public void onBobView(MatrixStack matrixStack, float partialTicks, CallbackInfo info) {
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        // With no player, nothing is cancelled and the stock bobbing runs.
        if (player != null) {
            HandSpecificData<ItemStack> heldStack = HandSpecificData.fromHand(player, player::func_184586_b);
            // An item that does not implement IViewBobStrength counts as strength 0, so it never
            // triggers the replacement.
            HandSpecificData<Double> viewBobStrength = HandSpecificData.fromHand(player, hand -> heldStack.get(hand).func_77973_b() instanceof IViewBobStrength ? ((IViewBobStrength) heldStack.get(hand).func_77973_b()).getViewBobStrength(player, heldStack.get(hand), partialTicks) : 0D);
            if (viewBobStrength.mainHand() > 0D || viewBobStrength.offHand() > 0D) {
                info.cancel();
                // The stronger hand wins. A main hand of 0.5 and an off hand of 0.8 apply 0.8, and
                // a negative value is ignored when the other hand is positive.
                RenderArmHelper.applyViewBob(player, matrixStack, partialTicks, (float) Math.max(viewBobStrength.mainHand(), viewBobStrength.offHand()));
            }
        }
    }

}
