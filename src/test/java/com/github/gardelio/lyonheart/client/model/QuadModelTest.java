/*
 * Builds a quad model with one face and one child part, renders it into a RecordingVertexBuilder,
 * and checks the recorded vertices. For the parent face it checks position, texture coordinates,
 * light and normal; for the child it checks the offset and the light. The builder takes positions,
 * texture positions and the texture first, then faces that refer to them by index, then the child
 * part, and build() comes last.
 */
package com.github.gardelio.lyonheart.client.model;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.render.RecordingVertexBuilder;
import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.texture.SimpleTexture;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.RenderType;
import org.junit.jupiter.api.Test;

public class QuadModelTest {
    @Test
    public void aQuadModelDrawsItsFacesAndChildPartsWithTheirTransformsAndLight() {
        TestGame.start();
        SimpleTexture texture = new SimpleTexture("lyonheart", "textures/test/anim");
        QuadModel.QuadModelBuilder builder = QuadModel.builder();
        // A unit square in the z = 0 plane; texture positions are in pixels of the 16x16 texture,
        // so 16 becomes 1 in the vertex UV.
        builder.addPosition(0, 0, 0).addPosition(1, 0, 0).addPosition(1, 1, 0).addPosition(0, 1, 0)
                .addTexPosition(0, 0).addTexPosition(16, 0).addTexPosition(16, 16).addTexPosition(0, 16)
                .addTexture(new QuadModel.QuadModelTexture(texture, 16, 16));
        // A face on texture 0 that uses positions and texture positions 0..3 in order, with its
        // own light (15, 0).
        builder.addFace(0).pos(0, 1, 2, 3).texPos(0, 1, 2, 3).light(15, 0).setBrightnessType(1).finishFace();
        QuadModelPart.QuadModelPartBuilder child = builder.addChildModel("child");
        child.x = 2;
        // The child's face sets no light, so only the ambient light reaches it.
        child.addFace(0).pos(0, 1, 2, 3).finishFace();
        QuadModel model = builder.build();

        RecordingVertexBuilder out = new RecordingVertexBuilder();
        RenderType renderType = RenderHelper.EnumLyonheartRenderTypes.DEFAULT.getRenderType(texture.getResourceLocation());
        // Ambient light comes from (0, 15); the four parent vertices are recorded first, then the
        // four child vertices.
        model.render(new MatrixStack(), out, renderType, LightTexture.func_228451_a_(0, 15), 0);
        assertSame(renderType, out.renderTypes.get(0));
        assertEquals(8, out.vertices.size());
        // Columns: x, y, z, u, v, read from vertex entries 0..2 and 7..8.
        double[][] expected = {{0, 0, 0, 0, 0}, {1, 0, 0, 1, 0}, {1, 1, 0, 1, 1}, {0, 1, 0, 0, 1}};
        for (int i = 0; i < 4; i++) {
            double[] v = out.get(i);
            assertArrayEquals(expected[i], new double[]{v[0], v[1], v[2], v[7], v[8]}, 1e-6);
            // Entries 9 and 10: 15 * 16 = 240 from the face's own first light value, and 240 from
            // the ambient second value. Entries 11..13: the normal (0, 0, 1), the cross product of
            // the winding's edges (1, 0, 0) and (0, 1, 0).
            assertArrayEquals(new double[]{240, 240, 0, 0, 1}, new double[]{v[9], v[10], v[11], v[12], v[13]}, 1e-6, "brighter of own and ambient light; normal from the winding");
            double[] c = out.get(i + 4);
            assertEquals(expected[i][0] + 2, c[0], 1e-6, "the child part is moved by its position");
            assertArrayEquals(new double[]{0, 240}, new double[]{c[9], c[10]}, 1e-6, "ambient light only");
        }
    }
}
