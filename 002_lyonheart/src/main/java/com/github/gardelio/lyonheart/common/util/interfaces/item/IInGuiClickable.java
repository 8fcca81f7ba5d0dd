/*
 * Contract for reacting when a stack is clicked with another held stack.
 */
package com.github.gardelio.lyonheart.common.util.interfaces.item;

import net.minecraft.item.ItemStack;

public interface IInGuiClickable
{
    boolean onClickedWith(ItemStack stack, ItemStack heldStack);
}
