/*
 * Adds double-click detection to tracked key state. A first initial press opens a five-tick
 * window, and a second initial press inside that window raises a flag that updateState exposes for
 * exactly one tick.
 */
package com.github.gardelio.lyonheart.client.util.other;

import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import com.github.gardelio.lyonheart.common.util.helper.BasicHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;

public class DoubleClickKeyBinding extends TrackedKeyBinding {
	
	protected int doubleClickTimer = 0;
	protected boolean doubleClickState, nextDoubleClickState;
	
	protected DoubleClickKeyBinding(KeyBinding keyBinding, KeyState initialState) {
		super(keyBinding, initialState);
	}

	@Override
	protected void updateState() {
		super.updateState();
		// This runs at each client tick start. A press at tick t leaves the timer at 4, 3, 2, 1, 0
		// over the next five starts, so a second press counts only before the fifth.
		doubleClickTimer = Math.max(doubleClickTimer-1, 0);
		// The pending flag is promoted and then cleared, so wasDoubleClicked is true for one tick
		// only.
		doubleClickState = nextDoubleClickState;
		nextDoubleClickState = false;
	}
	
	@Override
	protected void onInitialPress() {
		super.onInitialPress();
		if(this.doubleClickTimer==0) {
			this.doubleClickTimer = 5;
		} else {
			// Resetting the timer makes a third quick press open a new window instead of counting
			// again.
			this.doubleClickTimer = 0;
			nextDoubleClickState = true;
		}
	}
	
	public boolean wasDoubleClicked() {
		return doubleClickState;
	}
	
	public static DoubleClickKeyBinding registerKeyBinding(KeyBinding keyBinding) {
		DoubleClickKeyBinding doubleClickKeyBinding = new DoubleClickKeyBinding(keyBinding, keyBinding.func_151470_d()?KeyState.DOWN:KeyState.UP);
		TRACKED_KEY_BINDINGS.add(doubleClickKeyBinding);
		// The binding is registered with ClientRegistry only when it is not already in that array,
		// which avoids registering it a second time.
		if(!BasicHelper.isInArray(Minecraft.func_71410_x().field_71474_y.field_74324_K, keyBinding)) 
			ClientRegistry.registerKeyBinding(keyBinding);
		return doubleClickKeyBinding;
	}
}
