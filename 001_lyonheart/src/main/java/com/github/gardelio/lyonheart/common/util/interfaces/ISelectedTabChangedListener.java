package com.github.gardelio.lyonheart.common.util.interfaces;

import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;

import javax.annotation.Nullable;

/**
 * Notified when the selected tab of a tabbed inventory changes.
 */
public interface ISelectedTabChangedListener {
	/**
	 * Called after the new tab is selected. oldTab is null when no tab was selected before.
	 */
	void onSelectedTabChanged(@Nullable InventoryTab oldTab, InventoryTab newTab);
}
