/*
 * Declares client-only rendering hooks typed to a tile-entity class: one for a bare model, one for
 * a given tile entity, and one for an item stack with a camera transform and an in-hand flag. Each
 * hook takes colour as separate red, green, blue and alpha floats next to packed light and overlay
 * values. Each body is empty, so a call draws nothing unless overridden.
 */
package com.github.gardelio.lyonheart.client.render.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class Renderer<T extends TileEntity>
{
    @SuppressWarnings("unused")
    public void render(MatrixStack matrixStack, IRenderTypeBuffer iRenderTypeBuffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha)
    {

    }

    /**
     * partialTicks is the fraction of the current game tick, the usual input for smoothing motion
     * between ticks.
     */
    @SuppressWarnings("unused")
    public void renderTileEntity(T tileEntityIn, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int combinedLightIn, int combinedOverlayIn, float red, float green, float blue, float alpha, float partialTicks)
    {

    }

    @SuppressWarnings({"unused"})
    public void renderItem(ItemStack itemStackIn, ItemCameraTransforms.TransformType transformType, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int combinedLightIn, int combinedOverlayIn, float red, float green, float blue, float alpha, boolean isInHand)
    {

    }
}
