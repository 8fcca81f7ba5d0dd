/*
 * Presents another ItemStackHandler as itself: slot queries, inserts, extracts, sets, resizes and
 * NBT calls are forwarded to the wrapped handler, which setStackHandler can swap at any time. The
 * superclass is built with zero slots, and none of the overridden methods touch its own storage.
 */
package com.github.gardelio.lyonheart.common.util.handler;

import javax.annotation.Nonnull;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.items.ItemStackHandler;

public class WrapperItemStackHandler extends ItemStackHandler {
	
	protected ItemStackHandler stackHandler;
	
	public WrapperItemStackHandler(ItemStackHandler stackHandler) {
		super(0);
		this.stackHandler = stackHandler;
	}
	
	public void setStackHandler(ItemStackHandler stackHandler) {
		this.stackHandler = stackHandler;
	}
	
	@Override
	public CompoundNBT serializeNBT(){
		return stackHandler.serializeNBT();
	}
	
	/**
	 * Caps at the smaller of the wrapped handler's slot limit and the stack's own maximum; a slot
	 * limit of 64 and a stack maximum of 16 gives 16.
	 */
	@Override
	protected int getStackLimit(int slot, @Nonnull ItemStack stack){
		return Math.min(getSlotLimit(slot), stack.func_77976_d());
	}
	
	@Override
	protected void validateSlotIndex(int slot){
		// Checks against the wrapped handler's slot count, since the superclass's own count is
		// zero and would reject every index.
		if(slot >= 0 && slot < stackHandler.getSlots()){
			return;
		}
		throw new RuntimeException("Slot " + slot + " not in valid range - [0," + stackHandler.getSlots() + ")");
	}
	
	@Override
	public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
		return stackHandler.isItemValid(slot,stack);
	}
	
	@Override
	public int getSlotLimit(int slot) {
		return stackHandler.getSlotLimit(slot);
	}
	
	@Override
	public int getSlots() {
		return stackHandler.getSlots();
	}
	
	@Override
	@Nonnull
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		return stackHandler.extractItem(slot,amount,simulate);
	}
	
	@Override
	@Nonnull
	public ItemStack getStackInSlot(int slot){
		return stackHandler.getStackInSlot(slot);
	}
	
	@Override
	@Nonnull
	public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
		return stackHandler.insertItem(slot, stack, simulate);
	}
	
	@Override
	public void deserializeNBT(CompoundNBT nbt){
		stackHandler.deserializeNBT(nbt);
	}
	
	@Override
	public void setSize(int size) {
		stackHandler.setSize(size);
	}
	
	@Override
	public void setStackInSlot(int slot, @Nonnull ItemStack stack) {
		stackHandler.setStackInSlot(slot,stack);
	}
	
}
