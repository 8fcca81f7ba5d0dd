/*
 * Builds a looping animation for a two-part model and checks the pose it writes into the parts at
 * chosen times: easing, overriding and adding frames, visibility, looping, reset, and times before
 * a part's first frame.
 */
package com.github.gardelio.lyonheart.client.animation;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.Model;
import net.minecraft.client.renderer.model.ModelRenderer;
import org.junit.jupiter.api.Test;

public class AnimationTest {
    /**
     * A model with two bare parts; drawing does nothing, because the test only reads the parts'
     * fields.
     */
    private static class TwoParts extends Model {
        final ModelRenderer arm = new ModelRenderer(this);
        final ModelRenderer leg = new ModelRenderer(this);

        TwoParts() {
            super(RenderType::func_228640_c_);
        }

        @Override
        public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        }
    }

    @Test
    public void keyFramesPoseThePartsOverTime() {
        TwoParts model = new TwoParts();
        model.leg.field_78797_d = 12;
        // The loop is 4 long: the arm has frames at 0, 2 and 3, and the leg has frames at 1 and 3.
        Animation<TwoParts> animation = new Animation.Builder<TwoParts>().loop(4)
                .addKeyFrames(m -> m.arm)
                .next(0).rot(0, 0, 0).pos(0, 0, 0).overrideRotation().overrideTranslation().quadratic()
                .next(2).rot(90, 0, 0).pos(4, 0, 0).overrideRotation().overrideTranslation()
                .next(3).visible(false).end()
                .addKeyFrames(m -> m.leg)
                .next(1).rot(0, 0, 10).pos(0, 1, 0)
                .next(3).rot(0, 0, 30).pos(0, 3, 0).end()
                .build(model);

        animation.applyAnimation(model, 1);
        // Time 1 is halfway from the arm's frame 0 to its frame 2; the quadratic curve turns 0.5
        // into 0.25, so 90 degrees gives 22.5 and the x offset of 4 gives 1.
        assertEquals(Math.toRadians(22.5), model.arm.field_78795_f, 1e-4, "quadratic: halfway in time is a quarter of the way");
        assertEquals(1, model.arm.field_78800_c, 1e-4);
        assertEquals(Math.toRadians(10), model.leg.field_78808_h, 1e-4, "at the leg's first frame");
        assertEquals(13, model.leg.field_78797_d, 1e-4, "added to the part's own position");

        animation.applyAnimation(model, 6); // loops to 2
        // At time 2 the arm sits exactly on its overriding frame, so that frame's values are taken
        // as they are.
        assertEquals(Math.toRadians(90), model.arm.field_78795_f, 1e-4, "overriding, not adding");
        assertEquals(4, model.arm.field_78800_c, 1e-4);
        assertEquals(Math.toRadians(30), model.leg.field_78808_h, 1e-4, "adding: 10 + 20 halfway");

        animation.applyAnimation(model, 3.5F);
        assertFalse(model.arm.field_78806_j, "hidden by the last frame");

        animation.reset(model);
        assertTrue(model.arm.field_78806_j);
        assertArrayEquals(new float[]{0, 0, 0, 12}, new float[]{model.arm.field_78795_f, model.arm.field_78800_c, model.leg.field_78808_h, model.leg.field_78797_d}, 1e-6F, "the pose at build time");

        animation.applyAnimation(model, 0);
        // Time 0 comes before the leg's first frame at 1, so the leg takes that frame's 10
        // degrees.
        assertEquals(Math.toRadians(10), model.leg.field_78808_h, 1e-4, "before its first frame a part takes that frame");
    }
}
