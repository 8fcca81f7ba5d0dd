/*
 * A damage type whose display text is red and whose attacks put a bleeding status effect on living
 * targets.
 */
package com.github.gardelio.lyonheart.common.damage_type;

import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.capability.StatusEffectCapabilityHandler;
import com.github.gardelio.lyonheart.common.status_effect.base.AppliedStatusEffect;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextFormatting;

@ParametersAreNonnullByDefault
public class SlashingDamageType extends DamageType
{

	public SlashingDamageType()
	{
		// Set in the constructor, before a registry name exists, so the style is applied when
		// getDisplayText first builds the text.
		this.setDisplayTextStyle(Style.field_240709_b_.func_240712_a_(TextFormatting.RED));
	}

	@Override
	protected void onEntityAttacked(LivingEntity attackingEntity, Entity attackedEntity, ItemStack itemStack)
	{
		// Skips non-living targets and worlds with the flag set; ifPresent skips targets without
		// the status-effect capability, and each hit adds a new effect with value 50.
		if(attackedEntity instanceof LivingEntity && !attackedEntity.field_70170_p.field_72995_K)
			attackedEntity.getCapability(StatusEffectCapabilityHandler.STATUS_EFFECT_CAP).ifPresent(cap -> cap.addAppliedStatusEffect(new AppliedStatusEffect(LyonheartInit.StatusEffect.BLEEDING.get(), 50)));
	}

}
