/*
 * Reacts to living entities being hurt. When the hurt comes from an entity damage source with the
 * "mob" type whose source entity is a living non-player, it checks the item in that attacker's
 * main hand. If the item implements IItemWithDamageType, its damage type's onEntityAttacked runs
 * with the attacker, the victim and the held stack.
 */
package com.github.gardelio.lyonheart.common.damage_type;

import com.github.gardelio.lyonheart.common.util.interfaces.item.IItemWithDamageType;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.Hand;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DamageTypeAttackHandler {

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		if (event.getSource() instanceof EntityDamageSource) {
				EntityDamageSource damageSource = (EntityDamageSource) event.getSource();				
				// A player attacker fails this check even with the "mob" type, so players never
				// reach the item hook here.
				if (damageSource.func_76355_l().equals("mob") && !(damageSource.func_76346_g() instanceof PlayerEntity)) {
					Entity attacker = damageSource.func_76346_g();
					if (attacker instanceof LivingEntity) {
						ItemStack stackMainHand = ((LivingEntity) attacker).func_184586_b(Hand.MAIN_HAND);
						if (stackMainHand.func_77973_b() instanceof IItemWithDamageType) {
							((IItemWithDamageType) stackMainHand.func_77973_b()).getDamageType().onEntityAttacked(((LivingEntity) attacker), event.getEntityLiving(), stackMainHand);
						}
					}
				}
		}
	}
}
