/*
 * Picks which hand the attack or use mouse key acts on while dual wielding, from the key's default
 * side, a client config flag and the player's func_184591_cq() side.
 */
package com.github.gardelio.lyonheart.common.util.enums;

import com.github.gardelio.lyonheart.common.util.handler.LyonheartConfigHandler;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;

public enum MouseInteractionKey {
	ATTACK(HandSide.LEFT),
	USE(HandSide.RIGHT);
	
	private final HandSide defaultDualWieldHandSide;
	
	MouseInteractionKey(HandSide defaultDualWieldHandSide) {
		this.defaultDualWieldHandSide = defaultDualWieldHandSide;
	}
	
	public Hand getDualWieldHand(PlayerEntity player) {
		HandSide dualWieldHandSide = this.defaultDualWieldHandSide;
		// With inversion on, ATTACK resolves to the right side and USE to the left.
		if (LyonheartConfigHandler.CLIENT.INVERT_DUAL_WIELD_KEYS.get())
			dualWieldHandSide = dualWieldHandSide == HandSide.LEFT ? HandSide.RIGHT : HandSide.LEFT;
		// If the chosen side matches the player's side the key gets MAIN_HAND, otherwise OFF_HAND.
		return player.func_184591_cq() == dualWieldHandSide ? Hand.MAIN_HAND : Hand.OFF_HAND;
	}
}
