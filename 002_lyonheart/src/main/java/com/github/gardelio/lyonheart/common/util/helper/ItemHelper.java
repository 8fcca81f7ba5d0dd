/*
 * Merges item stacks by item with summed counts through BasicHelper.collapseList, and sorts Item
 * arrays in place by registry name with BasicHelper.heapsort.
 */
package com.github.gardelio.lyonheart.common.util.helper;

import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemHelper {
    public static List<ItemStack> collapseItemStackList(List<ItemStack> itemStacksIn) {
        return BasicHelper.collapseList(itemStacksIn, ItemStack::func_77973_b, ItemStack::func_190916_E, ItemStack::func_77946_l, ItemStack::func_190920_e, ItemStack.field_190927_a);
    }

    public static void sortItemArrayByName(Item[] arrayIn) {
        // If either item has no registry name, the pair compares as 0, so its placement is left to
        // the heap order.
        BasicHelper.heapsort(arrayIn, (item1, item2) -> item1.getRegistryName() != null && item2.getRegistryName() != null ? item1.getRegistryName().compareTo(item2.getRegistryName()) : 0);
    }
}
