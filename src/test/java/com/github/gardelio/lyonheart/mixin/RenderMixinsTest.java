/*
 * Tests two client render mixins by creating them with new and calling their handlers directly.
 * GameRendererMixin's view-bob handler should replace the game's bob only when a held item
 * implements IViewBobStrength, and the result is checked as translation entries of the pose
 * matrix. ItemRendererMixin's quad handler should draw a colour set through
 * ItemColorOverrideHandler for one item model. The model-list handler ends that colour.
 */
package com.github.gardelio.lyonheart.mixin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.render.RecordingVertexBuilder;
import com.github.gardelio.lyonheart.client.util.handler.ItemColorOverrideHandler;
import com.github.gardelio.lyonheart.common.item.base.IViewBobStrength;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.model.BakedQuad;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class RenderMixinsTest {
    /**
     * Returns a fixed strength of 2 for every player, stack and partial tick.
     */
    private static class BobbingItem extends Item implements IViewBobStrength {
        BobbingItem() {
            super(new Properties());
        }

        @Override
        public double getViewBobStrength(PlayerEntity player, ItemStack stack, float partialTick) {
            return 2;
        }
    }

    @Test
    public void aHeldItemWithViewBobStrengthReplacesTheViewBob() {
        ClientPlayerEntity player = TestGame.clientPlayer();
        // Each pair of fields gets one value, so interpolating at partial tick 0.5 yields exactly
        // 0.25 and 0.1.
        player.field_70140_Q = player.field_70141_P = 0.25F;
        player.field_71107_bF = player.field_71109_bG = 0.1F;

        MatrixStack plain = new MatrixStack();
        CallbackInfo vanilla = new CallbackInfo("bobView", true);
        new GameRendererMixin().onBobView(plain, 0.5F, vanilla);
        assertFalse(vanilla.isCancelled(), "no such item: the game's own bob");
        // Not cancelled and no transform applied: the pose stays the identity.
        assertEquals(new MatrixStack().func_227866_c_().func_227870_a_(), plain.func_227866_c_().func_227870_a_());

        // Held in the off hand, so the handler is expected to check both hands.
        player.func_184611_a(Hand.OFF_HAND, new ItemStack(new BobbingItem()));
        MatrixStack matrixStack = new MatrixStack();
        CallbackInfo info = new CallbackInfo("bobView", true);
        new GameRendererMixin().onBobView(matrixStack, 0.5F, info);
        assertTrue(info.isCancelled());
        // bob 0.1 at strength 2, walked 0.25: sideways sin(-pi/4) * 0.2 / 2, down |cos(-pi/4) * 0.2|
        assertEquals(-Math.sqrt(0.5) * 0.1, matrixStack.func_227866_c_().func_227870_a_().get(0, 3), 1e-5);
        assertEquals(-Math.sqrt(0.5) * 0.2, matrixStack.func_227866_c_().func_227870_a_().get(1, 3), 1e-5);
    }

    @Test
    public void aSetItemColourTintsTheNextItemModelOnly() {
        TestGame.start();
        // 32 ints make 4 vertices of 8 ints each. The first int of vertex v holds the float bits
        // of v, so vertex 3 is expected at 3.
        int[] data = new int[32];
        for (int v = 0; v < 4; v++) data[v * 8] = Float.floatToRawIntBits(v);
        BakedQuad quad = new BakedQuad(data, -1, Direction.UP, null, true);
        ItemRendererMixin mixin = new ItemRendererMixin();

        // Red 1, green 0, blue 0 and alpha 0.5 times 255 give the expected 255, 0, 0, 127, with
        // 127.5 truncated to 127.
        ItemColorOverrideHandler.setColor(1, 0, 0, 0.5F);
        RecordingVertexBuilder out = new RecordingVertexBuilder();
        CallbackInfo info = new CallbackInfo("renderQuadList", true);
        mixin.onRenderQuadList(new MatrixStack(), out, Collections.singletonList(quad), ItemStack.field_190927_a, 0xF000F0, 0, info);
        assertTrue(info.isCancelled(), "the game's own colours are not drawn");
        assertEquals(4, out.vertices.size());
        assertArrayEquals(new double[]{3, 255, 0, 0, 127}, new double[]{out.get(3)[0], out.get(3)[3], out.get(3)[4], out.get(3)[5], out.get(3)[6]}, 1e-6);

        // This handler marks the end of the item model and must clear the colour set above.
        mixin.onRenderModelLists(null, ItemStack.field_190927_a, 0, 0, new MatrixStack(), out, new CallbackInfo("renderModelLists", false));
        CallbackInfo next = new CallbackInfo("renderQuadList", true);
        mixin.onRenderQuadList(new MatrixStack(), new RecordingVertexBuilder(), Collections.singletonList(quad), ItemStack.field_190927_a, 0, 0, next);
        assertFalse(next.isCancelled(), "the tint ends with the model");
    }
}
