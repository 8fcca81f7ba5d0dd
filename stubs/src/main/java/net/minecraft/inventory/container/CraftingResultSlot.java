// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * The result slot of a crafting grid: nothing can be placed in it, and taking the result uses one
 * item of every grid slot (leaving container items such as empty buckets behind).
 */
public class CraftingResultSlot extends Slot {
    private final CraftingInventory craftSlots;
    private final PlayerEntity player;
    private int removeCount;

    public CraftingResultSlot(PlayerEntity player, CraftingInventory craftSlots, IInventory container, int index, int x, int y) {
        super(container, index, x, y);
        this.player = player;
        this.craftSlots = craftSlots;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return false;
    }

    @Override
    public ItemStack func_75209_a(int amount) {
        if (func_75216_d()) {
            removeCount += Math.min(amount, func_75211_c().func_190916_E());
        }
        return super.func_75209_a(amount);
    }

    @Override
    protected void func_75210_a(ItemStack stack, int amount) {
        removeCount += amount;
    }

    /**
     * Unlike the game's slot, this skips the crafting triggers. It also takes leftovers from each
     * item's container item, not from the matched recipe.
     */
    @Override
    public ItemStack func_190901_a(PlayerEntity player, ItemStack stack) {
        removeCount = 0;
        for (int i = 0; i < craftSlots.func_70302_i_(); ++i) {
            ItemStack ingredient = craftSlots.func_70301_a(i);
            if (ingredient.func_190926_b()) {
                continue;
            }
            ItemStack remainder = ingredient.func_77973_b().getContainerItem(ingredient);
            craftSlots.func_70298_a(i, 1);
            ingredient = craftSlots.func_70301_a(i);
            if (!remainder.func_190926_b()) {
                if (ingredient.func_190926_b()) {
                    craftSlots.func_70299_a(i, remainder);
                } else if (!player.field_71071_by.func_70441_a(remainder)) {
                    player.func_71019_a(remainder, false);
                }
            }
        }
        return stack;
    }
}
