/*
 * Registry entry with the default effect behaviour. Each tick, while the world check passes, it
 * lowers a positive remaining duration by one and reports true. It counts an effect as expired
 * only when exactly zero ticks remain.
 */
package com.github.gardelio.lyonheart.common.status_effect.base;

import net.minecraft.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class StatusEffect extends ForgeRegistryEntry<StatusEffect> {

	public boolean tick(AppliedStatusEffect appliedStatusEffect, LivingEntity living) {
		if(!living.field_70170_p.field_72995_K) {
			if(appliedStatusEffect.getTicksToExpiration() > 0) {
				int newTicksToExpiration = Math.max(appliedStatusEffect.getTicksToExpiration()-1,0);
				
				// Example: 5 becomes 4 and tick returns true. A duration of 0 or -1 is left as it
				// is and tick returns false.
				if(newTicksToExpiration != appliedStatusEffect.getTicksToExpiration()) {
					appliedStatusEffect.setTicksToExpiration(newTicksToExpiration);
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean hasEffectExpired(AppliedStatusEffect appliedStatusEffect) {
		return appliedStatusEffect.getTicksToExpiration() == 0;
	}
	
}
