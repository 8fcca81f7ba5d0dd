/*
 * Declares render entry points for a tile entity type T: a general call, one for an item stack
 * with its transform type and hand flag, and one for a given tile entity with a partial tick, each
 * taking light, overlay and colour.
 */
package com.github.gardelio.lyonheart.client.render.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class CompactRenderer<T extends TileEntity>
{
    /**
     * Each method body here is empty, so calling these methods on this class itself draws nothing.
     */
    public void render(final MatrixStack matrixStack, final IRenderTypeBuffer buffer, final int packedLight, final int packedOverlay, final float red, final float green, final float blue, final float alpha)
    {
    }

    public void renderItem(final ItemStack stack, final ItemCameraTransforms.TransformType transformType, final MatrixStack matrixStack, final IRenderTypeBuffer buffer, final int packedLight, final int packedOverlay, final float red, final float green, final float blue, final float alpha, boolean isInHand)
    {
    }

    public void renderTileEntity(final T tileEntity, final MatrixStack matrixStack, final IRenderTypeBuffer buffer, final int packedLight, final int packedOverlay, final float red, final float green, final float blue, final float alpha, float partialTick)
    {
    }
}
