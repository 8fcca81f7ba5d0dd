package com.github.gardelio.lyonheart.common.util.interfaces.item;

import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import com.github.gardelio.lyonheart.common.util.enums.MouseInteractionKey;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.util.Hand;

/**
 * For items that take over the vanilla attack or use key while held.
 */
public interface IOverrideInteraction {
	/**
	 * Whether the vanilla action of the key is cancelled while this item is in the given hand.
	 */
	boolean shouldCancelInteraction(MouseInteractionKey key, PlayerEntity player, Hand hand);
	
	/**
	 * Called each client tick while the key is not up. Returns whether the item used the input;
	 * for the main hand, true keeps the input from the off hand.
	 */
	boolean overrideInteraction(PlayerEntity player, MouseInteractionKey key, Hand hand, KeyState keyState);
	
	/**
	 * False if the item in that hand does not implement this interface.
	 */
	static boolean shouldCancelAttack(PlayerEntity player, Hand hand) {
		// Only the item in the given hand is asked; the other hand is not checked, so callers
		// check each hand themselves.
		Item item = player.func_184586_b(hand).func_77973_b();
		return item instanceof IOverrideInteraction && ((IOverrideInteraction) item).shouldCancelInteraction(MouseInteractionKey.ATTACK, player, hand);
	}
	
	/**
	 * False if the item in that hand does not implement this interface.
	 */
	static boolean shouldCancelUse(PlayerEntity player, Hand hand) {
		// Same check as shouldCancelAttack, but for the use key.
		Item item = player.func_184586_b(hand).func_77973_b();
		return item instanceof IOverrideInteraction && ((IOverrideInteraction) item).shouldCancelInteraction(MouseInteractionKey.USE, player, hand);
	}
}
