/*
 * IItemTier backed by values fixed at construction, with the repair ingredient resolved lazily
 * from a Supplier.
 */
package com.github.gardelio.lyonheart.common.item.base;

import java.util.function.Supplier;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.item.IItemTier;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.LazyValue;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class ItemTier implements IItemTier
{
	private final int level;
	private final int uses;
	private final float speed;
	private final float damage;
	private final int enchantmentValue;
	private final LazyValue<Ingredient> repairIngredient;
	
	/**
	 * The parameters are in the order level, uses, speed, damage and enchantability, which differs
	 * from the order of the getters below.
	 */
	public ItemTier(int miningLevel, int uses, float speed, float damage, int enchantability, Supplier<Ingredient> ingredient)
	{
		this.level = miningLevel;
		this.uses = uses;
		this.speed = speed;
		this.damage = damage;
		this.enchantmentValue = enchantability;
		// LazyValue defers calling the supplier until the first func_200924_f call and then reuses
		// that result.
		this.repairIngredient = new LazyValue<>(ingredient);
	}
	
	@Override
	public int func_200926_a()
	{
		// func_200926_a returns uses, and the getters below return speed, damage, level and
		// enchantmentValue in that order.
		return this.uses;
	}
	
	@Override
	public float func_200928_b()
	{
		return this.speed;
	}
	
	@Override
	public float func_200929_c()
	{
		return this.damage;
	}
	
	@Override
	public int func_200925_d()
	{
		return this.level;
	}
	
	@Override
	public int func_200927_e()
	{
		return this.enchantmentValue;
	}
	
	@Override
	public Ingredient func_200924_f()
	{
		return this.repairIngredient.func_179281_c();
	}
}
