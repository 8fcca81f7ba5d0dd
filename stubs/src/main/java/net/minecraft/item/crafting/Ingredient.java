// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.item.crafting;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;

/** Matches stacks of any of a set of items (empty = matches only the empty stack). */
public class Ingredient implements Predicate<ItemStack> {
    private final Item[] items;

    protected Ingredient(Item[] items) {
        this.items = items;
    }

    public static Ingredient func_199804_a(IItemProvider... providers) {
        Item[] items = new Item[providers.length];
        for (int i = 0; i < providers.length; i++) {
            items[i] = providers[i].func_199767_j();
        }
        return new Ingredient(items);
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (items.length == 0) {
            return stack.func_190926_b();
        }
        for (Item item : items) {
            if (stack.func_77973_b() == item) {
                return true;
            }
        }
        return false;
    }
}
