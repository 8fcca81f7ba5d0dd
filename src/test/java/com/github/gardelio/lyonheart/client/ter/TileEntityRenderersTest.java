/*
 * Checks two tile entity renderers by calling them directly with a RecordingVertexBuilder. The
 * first is the renderer the dispatcher returns for ReadStructureTileEntity, which draws nothing
 * until a corner is set and then draws a 12-edge box. The second is CompactRendererTER, which
 * hands its arguments on to a CompactRenderer.
 */
package com.github.gardelio.lyonheart.client.ter;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.render.RecordingVertexBuilder;
import com.github.gardelio.lyonheart.client.render.renderer.CompactRenderer;
import com.github.gardelio.lyonheart.common.block.read_structure.ReadStructureTileEntity;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

public class TileEntityRenderersTest {
    @Test
    public void theReadStructureRendererBoundAtSetupOutlinesTheMarkedArea() {
        ClientPlayerEntity player = TestGame.clientPlayer();
        ReadStructureTileEntity tileEntity = new ReadStructureTileEntity();
        // Places the tile entity at (0,64,0) in the player's world, so the corner (3,66,-2) set
        // below is (3,2,-2) relative to it.
        tileEntity.func_226984_a_(player.field_70170_p, new BlockPos(0, 64, 0));
        TileEntityRenderer<ReadStructureTileEntity> renderer = TileEntityRendererDispatcher.field_147556_a.func_147547_b(tileEntity);
        assertTrue(renderer instanceof ReadStructureTER);
        assertTrue(renderer.func_188185_a(tileEntity), "drawn while the block itself is off screen");

        RecordingVertexBuilder nothing = new RecordingVertexBuilder();
        renderer.func_225616_a_(tileEntity, 0, new MatrixStack(), nothing, 0, 0);
        assertTrue(nothing.vertices.isEmpty(), "no area marked yet");

        tileEntity.setCornerPos(player, new BlockPos(3, 66, -2), false);
        RecordingVertexBuilder out = new RecordingVertexBuilder();
        renderer.func_225616_a_(tileEntity, 0, new MatrixStack(), out, 0, 0);
        // The first buffer requested must be RenderType.func_228659_m_.
        assertEquals(RenderType.func_228659_m_(), out.renderTypes.get(0));
        // Each of the 12 box edges is one line of two vertices.
        assertEquals(24, out.vertices.size(), "12 edges");
        // These seeds lie outside any expected coordinate, so the first vertex sets both bounds.
        double[] min = {99, 99, 99};
        double[] max = {-99, -99, -99};
        for (double[] v : out.vertices) {
            for (int i = 0; i < 3; i++) {
                min[i] = Math.min(min[i], v[i]);
                max[i] = Math.max(max[i], v[i]);
            }
        }
        // relative to the block: from the neighbour towards the corner (1, 1, 0) to the corner (3, 2, -2)
        assertArrayEquals(new double[]{1, 1, -2, 3, 2, 0}, new double[]{min[0], min[1], min[2], max[0], max[1], max[2]}, 1e-6);
        // Slot 3 is red: 229 of 255.
        assertEquals(229, out.get(23)[3], "light grey");
    }

    @Test
    public void aCompactRendererDrawsTheTileEntityUntinted() {
        TestGame.start();
        ReadStructureTileEntity tileEntity = new ReadStructureTileEntity();
        float[] seen = new float[6];
        CompactRendererTER<ReadStructureTileEntity> renderer = new CompactRendererTER<>(TileEntityRendererDispatcher.field_147556_a, new CompactRenderer<ReadStructureTileEntity>() {
            @Override
            public void renderTileEntity(ReadStructureTileEntity te, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, float partialTick) {
                assertSame(tileEntity, te);
                seen[0] = packedLight;
                seen[1] = packedOverlay;
                // A product of 1 matches all four factors being 1, the untinted colour.
                seen[2] = red * green * blue * alpha;
                seen[3] = partialTick;
            }
        });
        // Partial tick 0.25, light 15 and overlay 3 are expected back unchanged.
        renderer.func_225616_a_(tileEntity, 0.25F, new MatrixStack(), new RecordingVertexBuilder(), 15, 3);
        assertArrayEquals(new float[]{15, 3, 1, 0.25F}, new float[]{seen[0], seen[1], seen[2], seen[3]});
    }
}
