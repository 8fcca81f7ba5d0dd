/*
 * Outlines the region a ReadStructureTileEntity has selected. When getAlignedCorners returns a
 * pair, a box is drawn between the two corners with WorldRenderer's box helper into the
 * func_228659_m_ buffer. While it returns null, nothing is drawn.
 */
package com.github.gardelio.lyonheart.client.ter;

import com.github.gardelio.lyonheart.common.block.read_structure.ReadStructureTileEntity;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.BlockPos;

@ParametersAreNonnullByDefault
public class ReadStructureTER<T extends ReadStructureTileEntity> extends TileEntityRenderer<T> {
    public ReadStructureTER(TileEntityRendererDispatcher rendererDispatcherIn) {
        super(rendererDispatcherIn);
    }

    @Override
    public void func_225616_a_(T tileEntity, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int combinedLightIn, int combinedOverlayIn) {
        Tuple<BlockPos, BlockPos> corners = tileEntity.getAlignedCorners();
        // Null corners skip drawing for that frame only; the check runs again on every render
        // call.
        if(corners != null)
        {
            IVertexBuilder vertexBuilder = bufferIn.getBuffer(RenderType.func_228659_m_());
            // The box spans from the first corner to the second in the matrix stack's current
            // space. Its colour components are 0.9 each and its alpha is 1.0.
            WorldRenderer.func_228428_a_(matrixStackIn, vertexBuilder, corners.func_76341_a().func_177958_n(), corners.func_76341_a().func_177956_o(), corners.func_76341_a().func_177952_p(), corners.func_76340_b().func_177958_n(), corners.func_76340_b().func_177956_o(), corners.func_76340_b().func_177952_p(), 0.9f, 0.9f, 0.9f, 1.0f, 0.5f, 0.5f, 0.5f);
        }
    }

    @Override
    public boolean func_188185_a(ReadStructureTileEntity tileEntity) {
        return true;
    }
}
