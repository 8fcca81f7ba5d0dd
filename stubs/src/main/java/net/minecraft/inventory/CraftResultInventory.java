// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** The single result slot of a crafting grid. */
public class CraftResultInventory implements IInventory {
    private final NonNullList<ItemStack> itemStacks = NonNullList.func_191197_a(1, ItemStack.field_190927_a);

    @Override
    public int func_70302_i_() {
        return 1;
    }

    @Override
    public boolean func_191420_l() {
        return itemStacks.get(0).func_190926_b();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return itemStacks.get(0);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        return ItemStackHelper.func_188383_a(itemStacks, 0);
    }

    @Override
    public ItemStack func_70304_b(int index) {
        return ItemStackHelper.func_188383_a(itemStacks, 0);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        itemStacks.set(0, stack);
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
        itemStacks.clear();
    }
}
