/*
 * Base for ammo items. It records a shot capacity and whether the item is a magazine, and leaves
 * subclasses to convert a shot count into stacks and to report the shots held by one item. The
 * ammo-type text is built from a fresh one-item stack of this item, so NBT on a real stack never
 * changes it.
 */
package com.github.gardelio.lyonheart.common.item.base;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public abstract class BaseAmmoItem extends BaseItem
{
	protected final int maxShots;
	protected final boolean isMagazine;
	
	public BaseAmmoItem(ItemGroup itemGroup, int maxShots, boolean isMagazine)
	{
		this(new Properties().func_200916_a(itemGroup), maxShots, isMagazine);
	}
	
	public BaseAmmoItem(Properties properties, int maxShots, boolean isMagazine)
	{
		super(properties);
		this.maxShots = maxShots;
		this.isMagazine = isMagazine;
	}
	
	public boolean isMagazine()
	{
		return isMagazine;
	}
	
	public abstract NonNullList<ItemStack> convertFromInt(int amount);
	
	public abstract int shotsPerSingleItem(ItemStack stack);
	
	@OnlyIn(Dist.CLIENT)
	public ITextComponent getAmmoTypeText()
	{
		return func_200295_i(new ItemStack(this));
	}
}
