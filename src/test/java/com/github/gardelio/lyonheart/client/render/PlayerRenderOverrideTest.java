/*
 * Checks the client's player and hand render overrides by driving them through the Forge event
 * bus. The first test triggers a player draw while a temporary RenderPlayerEvent.Pre listener
 * calls RenderPlayerHelper.setupPlayerRenderEventOverride and then moves a model part; a second
 * listener collects every RenderNameplateEvent. The second test posts RenderHandEvents directly.
 * Both tests finish by checking that calling func_227865_b_ on their MatrixStack throws
 * IllegalStateException, which they take to mean no entry was left pushed.
 */
package com.github.gardelio.lyonheart.client.render;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.util.interfaces.IRenderWithArm;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderNameplateEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.Test;

/** The client's player and hand render overrides, registered by the client setup. */
public class PlayerRenderOverrideTest {
    /**
     * A plain item that carries IRenderWithArm. The hand test expects a main-hand RenderHandEvent
     * to be cancelled while one of these is held.
     */
    static class Launcher extends Item implements IRenderWithArm {
        Launcher() {
            super(new Properties());
        }
    }

    @Test
    public void aDependentsPlayerOverrideDrawsThePosedPlayerAndItsNamePlate() {
        ClientPlayerEntity player = TestGame.clientPlayer();
        PlayerRenderer renderer = (PlayerRenderer) Minecraft.func_71410_x().func_175598_ae().func_78713_a(player);
        // A dependent sets the override up and raises the right arm before the helper draws.
        Consumer<RenderPlayerEvent.Pre> dependent = event -> {
            RenderPlayerHelper.setupPlayerRenderEventOverride(event);
            // This value is written after the helper has returned, yet the test expects
            // field_178732_b to read 1.5 afterwards, so the copy must happen during the draw, not
            // during setup.
            event.getRenderer().func_217764_d().field_178723_h.field_78795_f = 1.5F;
        };
        List<RenderNameplateEvent> plates = new ArrayList<>();
        Consumer<RenderNameplateEvent> plate = plates::add;
        // The same Consumer objects are kept in variables because unregister in the finally block
        // needs them; left on the shared EVENT_BUS, they would affect later tests.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, RenderPlayerEvent.Pre.class, dependent);
        MinecraftForge.EVENT_BUS.addListener(plate);
        RecordingVertexBuilder overridden = new RecordingVertexBuilder();
        MatrixStack matrixStack = new MatrixStack();
        try {
            renderer.func_225623_a_(player, 0, 0, matrixStack, overridden, 0);
        } finally {
            MinecraftForge.EVENT_BUS.unregister(dependent);
            MinecraftForge.EVENT_BUS.unregister(plate);
        }
        assertEquals(1, overridden.renderTypes.size(), "the body is drawn");
        assertEquals(1.5F, renderer.func_217764_d().field_178732_b.field_78795_f, "the right sleeve follows the raised arm");
        assertEquals(1, plates.size());
        assertThrows(IllegalStateException.class, matrixStack::func_227865_b_, "nothing is left pushed");
    }

    @Test
    public void anItemDrawnWithTheArmReplacesTheVanillaHand() {
        ClientPlayerEntity player = TestGame.clientPlayer();
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(new Launcher()));
        MatrixStack matrixStack = new MatrixStack();
        // Forge's post returns true when a listener cancelled the event, which here means the
        // vanilla hand draw is skipped.
        assertTrue(MinecraftForge.EVENT_BUS.post(new RenderHandEvent(Hand.MAIN_HAND, matrixStack, new RecordingVertexBuilder(), 0, 0, 0, 0, 1, player.func_184614_ca())));
        assertThrows(IllegalStateException.class, matrixStack::func_227865_b_, "nothing is left pushed");
        assertFalse(MinecraftForge.EVENT_BUS.post(new RenderHandEvent(Hand.OFF_HAND, new MatrixStack(), new RecordingVertexBuilder(), 0, 0, 0, 0, 1, player.func_184592_cb())), "an empty hand is vanilla's");
    }
}
