/*
 * Status effect that adds periodic damage on top of the base countdown: while the world check
 * passes, it deals one point of damage whenever the remaining ticks are a multiple of 10.
 */
package com.github.gardelio.lyonheart.common.status_effect;

import com.github.gardelio.lyonheart.common.status_effect.base.AppliedStatusEffect;
import com.github.gardelio.lyonheart.common.status_effect.base.StatusEffect;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.DamageSource;

public class BleedingStatusEffect extends StatusEffect {

	@Override
	public boolean tick(AppliedStatusEffect appliedStatusEffect, LivingEntity living) {
		if(!living.field_70170_p.field_72995_K) {
			// Runs before super decrements. A 25-tick effect hurts at 20 and 10. A permanent
			// effect of -1 gives -1 % 10 = -1 and never hurts.
			if((appliedStatusEffect.getTicksToExpiration() % 10) == 0) {
				living.func_70097_a(DamageSource.field_76377_j, 1);
			}
		}
		return super.tick(appliedStatusEffect, living);
	}
	
}
