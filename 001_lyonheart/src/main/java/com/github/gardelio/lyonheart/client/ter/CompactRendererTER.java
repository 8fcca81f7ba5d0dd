/*
 * Adapts a CompactRenderer to the tile entity renderer slot. The constructor stores the delegate,
 * and each render call forwards the tile entity, matrix stack, buffer, light, overlay and partial
 * tick to it.
 */
package com.github.gardelio.lyonheart.client.ter;

import com.github.gardelio.lyonheart.client.render.renderer.CompactRenderer;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.tileentity.TileEntity;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class CompactRendererTER<T extends TileEntity> extends TileEntityRenderer<T> {
    private final CompactRenderer<T> compactRenderer;
    public CompactRendererTER(final TileEntityRendererDispatcher tileEntityRendererDispatcher, final CompactRenderer<T> compactRenderer){
        super(tileEntityRendererDispatcher);
        this.compactRenderer = compactRenderer;
    }

    @Override
    public void func_225616_a_(final T tileEntity, final float partialTick, final MatrixStack matrixStack, final IRenderTypeBuffer buffer, final int combinedLight, final int combinedOverlay) {
        // The four literal 1 arguments are the same on every call, so only the tile entity, light,
        // overlay and partial tick vary between frames. partialTick moves to the last position
        // that renderTileEntity takes.
        this.compactRenderer.renderTileEntity(tileEntity, matrixStack, buffer, combinedLight, combinedOverlay, 1, 1, 1, 1, partialTick);
    }
}
