/*
 * Posts four render events on the Forge event bus in sequence. After each post it reads the
 * handler's static last-event type and checks that the type follows the newest event. The player
 * from the player event is remembered on its own and survives the later hand, overlay and screen
 * events. State therefore carries from one post to the next, and the order of posts matters.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.util.handler.LastRenderEventTypeHandler.EnumRenderEventType;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

public class LastRenderEventTypeHandlerTest {
    @Test
    public void theLastRenderEventTellsWhatIsBeingDrawn() {
        ClientPlayerEntity player = TestGame.clientPlayer();
        // Only the player and the event's class matter to the assertions; the other arguments are
        // nulls, zeros and fresh matrix stacks.
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, null, 0, new MatrixStack(), null, 0));
        assertEquals(EnumRenderEventType.PLAYER, LastRenderEventTypeHandler.getLastRenderEventType());
        assertSame(player, LastRenderEventTypeHandler.getLastRenderedPlayer());
        // Each later post replaces the last type, so the checks below pass only in this posting
        // order.
        MinecraftForge.EVENT_BUS.post(new RenderHandEvent(Hand.MAIN_HAND, new MatrixStack(), null, 0, 0, 0, 0, 0, ItemStack.field_190927_a));
        assertEquals(EnumRenderEventType.HAND, LastRenderEventTypeHandler.getLastRenderEventType());
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent(new MatrixStack(), 0, Minecraft.func_71410_x().func_228018_at_(), RenderGameOverlayEvent.ElementType.ALL));
        assertEquals(EnumRenderEventType.IN_GAME_GUI, LastRenderEventTypeHandler.getLastRenderEventType());
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Pre(null, new MatrixStack(), 0, 0, 0));
        assertEquals(EnumRenderEventType.GUI, LastRenderEventTypeHandler.getLastRenderEventType());
        // No player event was posted after the first, so the remembered player is still the one
        // from that first post, even though the last type is now GUI.
        assertSame(player, LastRenderEventTypeHandler.getLastRenderedPlayer(), "kept from the last player drawn");
    }
}
