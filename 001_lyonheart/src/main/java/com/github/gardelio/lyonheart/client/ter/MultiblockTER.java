/*
 * Draws each block of an activated multiblock from one shared structure model, the one for the
 * default state of the structure's model provider. The render method first checks the world, block
 * and id. It then pushes the matrix, centres and rotates it by the block's orientation, and shifts
 * it by the block's place relative to the controller. The block's id in the multiblock reaches the
 * baked model as SplitBakedModel.SplitModelData. The final pop restores the caller's matrix, so
 * later renderers see it unchanged.
 */
package com.github.gardelio.lyonheart.client.ter;

import com.github.gardelio.lyonheart.client.model.SplitBakedModel;
import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.block.base.multiblock.MultiblockBlock;
import com.github.gardelio.lyonheart.common.block.base.multiblock.MultiblockTileEntity;
import com.github.gardelio.lyonheart.common.structure.MultiblockStructure;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Random;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class MultiblockTER<T extends MultiblockTileEntity> extends TileEntityRenderer<T> {

    /**
     * One Random instance is reused for every renderModel call this renderer makes, rather than a
     * new one per frame.
     */
    private final Random random = new Random();

    public MultiblockTER(TileEntityRendererDispatcher rendererDispatcherIn) {
        super(rendererDispatcherIn);
    }

    @Override
    public void func_225616_a_(T tileEntity, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int combinedLightIn, int combinedOverlayIn) {
        World world = tileEntity.func_145831_w();
        BlockState state = tileEntity.func_195044_w();
        int blockId = tileEntity.getIdInMultiblock();
        // Nothing is drawn unless the world is present, the block is a MultiblockBlock whose
        // isActivated holds for this state, and the id is non-negative. A block with a negative id
        // stays invisible here.
        if (world != null && state.func_177230_c() instanceof MultiblockBlock && ((MultiblockBlock) state.func_177230_c()).isActivated(state) && blockId >= 0) {
            BlockRendererDispatcher blockRendererDispatcher = Minecraft.func_71410_x().func_175602_ab();
            Direction orientation = state.func_177229_b(OrientableBlock.ORIENTATION);
            BlockPos pos = tileEntity.func_174877_v();
            // Only the x and z of this rotated position are used below. The y shift takes the
            // unrotated relative position instead.
            BlockPos rotatedRelPos = tileEntity.getRelPosInStructure().func_190942_a(OrientableBlock.geInvertedRotationFromState(state));
            MultiblockStructure multiblockStructure = tileEntity.getMultiblockStructure();
            IBakedModel bakedModel = blockRendererDispatcher.func_184389_a(tileEntity.getMultiblockStructure().getModelProvider().func_176223_P());
            matrixStackIn.func_227860_a_();
            // Moving to the block's centre in x and z before rotating makes the orientation
            // quaternion turn the model about that centre rather than the block's corner.
            matrixStackIn.func_227861_a_(0.5D, 0, 0.5D);
            matrixStackIn.func_227863_a_(OrientableBlock.getQuaternionFromOrientation(orientation));
            // x is (size.x - 1) / 2 - rotated.x - controller.x, z is built the same way, and y is
            // -rel.y - controller.y. For a structure 3 wide with rotated x 1 and controller x 0, x
            // = 1 - 1 - 0 = 0, so that block gets no x shift.
            matrixStackIn.func_227861_a_((multiblockStructure.getSize().x - 1D) / 2D - rotatedRelPos.func_177958_n() - multiblockStructure.getControllerPos().func_177958_n(), -tileEntity.getRelPosInStructure().func_177956_o() - tileEntity.getMultiblockStructure().getControllerPos().func_177956_o(), (multiblockStructure.getSize().z - 1D) / 2D - rotatedRelPos.func_177952_p() - multiblockStructure.getControllerPos().func_177952_p());
            // Every block passes the same baked model, so blockId inside the SplitModelData is the
            // only input that differs between blocks of one structure.
            blockRendererDispatcher.func_175019_b().renderModel(world, bakedModel, state, pos, matrixStackIn, bufferIn.getBuffer(RenderType.func_228639_c_()), true, random, state.func_209533_a(pos), OverlayTexture.field_229196_a_, new SplitBakedModel.SplitModelData(blockId));
            matrixStackIn.func_227865_b_();
        }
    }
}
