/*
 * Sword that takes its DamageType from a Supplier. It hands left-clicks on entities to that damage
 * type, exposes it through IItemWithDamageType, and adds its display text to the tooltip.
 */
package com.github.gardelio.lyonheart.common.item.base;

import com.github.gardelio.lyonheart.common.damage_type.DamageType;
import com.github.gardelio.lyonheart.common.util.interfaces.item.IItemWithDamageType;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class CustomSwordItem extends SwordItem implements IItemWithDamageType
{
	/**
	 * Read through get() on every call rather than cached, so the supplier must be able to return
	 * a value whenever the sword is used or shown.
	 */
	private final Supplier<DamageType> damageTypeSup;
	
	public CustomSwordItem(Supplier<DamageType> damageTypeSup, IItemTier tier, int attackDamage, float attackSpeed, Properties properties)
	{
		super(tier, attackDamage, attackSpeed, properties);
		this.damageTypeSup = damageTypeSup;
	}
	
	@Override
	public boolean onLeftClickEntity(ItemStack stack, PlayerEntity player, Entity entity)
	{
		// The damage type's boolean result is returned unchanged as this method's result.
		return damageTypeSup.get().onEntityLeftClicked(player, entity, stack);
	}
	
	@Override
	public DamageType getDamageType()
	{
		return damageTypeSup.get();
	}
	
	@Override
	public void func_77624_a(ItemStack itemStack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn)
	{
		// The tooltip is built only from the damage type, and super.func_77624_a is not called
		// here.
		ITextComponent displayText = damageTypeSup.get().getDisplayText();
		
		if(displayText != null)
		{
			// The spacer line and the text are added together, so a null display text leaves the
			// tooltip unchanged.
			tooltip.add(StringTextComponent.field_240750_d_);
			tooltip.add(displayText);
		}
	}
}
