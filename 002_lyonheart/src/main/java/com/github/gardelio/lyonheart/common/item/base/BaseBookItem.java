/*
 * Book item whose properties are limited through func_200917_a(1), and whose func_77659_a returns
 * the held stack through func_226250_c_ without doing anything else.
 */
package com.github.gardelio.lyonheart.common.item.base;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

public class BaseBookItem extends BaseItem
{
	public BaseBookItem(Properties properties)
	{
		// The caller's Properties object is changed in place before it reaches BaseItem.
		super(properties.func_200917_a(1));
	}
	
	public BaseBookItem(ItemGroup itemGroup)
	{
		this(new Properties().func_200916_a(itemGroup));
	}
	
	@Override
	public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand)
	{
		ItemStack itemStack = player.func_184586_b(hand);
		return ActionResult.func_226250_c_(itemStack);
	}
}
