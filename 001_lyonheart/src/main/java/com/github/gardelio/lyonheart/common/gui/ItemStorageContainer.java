/*
 * Builds a chest-like container with one to six rows of nine storage slots backed by a Forge
 * ItemStackHandler, followed by the 27 main player inventory slots and then the 9 hotbar slots.
 * Each static factory pairs a row count with one registered container type. Storage slot changes
 * and closing the container set the dirty flag on a SyncItemStackHandler. Shift-click moves stacks
 * between the storage block of slots and the player block.
 */
package com.github.gardelio.lyonheart.common.gui;

import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.util.handler.SyncItemStackHandler;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class ItemStorageContainer extends Container {
	/// Container -------------------------------------------------------------------------------------------------------------------------------

	public static ItemStorageContainer oneRow(int containerId, PlayerInventory playerInventory, @Nullable ItemStackHandler stackHandler) {
		return new ItemStorageContainer(LyonheartInit.ContainerType.GENERIC_STORAGE_9x1, containerId, playerInventory, stackHandler, 1);
	}
	
	public static ItemStorageContainer twoRows(int containerId, PlayerInventory playerInventory, @Nullable ItemStackHandler stackHandler) {
		return new ItemStorageContainer(LyonheartInit.ContainerType.GENERIC_STORAGE_9x2, containerId, playerInventory, stackHandler, 2);
	}
	
	public static ItemStorageContainer threeRows(int containerId, PlayerInventory playerInventory, @Nullable ItemStackHandler stackHandler) {
		return new ItemStorageContainer(LyonheartInit.ContainerType.GENERIC_STORAGE_9x3, containerId, playerInventory, stackHandler, 3);
	}
	
	public static ItemStorageContainer fourRows(int containerId, PlayerInventory playerInventory, @Nullable ItemStackHandler stackHandler) {
		return new ItemStorageContainer(LyonheartInit.ContainerType.GENERIC_STORAGE_9x4, containerId, playerInventory, stackHandler, 4);
	}
	
	public static ItemStorageContainer fiveRows(int containerId, PlayerInventory playerInventory, @Nullable ItemStackHandler stackHandler) {
		return new ItemStorageContainer(LyonheartInit.ContainerType.GENERIC_STORAGE_9x5, containerId, playerInventory, stackHandler, 5);
	}
	
	public static ItemStorageContainer sixRows(int containerId, PlayerInventory playerInventory, @Nullable ItemStackHandler stackHandler) {
		return new ItemStorageContainer(LyonheartInit.ContainerType.GENERIC_STORAGE_9x6, containerId, playerInventory, stackHandler, 6);
	}
	
	// --------------------------------------------------------------------------------------------------------------------------------
	
	private final ItemStackHandler container;
	private final int numOfRows;
	
	public ItemStorageContainer(ContainerType<?> containerType, int containerId, PlayerInventory playerInventory, @Nullable ItemStackHandler stackHandler, int numOfRows) {
		super(containerType, containerId);
		// A null handler is replaced by a new one of exactly numOfRows * 9 slots. A larger handler
		// is accepted, but only its first numOfRows * 9 slots get GUI slots; for example, 4 rows
		// use indices 0..35.
		if (stackHandler == null) stackHandler = new ItemStackHandler(numOfRows * 9);
		else if (stackHandler.getSlots() < numOfRows * 9) throw new IllegalArgumentException("Container size " + stackHandler.getSlots() + " is smaller than expected " + (numOfRows * 9));
		this.container = stackHandler;
		this.numOfRows = numOfRows;
		
		// Shifts the player inventory relative to a four-row layout. Six rows give +36 pixels and
		// one row gives -54, so the main inventory's first row moves from y 103 to 139 or to 49.
		int rowsOffset = (this.numOfRows - 4) * 18;

		for (int row = 0; row < this.numOfRows; ++row)
		{
			for (int column = 0; column < 9; ++column)
			{
				// The storage slot index is column + row * 9. The override does not call super; it
				// only sets the dirty flag when the handler is a SyncItemStackHandler.
				this.func_75146_a(new SlotItemHandler(stackHandler, column + row * 9, 8 + column * 18, 18 + row * 18) {
					@Override
					public void func_75218_e() {
						if(this.getItemHandler() instanceof SyncItemStackHandler) {
							((SyncItemStackHandler)this.getItemHandler()).setIsDirty(true);
						}
					}
				});
			}
		}

		for (int row = 0; row < 3; ++row)
		{
			for (int column = 0; column < 9; ++column)
			{
				// Adding 9 maps these rows to player inventory indices 9..35, leaving 0..8 for the
				// hotbar row placed below.
				this.func_75146_a(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 103 + row * 18 + rowsOffset));
			}
		}

		for (int column = 0; column < 9; ++column)
		{
			// The hotbar sits 58 pixels below the first main inventory row.
			this.func_75146_a(new Slot(playerInventory, column, 8 + column * 18, 161 + rowsOffset));
		}
	}

	/**
	 * Determines whether supplied player can use this container
	 */
	@Override
	public boolean func_75145_c(PlayerEntity playerIn)
	{
		// No condition is checked, so every player may keep using the container.
		return true;
	}
	
	@Override
	public ItemStack func_82846_b(PlayerEntity playerIn, int slotIndex)
	{
		ItemStack stackCopy = ItemStack.field_190927_a;
		// Storage slots occupy container indices below numOfRows * 9 and player slots follow them.
		// With 3 rows, clicking slot 5 tries slots 27 to the end in reverse order, while clicking
		// slot 30 tries slots 0..26 forward.
		Slot slot = field_75151_b.get(slotIndex);

		if (slot != null && slot.func_75216_d())
		{
			ItemStack stackInSlot = slot.func_75211_c();
			stackCopy = stackInSlot.func_77946_l();

			if (slotIndex < this.numOfRows * 9)
			{
				if (!this.func_75135_a(stackInSlot, this.numOfRows * 9, this.field_75151_b.size(), true))
				{
					// Returning empty when the merge failed tells the caller there is nothing more
					// to transfer.
					return ItemStack.field_190927_a;
				}
			}
			else if (!this.func_75135_a(stackInSlot, 0, this.numOfRows * 9, false))
			{
				return ItemStack.field_190927_a;
			}

			// The merge shrinks stackInSlot in place. An emptied stack is replaced with the empty
			// constant, while a partly moved one triggers the slot-changed callback, which for
			// storage slots marks the handler dirty.
			if (stackInSlot.func_190926_b())
			{
				slot.func_75215_d(ItemStack.field_190927_a);
			}
			else
			{
				slot.func_75218_e();
			}
		}

		// Returns the copy taken before the merge, not what remains in the slot.
		return stackCopy;
	}
	

	@Override
	public void func_75134_a(PlayerEntity playerIn)
	{
		super.func_75134_a(playerIn);
		// Closing flags a SyncItemStackHandler dirty even when no slot changed.
		if(this.container instanceof SyncItemStackHandler) ((SyncItemStackHandler)this.container).setIsDirty(true);
	}
	
	// --------------------------------------------------------------------------------------------------------------------------------
	
	public ItemStackHandler getContainer() {
		return container;
	}
	
	public int getNumOfRows() {
		return numOfRows;
	}
}
