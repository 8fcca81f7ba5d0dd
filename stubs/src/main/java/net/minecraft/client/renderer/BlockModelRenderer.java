// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer;

import java.util.Random;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.model.BakedQuad;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.client.model.data.IModelData;

/** Writes a block model's quads into a vertex builder. */
public class BlockModelRenderer {

    /**
     * Writes every quad of the model (each side's and the unsided ones, taken with the model data)
     * at full brightness; returns whether any quad was written.
     */
    public boolean renderModel(IBlockReader world, IBakedModel model, BlockState state, BlockPos pos, MatrixStack matrixStack, IVertexBuilder buffer, boolean checkSides, Random random, long rand, int combinedOverlay, IModelData modelData) {
        boolean any = false;
        Direction[] sides = Direction.values();
        for (int i = 0; i <= sides.length; i++) {
            Direction side = i < sides.length ? sides[i] : null;
            random.setSeed(rand);
            for (BakedQuad quad : model.getQuads(state, side, random, modelData)) {
                // Full light, no culling; the game takes world light and culls hidden sides.
                buffer.addVertexData(matrixStack.func_227866_c_(), quad, 1.0F, 1.0F, 1.0F, 1.0F, LightTexture.func_228451_a_(15, 15), combinedOverlay, false);
                any = true;
            }
        }
        return any;
    }
}
