// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.RecipeItemHelper;
import net.minecraft.util.NonNullList;

/** The crafting grid of a container; every change tells the container to work out the result. */
public class CraftingInventory implements IInventory {
    private final NonNullList<ItemStack> items;
    private final int width;
    private final int height;
    private final Container menu;

    public CraftingInventory(Container menu, int width, int height) {
        this.items = NonNullList.func_191197_a(width * height, ItemStack.field_190927_a);
        this.menu = menu;
        this.width = width;
        this.height = height;
    }

    @Override
    public int func_70302_i_() {
        return items.size();
    }

    @Override
    public boolean func_191420_l() {
        for (ItemStack stack : items) {
            if (!stack.func_190926_b()) {
                return false;
            }
        }
        return true;
    }

    /**
     * An index below zero gives the empty stack here, where the game's grid only checks the upper
     * bound and throws.
     */
    @Override
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        return ItemStackHelper.func_188383_a(items, index);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack taken = ItemStackHelper.func_188382_a(items, index, count);
        if (!taken.func_190926_b()) {
            menu.func_75130_a(this);
        }
        return taken;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        items.set(index, stack);
        menu.func_75130_a(this);
    }

    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        return true;
    }

    @Override
    public void func_174888_l() {
        items.clear();
    }

    public int func_174923_h() {
        return height;
    }

    public int func_174922_i() {
        return width;
    }

    /** Counts the grid's items into the helper (for the recipe book). */
    public void func_194018_a(RecipeItemHelper helper) {
        for (ItemStack stack : items) {
            helper.func_194112_a(stack);
        }
    }
}
