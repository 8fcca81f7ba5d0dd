/*
 * Returns recipe-book-placed ingredients from a container's crafting grid to the player, treating
 * TabbedInventoryContainer like the workbench and player containers so its result slot is skipped.
 */
package com.github.gardelio.lyonheart.common.gui.tabbed_inventory;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.inventory.container.RecipeBookContainer;
import net.minecraft.inventory.container.WorkbenchContainer;
import net.minecraft.item.crafting.ServerRecipePlacer;

public class TabbedServerRecipePlacer<C extends IInventory> extends ServerRecipePlacer<C>{

	public TabbedServerRecipePlacer(RecipeBookContainer<C> container) {
		super(container);
	}

	/**
	 * Walks container indices 0 to width*height (0 to 4 for a 2x2 grid) and returns each slot's
	 * contents, except the result slot index in the three listed container types. It then clears
	 * both crafting inventories through func_201768_e.
	 */
	protected void func_201511_a() {
	      for(int i = 0; i < this.field_201515_d.func_201770_g() * this.field_201515_d.func_201772_h() + 1; ++i) {
	         if (i != this.field_201515_d.func_201767_f() || !(this.field_201515_d instanceof WorkbenchContainer) && !(this.field_201515_d instanceof PlayerContainer) && !(this.field_201515_d instanceof TabbedInventoryContainer)) {
	            this.func_201510_a(i);
	         }
	      }

	      this.field_201515_d.func_201768_e();
	}
}
