/*
 * Abstract recipe that carries its own typed checks, isValid and getRecipeResult, next to the
 * IRecipe contract over an inventory. The inventory-based overrides do nothing useful: the
 * inventory-and-world check always answers false and both stack results are the empty stack. So
 * the recipe logic lives only in the typed methods that subclasses supply.
 */
package com.github.gardelio.lyonheart.common.recipe.base;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public abstract class BaseRecipe<I, O> implements IRecipe<IInventory> {

	protected ResourceLocation id;
	
	public BaseRecipe(ResourceLocation recipeId) {
		this.id = recipeId;
	}
	
	public abstract O getRecipeResult(I input);
	public abstract boolean isValid(I input);
	public abstract ItemStack func_222128_h();
	
	@Override
	public ResourceLocation func_199560_c() {
		return this.id;
	}
	
	/**
	 * Accepts any width and height.
	 */
	@Override
	public boolean func_194133_a(int width, int height) {
		return true;
	}
	
	@Override
	public ItemStack func_77571_b() {
		return ItemStack.field_190927_a;
	}
	
	@Override
	public ItemStack func_77572_b(IInventory inv) {
		return ItemStack.field_190927_a;
	}
	
	@Override
	public boolean func_77569_a(IInventory inv, World worldIn) {
		return false;
	}
	
}
