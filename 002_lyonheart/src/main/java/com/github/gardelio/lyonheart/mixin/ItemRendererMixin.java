/*
 * Draws items in one override color when one is set. Before each quad list is drawn,
 * ItemColorOverrideHandler is asked for a color; if there is one, every quad is emitted with that
 * RGBA and the normal colored drawing is cancelled. After the whole model's quad lists are done,
 * the handler is reset. So the color must be set before the model renders, and it lasts only for
 * that one model.
 */
package com.github.gardelio.lyonheart.mixin;

import com.github.gardelio.lyonheart.client.util.handler.ItemColorOverrideHandler;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.List;

import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.model.BakedQuad;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemRenderer.class)
public class ItemRendererMixin {

    @Inject(method = "renderQuadList", at = @At("HEAD"), cancellable = true)
    public void onRenderQuadList(MatrixStack matrixStack, IVertexBuilder iVertexBuilder, List<BakedQuad> bakedQuads, ItemStack stack, int light, int overlay, CallbackInfo info) {
        // A null result means no override and the normal path runs; otherwise indexes 0 to 3 are
        // read as red, green, blue and alpha.
        float[] overrideColor = ItemColorOverrideHandler.getColor();
        if(overrideColor != null) {
            // Render all quads tinted with the override color instead of the default item colors
            bakedQuads.forEach(bakedQuad -> {
                iVertexBuilder.addVertexData(matrixStack.func_227866_c_(), bakedQuad, overrideColor[0], overrideColor[1], overrideColor[2], overrideColor[3], light, overlay, true);
            });
            // Cancelling at HEAD skips the original body, so the quads are not drawn a second time
            // in their default colors.
            info.cancel();
        }
    }

    /**
     * TAIL runs after every quad list of the model has been drawn, so the reset cannot cut the
     * override short partway through the model, and the color does not carry over to the next
     * item.
     */
    @Inject(method = "renderModelLists", at = @At("TAIL"))
    public void onRenderModelLists(IBakedModel bakedModel, ItemStack stack, int light, int overlay, MatrixStack matrixStack, IVertexBuilder iVertexBuilder, CallbackInfo info) {
        ItemColorOverrideHandler.reset();
    }
}
