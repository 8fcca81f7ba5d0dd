/*
 * Exercises the mod's geometry renderers by sending their output into RecordingVertexBuilder and
 * checking the vertices slot by slot. It covers ShapeRenderer quads, BodyRenderer cuboids and
 * WireRenderer wires. It also covers ModelRendererWithParts parts, which are queued and drawn
 * later by renderQueuedModelRendererParts. The last test also checks that QueuedRenderHandler runs
 * an enqueued render on the next matching event only.
 */
package com.github.gardelio.lyonheart.client.render.renderer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.render.RecordingVertexBuilder;
import com.github.gardelio.lyonheart.client.texture.SimpleTexture;
import com.github.gardelio.lyonheart.client.util.handler.QueuedRenderHandler;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.Model;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

public class RenderersTest {
    // 16 x 32 pixels (src/test/resources)
    private static final SimpleTexture TEXTURE = new SimpleTexture("lyonheart", "textures/test/anim");

    @Test
    public void aShapeIsAQuadAtItsPositionWithTextureCoordinatesAsFractionsAndItsWindingsNormal() {
        TestGame.start();
        RecordingVertexBuilder out = new RecordingVertexBuilder();
        // Edges (1,0,0) and (0,1,0) from (1,2,3) give the corners (1,2,3), (2,2,3), (2,3,3) and
        // (1,3,3). texPos (0,16) gives v = 16/32 = 0.5 at the start, and the 16-pixel texture
        // edges add 16/16 = 1 to u and 16/32 = 0.5 to v.
        ShapeRenderer.get().shape(new ShapeRenderer.QuadShape(new Vec3f(1, 0, 0), new Vec3f(0, 1, 0), new Vec2f(16, 0), new Vec2f(0, 16)))
                .pos(1, 2, 3).texPos(0, 16).rgba(1, 0, 0, 1).light(0xF000F0).render(new MatrixStack(), out, false, TEXTURE);
        double[][] expected = {{1, 2, 3, 0, 0.5}, {2, 2, 3, 1, 0.5}, {2, 3, 3, 1, 1}, {1, 3, 3, 0, 1}};
        assertEquals(4, out.vertices.size());
        for (int i = 0; i < 4; i++) {
            double[] v = out.get(i);
            assertArrayEquals(expected[i], new double[]{v[0], v[1], v[2], v[7], v[8]}, 1e-6);
            // rgba(1,0,0,1) becomes the bytes 255,0,0,255. Light 0xF000F0 splits into block 0xF0 =
            // 240 and sky 0xF0 = 240. The normal (0,0,1) is the x edge crossed with the y edge.
            assertArrayEquals(new double[]{255, 0, 0, 255, 240, 240, 0, 0, 1}, new double[]{v[3], v[4], v[5], v[6], v[9], v[10], v[11], v[12], v[13]}, 1e-6);
        }
        RecordingVertexBuilder reversed = new RecordingVertexBuilder();
        ShapeRenderer.get().shape(new ShapeRenderer.QuadShape(new Vec3f(1, 0, 0), new Vec3f(0, 1, 0), new Vec2f(16, 0), new Vec2f(0, 16)))
                .render(new MatrixStack(), reversed, true, TEXTURE);
        // With reversed winding the normal flips to z = -1, and the first vertex is the corner at
        // the end of the y edge.
        assertEquals(-1, reversed.get(0)[13], 1e-6, "the other winding faces the other way");
        assertEquals(1, reversed.get(0)[1], 1e-6, "and starts at the y corner");

        RecordingVertexBuilder none = new RecordingVertexBuilder();
        // With no shape given, nothing is emitted, even with a null texture.
        ShapeRenderer.get().render(new MatrixStack(), none, false, null);
        assertTrue(none.vertices.isEmpty(), "no shape, nothing drawn");
    }

    @Test
    public void aCuboidBodyHasSixFacesEachFacingOutwards() {
        TestGame.start();
        RecordingVertexBuilder out = new RecordingVertexBuilder();
        Tuple<Vec2f, Vec2f> tex = new Tuple<>(new Vec2f(16, 0), new Vec2f(0, 16));
        BodyRenderer.get().body(new BodyRenderer.CuboidBody(new Vec3f(1, 0, 0), new Vec3f(0, 2, 0), new Vec3f(0, 0, 3), tex, tex, tex))
                .pos(10, 20, 30).texPos(new Vec2f(0, 0), new Vec2f(0, 16)).render(new MatrixStack(), out, TEXTURE, false);
        assertEquals(24, out.vertices.size());
        // The cuboid's centre is its position (10,20,30) plus half of the edges 1, 2 and 3.
        double[] centre = {10.5, 21, 31.5};
        for (int face = 0; face < 6; face++) {
            double[] n = out.get(face * 4);
            double dot = 0;
            for (int axis = 0; axis < 3; axis++) {
                // Vertices 0 and 2 of a face are opposite corners, so their midpoint is the face
                // centre. A positive dot product with the first vertex's normal means that normal
                // points away from the cuboid.
                double faceCentre = (out.get(face * 4)[axis] + out.get(face * 4 + 2)[axis]) / 2;
                dot += (faceCentre - centre[axis]) * n[11 + axis];
            }
            assertTrue(dot > 0, "face " + face + " faces outwards");
            // texture positions alternate between the two given
            double minV = Math.min(Math.min(out.get(face * 4)[8], out.get(face * 4 + 1)[8]), Math.min(out.get(face * 4 + 2)[8], out.get(face * 4 + 3)[8]));
            // Even faces use texPos (0,0), so their minimum v is 0; odd faces use (0,16), so their
            // minimum v is 16/32 = 0.5.
            assertEquals(face % 2 == 0 ? 0 : 0.5, minV, 1e-6);
        }
    }

    @Test
    public void aWireRunsStraightWhenTautAndSagsAsACatenaryWhenSlack() {
        RecordingVertexBuilder taut = new RecordingVertexBuilder();
        WireRenderer.renderWireWithCurvature(new MatrixStack(), taut, Vector3d.field_186680_a, new Vector3d(2, 0, 0), 2, 0.05, 0);
        assertEquals(24, taut.vertices.size(), "one straight piece with both ends closed");
        for (double[] v : taut.vertices) {
            // Taut case: the wire length 2 equals the span, so every vertex stays within 0.05 of
            // the x axis, between x 0 and 2.
            assertTrue(v[0] > -1e-6 && v[0] < 2 + 1e-6 && Math.abs(v[1]) <= 0.05 + 1e-6 && Math.abs(v[2]) <= 0.05 + 1e-6);
        }

        RecordingVertexBuilder slack = new RecordingVertexBuilder();
        WireRenderer.renderWireWithCurvature(new MatrixStack(), slack, Vector3d.field_186680_a, new Vector3d(2, 0, 0), 3, 0.05, 0);
        assertEquals(100 * 16 + 8, slack.vertices.size(), "100 segments");
        double lowest = 0;
        double lowestX = 0;
        for (double[] v : slack.vertices) {
            if (v[1] < lowest) {
                lowest = v[1];
                lowestX = v[0];
            }
        }
        // a wire of length 3 over a span of 2 hangs about 0.995 below its ends, in the middle
        assertEquals(-0.995 - 0.05, lowest, 0.02);
        // Both ends sit at the same height, so the lowest point is mid-span, at x 1.
        assertEquals(1, lowestX, 0.1);
        assertEquals(0, slack.get(0)[0], 0.06, "starts at the first point");
        assertEquals(2, slack.get(slack.vertices.size() - 1)[0], 0.06, "ends at the second point");
    }

    @Test
    public void modelPartsAreQueuedWithTheModelsTransformAndDrawnWhenTheirEventIsPosted() {
        TestGame.start();
        Model model = new Model(RenderType::func_228640_c_) {
            @Override
            public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            }
        };
        List<float[]> drawn = new ArrayList<>();
        ModelRendererWithParts renderer = new ModelRendererWithParts(model);
        renderer.func_78793_a(16, 0, 0);
        renderer.addPart(new ModelRendererWithParts.ModelRendererPart() {
            @Override
            protected void renderPart(MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, int combinedLight) {
                // Records the x translation of the matrix in force when the part draws, plus the
                // light the part was given.
                drawn.add(new float[]{matrixStack.func_227866_c_().func_227870_a_().get(0, 3), combinedLight});
            }
        }.pos(8, 0, 0));
        MatrixStack matrixStack = new MatrixStack();
        // Light 7 must reach the part unchanged; this call only queues the part.
        renderer.func_228309_a_(matrixStack, new RecordingVertexBuilder(), 7, 0, 1, 1, 1, 1);
        assertTrue(drawn.isEmpty(), "queued, not drawn yet");
        ModelRendererWithParts.renderQueuedModelRendererParts();
        assertEquals(1, drawn.size());
        assertEquals(1.5F, drawn.get(0)[0], 1e-6, "rotation point 16/16 plus the part's 8/16");
        assertEquals(7, drawn.get(0)[1]);
        // Zero translation here, while the part saw 1.5, shows the transform reached the part
        // without staying on the caller's stack.
        assertEquals(0, matrixStack.func_227866_c_().func_227870_a_().get(0, 3), 1e-6, "the caller's stack is left as it was");

        renderer.func_228309_a_(matrixStack, new RecordingVertexBuilder(), 7, 0, 1, 1, 1, 1);
        // The part is hidden after queuing but before the drain, and nothing is drawn, so
        // visibility is read when the queue runs; the second drain finds the queue already empty.
        renderer.field_78806_j = false;
        ModelRendererWithParts.renderQueuedModelRendererParts();
        ModelRendererWithParts.renderQueuedModelRendererParts();
        assertEquals(1, drawn.size(), "hidden when drawn, and each queued render runs once");

        List<Float> lastRenders = new ArrayList<>();
        // Only the first post, at partial ticks 0.25, runs this render; the second post finds it
        // gone.
        QueuedRenderHandler.enqueueRender(RenderWorldLastEvent.class, event -> lastRenders.add(event.getPartialTicks()));
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(null, new MatrixStack(), 0.25F));
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(null, new MatrixStack(), 0.5F));
        assertEquals(1, lastRenders.size());
        assertEquals(0.25F, lastRenders.get(0));
    }
}
