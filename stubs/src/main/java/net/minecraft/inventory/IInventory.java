// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

/** A fixed number of item slots. */
public interface IInventory {
    int func_70302_i_();

    boolean func_191420_l();

    ItemStack func_70301_a(int index);

    /** Takes up to count items from a slot and returns them. */
    ItemStack func_70298_a(int index, int count);

    /** Empties a slot and returns what was in it. */
    ItemStack func_70304_b(int index);

    void func_70299_a(int index, ItemStack stack);

    default int func_70297_j_() {
        return 64;
    }

    void func_70296_d();

    boolean func_70300_a(PlayerEntity player);

    default boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }

    void func_174888_l();
}
