/*
 * Adds double-click detection to the per-tick key tracking: a first press starts a ten-tick
 * window, and a second press inside it marks a double click that wasDoubleClicked reports for
 * exactly one tick.
 */
package com.github.gardelio.lyonheart.client.util.other;

import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import com.github.gardelio.lyonheart.common.util.helper.BasicHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;

public class DoubleClickKeyBinding extends TrackedKeyBinding{

    protected int doubleClickTimer = 0;
    protected boolean doubleClickState;
    protected boolean nextDoubleClickState;

    protected DoubleClickKeyBinding(KeyBinding keyBinding, KeyState initialState) {
        super(keyBinding, initialState);
    }

    /**
     * Runs at each tick start: counts the window down without going below zero, then publishes the
     * pending double-click flag and clears it, so a true value lasts one tick.
     */
    @Override
    protected void updateState(){
        super.updateState();
        this.doubleClickTimer = Math.max(doubleClickTimer - 1, 0);
        this.doubleClickState = nextDoubleClickState;
        this.nextDoubleClickState = false;
    }

    @Override
    protected void onInitialPress(){
        super.onInitialPress();
        // Example: a press sets 10; after ten tick starts the timer is back at 0, and the next
        // press opens a new window instead of counting as a double click.
        if(this.doubleClickTimer == 0){
            this.doubleClickTimer = 10;
        }else{
            this.doubleClickTimer = 0;
            this.nextDoubleClickState = true;
        }
    }

    public boolean wasDoubleClicked() {
        return this.doubleClickState;
    }

    public static DoubleClickKeyBinding registerKeyBinding(KeyBinding keyBinding){
        DoubleClickKeyBinding doubleClickKeyBinding = new DoubleClickKeyBinding(keyBinding, keyBinding.func_151470_d() ? KeyState.DOWN : KeyState.UP);
        TRACKED_KEY_BINDINGS.add(doubleClickKeyBinding);
        if(!BasicHelper.isInArray(Minecraft.func_71410_x().field_71474_y.field_74324_K, keyBinding)){
            ClientRegistry.registerKeyBinding(keyBinding);
        }
        return doubleClickKeyBinding;
    }

}
