/*
 * Thin Item subclass whose constructors all pass a Properties object to Item, either plain, tagged
 * with a group, or changed first by a caller-supplied function.
 */
package com.github.gardelio.lyonheart.common.item.base;

import java.util.function.Function;

import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;

public class BaseItem extends Item
{
	public BaseItem(Properties properties)
	{
		super(properties);
	}
	
	public BaseItem()
	{
		this(new Properties());
	}
	
	public BaseItem(ItemGroup itemGroup)
	{
		this(new Properties().func_200916_a(itemGroup));
	}
	
	public BaseItem(Properties properties, Function<Properties, Properties> itemPropertyModifier)
	{
		// The object returned by the modifier, not the original, is what Item receives.
		super(itemPropertyModifier.apply(properties));
	}
}
