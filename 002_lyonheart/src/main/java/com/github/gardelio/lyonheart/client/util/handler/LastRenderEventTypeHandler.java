/*
 * Records which kind of client render event fired most recently, so other code can ask during
 * drawing whether it is inside hand, overlay, screen or player rendering. Each subscriber
 * overwrites one shared static field. The player handler also stores the player being rendered.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class LastRenderEventTypeHandler
{
    /**
     * Null until the first of the four subscribed events fires; after that it holds whichever one
     * fired last.
     */
    protected static EnumRenderEventType lastRenderEvent;
    /**
     * Only player render events set this, so it keeps the previous player while later hand,
     * overlay or screen events change lastRenderEvent; null before any player render.
     */
    protected static PlayerEntity lastRenderedPlayer;

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event)
    {
        lastRenderEvent = EnumRenderEventType.HAND;
    }

    @SubscribeEvent
    public static void onRenderInGameGui(RenderGameOverlayEvent event)
    {
        lastRenderEvent = EnumRenderEventType.IN_GAME_GUI;
    }

    @SubscribeEvent
    public static void onRenderGui(GuiScreenEvent.DrawScreenEvent event)
    {
        lastRenderEvent = EnumRenderEventType.GUI;
    }

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent event)
    {
        lastRenderEvent = EnumRenderEventType.PLAYER;
        lastRenderedPlayer = event.getPlayer();
    }

    /**
     * Client-side. Returns one of the RenderEventTypes based on the most recent render event before this method is called.
     */
    public static EnumRenderEventType getLastRenderEventType()
    {
        return lastRenderEvent;
    }

    /**
     * Client-side. Returns the player that was rendered most recently in a {@link RenderPlayerEvent}.
     */
    public static PlayerEntity getLastRenderedPlayer()
    {
        return lastRenderedPlayer;
    }

    public enum EnumRenderEventType
    {
        HAND, IN_GAME_GUI, GUI, PLAYER;
    }
}
