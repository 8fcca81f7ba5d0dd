// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.item.crafting;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** Counts the items a player has, for the recipe book. */
public class RecipeItemHelper {
    private final Map<Item, Integer> contents = new HashMap<>();

    public void func_194112_a(ItemStack stack) {
        if (!stack.func_190926_b()) {
            // Unlike the game, damaged, enchanted or named stacks are counted too.
            contents.merge(stack.func_77973_b(), stack.func_190916_E(), Integer::sum);
        }
    }
}
