package com.github.gardelio.lyonheart.client.gui.holo_gui.elements;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.common.recipe.base.Ingredient;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IItemProvider;

/**
 * A helper class that can render any {@link Ingredient} and not only a certain {@link ItemStack},
 * picking a random allowed item every 60 ticks
 *
 * @param <T> the tile entity class which has the model
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class HoloGuiIngredient<T extends TileEntity> extends HoloGuiItemStack<T> {


    protected Ingredient ingredient;
    protected int curItemIndex;
    protected int tickCount = 1;

    public HoloGuiIngredient(HoloGui<T> holoGui, float x, float y, Ingredient ingredient, float scale) {
        // An empty stack is passed because getStackToRender is overridden and ignores it.
        super(holoGui, x, y, ItemStack.field_190927_a, scale);
        this.ingredient = ingredient;
        this.curItemIndex = getNextItemIndex();

        this.holoGui.addTickListener(this);
    }

    /**
     * The result is in 0..size-1 because Math.random is below 1. The allowed item list must not be
     * empty, because index 0 is then fetched from it. The same item can be picked twice in a row.
     */
    public int getNextItemIndex() {
        return (int) (ingredient.getAllowedItems().size() * Math.random());
    }

    @Override
    public void tick(T t) {
        // The post-increment with a start of 1 makes the first change happen on the 60th tick
        // call, then every 60 calls.
        if (tickCount++ % 60 == 0) {
            this.curItemIndex = getNextItemIndex();
        }
    }

    @Override
    protected ItemStack getStackToRender() {
        // The current allowed item is drawn with the ingredient's required count.
        return new ItemStack((IItemProvider) ingredient.getAllowedItems().get(curItemIndex), ingredient.getCount());
    }
}
