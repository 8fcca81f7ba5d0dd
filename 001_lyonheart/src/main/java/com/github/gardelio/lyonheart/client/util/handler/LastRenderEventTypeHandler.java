/*
 * Records which of four render event kinds fired most recently, and the player from the latest
 * player render event, so that other code can query them. Each listener only overwrites a static
 * field.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class LastRenderEventTypeHandler {

	/**
	 * Null until any of the four events has fired.
	 */
	protected static EnumRenderEventType lastRenderEvent;
	/**
	 * Only player render events update this, so it can still hold a player from an earlier render
	 * after other event kinds have fired.
	 */
	protected static PlayerEntity lastRenderedPlayer;

	@SubscribeEvent
	public static void onRenderHand(RenderHandEvent event) {
		lastRenderEvent = EnumRenderEventType.HAND;
	}

	@SubscribeEvent
	public static void onRenderInGameGui(RenderGameOverlayEvent event) {
		lastRenderEvent = EnumRenderEventType.IN_GAME_GUI;
	}

	@SubscribeEvent
	public static void onRenderGui(GuiScreenEvent.DrawScreenEvent event) {
		lastRenderEvent = EnumRenderEventType.GUI;
	}

	@SubscribeEvent
	public static void onRenderPlayer(RenderPlayerEvent event) {
		lastRenderEvent = EnumRenderEventType.PLAYER;
		lastRenderedPlayer = event.getPlayer();
	}

	public static EnumRenderEventType getLastRenderEventType() {
		return lastRenderEvent;
	}

	public static PlayerEntity getLastRenderedPlayer() {
		return lastRenderedPlayer;
	}

	public enum EnumRenderEventType {
		HAND,
		IN_GAME_GUI,
		GUI,
		PLAYER
	}

}
