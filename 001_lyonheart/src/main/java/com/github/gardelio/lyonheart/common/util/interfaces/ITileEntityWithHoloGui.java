package com.github.gardelio.lyonheart.common.util.interfaces;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;

/**
 * Server side of a HoloGui: receives the events its client sends with HoloGuiEventMessage.
 */
public interface ITileEntityWithHoloGui {
	/**
	 * sender is the player whose client sent the event; eventId selects the action.
	 */
	void onHoloGuiEvent(PlayerEntity sender, int eventId, CompoundNBT extraData);
}
