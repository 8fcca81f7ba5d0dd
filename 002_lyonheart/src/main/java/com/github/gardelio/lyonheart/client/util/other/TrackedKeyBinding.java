/*
 * Tracks registered key bindings tick by tick. The static input handlers record a pending
 * INITIAL_PRESS or RELEASE for each matching binding whose conflict context is active, and at the
 * start of every client tick updateState moves that pending value into keyState for one tick; with
 * nothing pending, the state is polled from func_151470_d() as DOWN or UP. The tracked list is
 * shared with subclasses such as DoubleClickKeyBinding.
 */
package com.github.gardelio.lyonheart.client.util.other;

import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import com.github.gardelio.lyonheart.common.util.helper.BasicHelper;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;

@OnlyIn(Dist.CLIENT)
public class TrackedKeyBinding {

    protected static final List<TrackedKeyBinding> TRACKED_KEY_BINDINGS = new LinkedList<>();

    protected final KeyBinding keyBinding;
    protected KeyState keyState;
    /**
     * Null means nothing is pending; if a press and a release both arrive before a tick starts,
     * the later one wins.
     */
    protected KeyState nextKeyState;


    protected TrackedKeyBinding(KeyBinding keyBinding, KeyState initialState) {
        this.keyBinding = keyBinding;
        this.keyState = initialState;
    }

    public static TrackedKeyBinding registerKeyBinding(KeyBinding keyBinding){
        TrackedKeyBinding trackedKeyBinding = new TrackedKeyBinding(keyBinding, keyBinding.func_151470_d() ? KeyState.DOWN : KeyState.UP);
        TRACKED_KEY_BINDINGS.add(trackedKeyBinding);
        // Registers with ClientRegistry only when the binding is not already in the field_74324_K
        // array, so it is not added there twice; the tracked list itself accepts duplicates.
        if(!BasicHelper.isInArray(Minecraft.func_71410_x().field_71474_y.field_74324_K, keyBinding)){
            ClientRegistry.registerKeyBinding(keyBinding);
        }
        return trackedKeyBinding;
    }

    protected void updateState(){
        if(this.nextKeyState == null){
            this.keyState = this.keyBinding.func_151470_d() ? KeyState.DOWN : KeyState.UP;
        }else{
            this.keyState = this.nextKeyState;
            this.nextKeyState = null;
        }
    }

    protected void onInitialPress(){
        this.nextKeyState = KeyState.INITIAL_PRESS;
    }

    protected void onRelease(){
        this.nextKeyState = KeyState.RELEASE;
    }

    public KeyBinding getKeyBinding() {
        return keyBinding;
    }

    public KeyState getState() {
        return this.keyState;
    }

    @SubscribeEvent
    public static void onClientTick(final TickEvent.ClientTickEvent event){
        // Only the START phase updates, so state read during the rest of the tick reflects input
        // received before that tick began.
        if(event.phase == TickEvent.Phase.START) {
            TRACKED_KEY_BINDINGS.forEach(TrackedKeyBinding::updateState);
        }
    }

    @SubscribeEvent
    public static void onKeyInput(final InputEvent.KeyInputEvent event){
        for(TrackedKeyBinding k : TRACKED_KEY_BINDINGS){
            // Only keyboard-type bindings are matched against the key code; actions other than
            // press (1) and release (0), such as repeats, are ignored.
            if(k.keyBinding.getKey().func_197938_b() == InputMappings.Type.KEYSYM && k.keyBinding.getKey().func_197937_c() == event.getKey() && k.keyBinding.getKeyConflictContext().isActive()){
                if(event.getAction() == 1){
                    k.onInitialPress();
                }else if(event.getAction() == 0){
                    k.onRelease();
                }
            }
        }
    }

    @SubscribeEvent
    public static void onMouseInput(final InputEvent.RawMouseEvent event){
        for(TrackedKeyBinding k : TRACKED_KEY_BINDINGS){
            if(k.keyBinding.getKey().func_197938_b() == InputMappings.Type.MOUSE && k.keyBinding.getKey().func_197937_c() == event.getButton() && k.keyBinding.getKeyConflictContext().isActive()){
                if(event.getAction() == 1){
                    k.onInitialPress();
                }else if(event.getAction() == 0){
                    k.onRelease();
                }
            }
        }
    }

}
