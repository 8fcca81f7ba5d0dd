/*
 * Draws the hotbar overlay into the shared tessellator buffer and reads back its vertices. It does
 * this first with no reload running, then with a reload a quarter through, in both the rectangle
 * and the circle styles. The reload is driven directly on the gun's scheduled event capability, so
 * progress comes from calls to update rather than from game ticks.
 */
package com.github.gardelio.lyonheart.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.render.BaseGunItemRenderHandlerTest;
import com.github.gardelio.lyonheart.common.capability.ScheduledEventCapabilityHandler;
import com.github.gardelio.lyonheart.common.util.enums.HoldingStyle;
import com.github.gardelio.lyonheart.common.util.handler.LyonheartConfigHandler;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

public class GuiReloadAnimationHandlerTest {
    /**
     * Starts a fresh buffer, posts only the hotbar overlay event, and returns whatever vertices
     * the handlers added.
     */
    private static List<double[]> drawHotbar() {
        Tessellator.func_178181_a().func_178180_c().func_181668_a(7, null);
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent(new MatrixStack(), 0, Minecraft.func_71410_x().func_228018_at_(), RenderGameOverlayEvent.ElementType.HOTBAR));
        return Tessellator.func_178181_a().func_178180_c().getVertices();
    }

    @Test
    public void theHotbarShowsTheReloadProgressOfAGun() {
        ClientPlayerEntity player = TestGame.clientPlayer();
        ItemStack gun = new ItemStack(new BaseGunItemRenderHandlerTest.TestGun(HoldingStyle.SINGLE_HANDED));
        player.field_71071_by.field_70462_a.set(0, gun);
        assertTrue(drawHotbar().isEmpty(), "not reloading");

        ScheduledEventCapabilityHandler.ScheduledEventCap cap = gun.getCapability(ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP).orElse(null);
        cap.scheduleEvent(20, "reload");
        // Five updates of a 20 tick event leave 15 ticks, so a quarter of the reload has passed.
        for (int tick = 0; tick < 5; tick++) cap.update();
        // 15 of 20 ticks left; slot 0 of a 427x240 window is at (125, 221)
        LyonheartConfigHandler.CLIENT.GUI_RELOAD_ANIMATION.set(LyonheartConfigHandler.GuiReloadAnimation.RECT);
        try {
            List<double[]> rect = drawHotbar();
            // The rectangle spans the slot's full 16 pixel width and 4 pixels down from its top,
            // which is a quarter of 16.
            double[][] expected = {{125, 221}, {125, 225}, {141, 225}, {141, 221}};
            assertEquals(4, rect.size());
            for (int i = 0; i < 4; i++) {
                // Besides x and y, the values at indices 3 to 6 of each vertex must match; index 2
                // is not compared.
                assertArrayEquals(new double[]{expected[i][0], expected[i][1], 165, 45, 50, 127}, new double[]{rect.get(i)[0], rect.get(i)[1], rect.get(i)[3], rect.get(i)[4], rect.get(i)[5], rect.get(i)[6]}, 1e-6);
            }
        } finally {
            // Circle is restored here and is also the style the second draw uses.
            LyonheartConfigHandler.CLIENT.GUI_RELOAD_ANIMATION.set(LyonheartConfigHandler.GuiReloadAnimation.CIRCLE);
        }
        // a quarter done: a fan from the centre over the top right quarter
        List<double[]> circle = drawHotbar();
        // The centre (133, 229) is the slot's corner plus 8 each way; the fan runs from there to
        // the right edge, the top right corner and the top edge.
        double[][] expected = {{133, 229}, {141, 229}, {141, 221}, {133, 221}};
        assertEquals(4, circle.size());
        for (int i = 0; i < 4; i++) {
            assertArrayEquals(expected[i], new double[]{circle.get(i)[0], circle.get(i)[1]}, 1e-6);
        }
    }
}
