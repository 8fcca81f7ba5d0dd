/*
 * An item stack handler that records whether any slot changed since its owner last cleared the
 * flag with setIsDirty(false).
 */
package com.github.gardelio.lyonheart.common.util.handler;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.items.ItemStackHandler;

public class CustomItemStackHandler extends ItemStackHandler
{
    protected boolean isDirty;

    public CustomItemStackHandler()
    {
        // Defaults to a single slot.
        this(1);
    }

    public CustomItemStackHandler(int size)
    {
        stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
    }

    public CustomItemStackHandler(NonNullList<ItemStack> stacks)
    {
        // Keeps the caller's list itself, so changes made through the handler show up in that
        // list.
        this.stacks = stacks;
    }

    @Override
    protected void onContentsChanged(int slot)
    {
        isDirty = true;
    }

    protected boolean isDirty()
    {
        return isDirty;
    }

    protected void setIsDirty(boolean isDirty)
    {
        this.isDirty = isDirty;
    }
}
