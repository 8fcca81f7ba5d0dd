/*
 * Routes named input events for a player, given as a string key with an NBT payload, to gun reload
 * and shoot, dual-wield attacks and the on-block-use release. Reload ignores the payload, while
 * shoot and attack read the hand and the press or target from it. Keys that match none of the four
 * constants are ignored.
 */
package com.github.gardelio.lyonheart.common.util.handler;

import com.github.gardelio.lyonheart.common.capability.OnBlockUsableCapabilityHandler;
import com.github.gardelio.lyonheart.common.item.base.BaseGunItem;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Hand;

public class LyonheartCommonInputHandler {
	
	public static final String GUN_RELOAD = "lyonheart:gun_reload";
	public static final String GUN_SHOOT = "lyonheart:gun_shoot";
	public static final String DUAL_WIELD_ATTACK = "lyonheart:dual_wield_attack";
	public static final String ON_BLOCK_USE_RELEASE = "lyonheart:on_block_use_release";
	
	public static void handleKeyBindingPressed(PlayerEntity player, String event, CompoundNBT data) {
		ItemStack stackMainHand = player.func_184586_b(Hand.MAIN_HAND);
		ItemStack stackOffHand = player.func_184586_b(Hand.OFF_HAND);
		// Each hand holding a BaseGunItem is reloaded, so with two guns both reload from one
		// event.
		if(GUN_RELOAD.equals(event)) {
			if(stackMainHand.func_77973_b() instanceof BaseGunItem) {
				((BaseGunItem) stackMainHand.func_77973_b()).reload(player, Hand.MAIN_HAND);
			}
			if(stackOffHand.func_77973_b() instanceof BaseGunItem) {
				((BaseGunItem) stackOffHand.func_77973_b()).reload(player, Hand.OFF_HAND);
			}
		} else if(GUN_SHOOT.equals(event)) {
			Hand hand = data.func_74767_n("isMainHand") ? Hand.MAIN_HAND : Hand.OFF_HAND;
			boolean initialPress = data.func_74767_n("isInitialPress");
			ItemStack stackInHand = player.func_184586_b(hand);
			if(stackInHand.func_77973_b() instanceof BaseGunItem) {
				((BaseGunItem) stackInHand.func_77973_b()).shoot(player, hand, initialPress);
			}
		} else if(DUAL_WIELD_ATTACK.equals(event)) {
			Hand hand = data.func_74767_n("isMainHand") ? Hand.MAIN_HAND : Hand.OFF_HAND;
			// An id with no entity in the player's world gives null, and the attack is dropped.
			Entity target = player.field_70170_p.func_73045_a(data.func_74762_e("EntityId"));
			if(target != null) {
				DualWieldingHandler.attack(player, target, hand);
			}
		} else if(ON_BLOCK_USE_RELEASE.equals(event)) {
			OnBlockUsableCapabilityHandler.onReleaseUsing(player);
		}
		
	}
}
