/*
 * A damage type that does nothing: left clicks return false without reaching the attack hook, and
 * its display text is null instead of being built from a registry name.
 */
package com.github.gardelio.lyonheart.common.damage_type;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class NoneDamageType extends DamageType
{

	@Override
	public boolean onEntityLeftClicked(PlayerEntity player, Entity attackedEntity, ItemStack itemStack)
	{
		// Do nothing here
		return false;
	}

	@Override
	public ITextComponent getDisplayText()
	{
		// The "None" DamageType has no display text
		return null;
	}

}
