/*
 * Pairs a registered StatusEffect with its remaining duration, and hands ticking and expiry checks
 * to that effect, which reads and writes the duration through the getter and setter. The
 * one-argument constructor leaves the duration at -1, which the base effect never counts down and
 * never treats as expired. An instance round-trips through NBT under two keys, with the effect
 * stored as its registry name and looked up again in the mod's registry.
 */
package com.github.gardelio.lyonheart.common.status_effect.base;

import com.github.gardelio.lyonheart.common.LyonheartInit;

import net.minecraft.entity.LivingEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;

public class AppliedStatusEffect {

	private int ticksToExpiration = -1;
	private final StatusEffect statusEffect;
	
	public AppliedStatusEffect(StatusEffect appliedEffect) {
		this.statusEffect = appliedEffect;
	}
	
	public AppliedStatusEffect(StatusEffect appliedEffect, int ticksToExpiration) {
		this.statusEffect = appliedEffect;
		this.ticksToExpiration = ticksToExpiration;
	}
	
	public boolean tick(LivingEntity living) {
		return this.statusEffect.tick(this, living);
	}
	
	public boolean hasEffectExpired() {
		return this.statusEffect.hasEffectExpired(this);
	}
	
	public StatusEffect getStatusEffect() {
		return this.statusEffect;
	}
	
	public int getTicksToExpiration() {
		return ticksToExpiration;
	}
	
	public void setTicksToExpiration(int ticksToExpiration) {
		this.ticksToExpiration = ticksToExpiration;
	}
	
	public CompoundNBT serializeNBT() {
		CompoundNBT nbt = new CompoundNBT();
		// An effect without a registry name writes an empty compound, which deserializeNBT turns
		// back into null.
		if(this.statusEffect.getRegistryName() != null) {
			nbt.func_74768_a("TicksToExpiration", this.ticksToExpiration);
			nbt.func_74778_a("StatusEffect", this.statusEffect.getRegistryName().toString());
		}
		return nbt;
	}

	public static AppliedStatusEffect deserializeNBT(CompoundNBT nbt) {
		int ticksToExpiration = -1;
		StatusEffect statusEffect = null;
		// Both keys must be present; otherwise the duration stays -1 and no effect is looked up.
		if(nbt.func_74764_b("TicksToExpiration") && nbt.func_74764_b("StatusEffect")) {
			ticksToExpiration = nbt.func_74762_e("TicksToExpiration");
			statusEffect = LyonheartInit.Registries.STATUS_EFFECT_REGISTRY.getValue(new ResourceLocation(nbt.func_74779_i("StatusEffect")));
		}
		// Null when a key is missing or the stored name is not in the registry, so callers must
		// handle a null result.
		return statusEffect != null ? new AppliedStatusEffect(statusEffect, ticksToExpiration) : null;
	}
	
}
