/*
 * Item storage that raises a dirty flag on every content change and keeps it raised until a caller
 * clears it with setIsDirty(false). The no-argument form holds one slot, and the list form uses
 * the given list as its storage.
 */
package com.github.gardelio.lyonheart.common.util.handler;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.items.ItemStackHandler;

public class SyncItemStackHandler extends ItemStackHandler {
	protected boolean isDirty;
	
	public SyncItemStackHandler() {
		this(1);
	}
	
	public SyncItemStackHandler(int size) {
		this.stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
	}
	
	public SyncItemStackHandler(NonNullList<ItemStack> stacks) {
		this.stacks = stacks;
	}
	
	@Override
	protected void onContentsChanged(int slot) {
		this.isDirty = true;
	}
	
	public boolean isDirty() {
		return isDirty;
	}
	
	public void setIsDirty(boolean isDirty) {
		this.isDirty = isDirty;
	}
}
