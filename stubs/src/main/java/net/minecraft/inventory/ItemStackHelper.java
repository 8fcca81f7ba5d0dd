// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.inventory;

import java.util.List;

import net.minecraft.item.ItemStack;

/** Splitting and taking stacks out of a slot list. */
public class ItemStackHelper {
    public static ItemStack func_188382_a(List<ItemStack> stacks, int index, int count) {
        if (index < 0 || index >= stacks.size() || stacks.get(index).func_190926_b() || count <= 0) {
            return ItemStack.field_190927_a;
        }
        ItemStack stack = stacks.get(index);
        int taken = Math.min(count, stack.func_190916_E());
        ItemStack result = stack.func_77946_l();
        result.func_190920_e(taken);
        stack.func_190918_g(taken);
        if (stack.func_190926_b()) {
            stacks.set(index, ItemStack.field_190927_a);
        }
        return result;
    }

    public static ItemStack func_188383_a(List<ItemStack> stacks, int index) {
        if (index < 0 || index >= stacks.size()) {
            return ItemStack.field_190927_a;
        }
        return stacks.set(index, ItemStack.field_190927_a);
    }
}
