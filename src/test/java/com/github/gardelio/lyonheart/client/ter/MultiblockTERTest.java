/*
 * Checks that MultiblockTER draws each part of a multiblock with its own slice of one shared
 * model, placed so the slices line up. For parts 1 and 2 of an east-facing structure, the test
 * places the block, links it to the controller and swaps in a proxy baked model that returns one
 * quad tagged with the slice id from the model data. It then draws through the bound renderer and
 * checks the quad's slice, position and direction, and that the MatrixStack ends as it began.
 */
package com.github.gardelio.lyonheart.client.ter;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.Collections;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.model.SplitBakedModel;
import com.github.gardelio.lyonheart.client.render.RecordingVertexBuilder;
import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.block.base.multiblock.MultiblockTileEntity;
import com.github.gardelio.lyonheart.common.block.base.multiblock_controller.MultiblockControllerTileEntityTest;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.BakedQuad;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.model.data.IModelData;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import org.junit.jupiter.api.Test;

public class MultiblockTERTest {
    /** Vertices at the model's origin and one block along x, y and z; u carries the slice id. */
    private static BakedQuad quad(int slice) {
        int[] data = new int[32];
        // Each vertex takes eight ints. For v = 1, 2 and 3 this writes indices 8, 17 and 26, that
        // is vertex 1's x, vertex 2's y and vertex 3's z; vertex 0 stays all zero.
        for (int v = 1; v < 4; v++) data[v * 8 + v - 1] = Float.floatToRawIntBits(1);
        // Index 4 of each vertex is u, so the recorded slot 7 returns the slice number.
        for (int v = 0; v < 4; v++) data[v * 8 + 4] = Float.floatToRawIntBits(slice);
        return new BakedQuad(data, -1, Direction.UP, null, true);
    }

    @Test
    public void aBoundMultiblockTERDrawsEachPartsSliceSoTheSlicesLineUp() {
        MultiblockControllerTileEntityTest.registerTheMultiblock();
        ClientRegistry.bindTileEntityRenderer(MultiblockControllerTileEntityTest.partType, MultiblockTER::new);
        World world = TestGame.clientPlayer().field_70170_p;
        // The press (cells 0-2 along x from the controller) turned to face east: the parts follow along +z.
        BlockPos controller = new BlockPos(0, 64, 0);
        BlockState state = MultiblockControllerTileEntityTest.part.func_176223_P().func_206870_a(OrientableBlock.ORIENTATION, Direction.EAST);
        BlockRendererDispatcher blocks = Minecraft.func_71410_x().func_175602_ab();
        BlockState modelProvider = null;
        try {
            for (int slice = 1; slice <= 2; slice++) {
                // Slices 1 and 2 lie at z + 1 and z + 2 from the controller, matching the
                // east-facing orientation.
                BlockPos pos = controller.func_177982_a(0, 0, slice);
                world.func_175656_a(pos, state);
                MultiblockTileEntity tileEntity = (MultiblockTileEntity) world.func_175625_s(pos);
                tileEntity.setControllerPos(controller);
                modelProvider = tileEntity.getMultiblockStructure().getModelProvider().func_176223_P();
                // Forge's four-argument getQuads with a null side gets one quad built from the
                // CUBE_ID in the passed model data; any other call gets an empty list.
                blocks.models.put(modelProvider, (IBakedModel) Proxy.newProxyInstance(IBakedModel.class.getClassLoader(), new Class<?>[]{IBakedModel.class}, (proxy, method, args) ->
                        args != null && args.length == 4 && args[1] == null ? Collections.singletonList(quad(((IModelData) args[3]).getData(SplitBakedModel.SplitModelData.CUBE_ID))) : Collections.emptyList()));
                TileEntityRenderer<MultiblockTileEntity> renderer = TileEntityRendererDispatcher.field_147556_a.func_147547_b(tileEntity);
                assertTrue(renderer instanceof MultiblockTER);

                RecordingVertexBuilder out = new RecordingVertexBuilder();
                MatrixStack matrixStack = new MatrixStack();
                renderer.func_225616_a_(tileEntity, 0, matrixStack, out, 0, 0);
                // The first buffer requested must be RenderType.func_228639_c_.
                assertEquals(RenderType.func_228639_c_(), out.renderTypes.get(0));
                assertEquals(4, out.vertices.size());
                assertEquals(slice, out.get(0)[7], "the part's slice of the model");
                double[] origin = {pos.func_177958_n() + out.get(0)[0], pos.func_177956_o() + out.get(0)[1], pos.func_177952_p() + out.get(0)[2]};
                // The middle cell (0,64,1), centred in x and z, gives (0.5,64,1.5) for both
                // slices.
                assertArrayEquals(new double[]{0.5, 64, 1.5}, origin, 1e-5, "every slice puts the model's centre on the middle cell");
                // Vertex 1 minus vertex 0 is the model's unit x, which must be turned to +z, the
                // line the parts follow.
                assertArrayEquals(new double[]{0, 0, 1}, new double[]{out.get(1)[0] - out.get(0)[0], out.get(1)[1] - out.get(0)[1], out.get(1)[2] - out.get(0)[2]}, 1e-5, "the model's x runs along the parts");
                assertEquals(new MatrixStack().func_227866_c_().func_227870_a_(), matrixStack.func_227866_c_().func_227870_a_(), "pushed and popped");
            }
        } finally {
            // Takes the proxy out of the shared model map so later tests do not get it.
            blocks.models.remove(modelProvider);
        }
    }
}
