/*
 * Keeps a per-tick KeyState for registered key bindings. Input events only queue a pending state
 * through onInitialPress or onRelease. At each client tick start, updateState promotes that
 * pending state, or polls func_151470_d when nothing is queued, so INITIAL_PRESS and RELEASE last
 * one tick. An attached KeyBindingOverride that is active for the player blocks input and pushes
 * the state to RELEASE or UP.
 */
package com.github.gardelio.lyonheart.client.util.other;

import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import com.github.gardelio.lyonheart.common.util.helper.BasicHelper;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;

public class TrackedKeyBinding {

	/**
	 * Shared by every subclass. The order of registration is the order in which states update and
	 * inputs are dispatched.
	 */
	protected static final List<TrackedKeyBinding> TRACKED_KEY_BINDINGS = new LinkedList<>();
	
	protected final KeyBinding keyBinding;
	protected KeyState keyState;
	/**
	 * Null means no input event has arrived since the last tick.
	 */
	protected KeyState nextKeyState;
	protected List<KeyBindingOverride> overrides = new LinkedList<>();

	protected TrackedKeyBinding(KeyBinding keyBinding, KeyState initialState) {
		this.keyBinding = keyBinding;
		keyState = initialState;
	}

	public static TrackedKeyBinding registerKeyBinding(KeyBinding keyBinding) {
		TrackedKeyBinding trackedKeyBinding = new TrackedKeyBinding(keyBinding, keyBinding.func_151470_d()?KeyState.DOWN:KeyState.UP);
		TRACKED_KEY_BINDINGS.add(trackedKeyBinding);
		if(!BasicHelper.isInArray(Minecraft.func_71410_x().field_71474_y.field_74324_K, keyBinding)) 
			ClientRegistry.registerKeyBinding(keyBinding);
		return trackedKeyBinding;
	}
	
	protected void updateState() {
		if(isBeingOverridden()) {
			// DOWN becomes RELEASE so readers see the key let go once. Any other state, including
			// INITIAL_PRESS, drops straight to UP, and a queued event is discarded.
			keyState = keyState==KeyState.DOWN?KeyState.RELEASE:KeyState.UP;
			nextKeyState = null;
		} else if(nextKeyState==null) {
			// Polling here keeps the state current even for changes that produced no input event.
			keyState = this.keyBinding.func_151470_d()?KeyState.DOWN:KeyState.UP;
		} else {
			keyState = nextKeyState;
			nextKeyState = null;
		}
	}
	
	public boolean isBeingOverridden() {
		ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		// With no player, no override can be active, so the binding is tracked normally.
		if(player!=null) {
			for(KeyBindingOverride override : overrides) {
				if(override.isOverrideActive(player))
					return true;
			}
		}
		return false;
	}
	
	public TrackedKeyBinding addOverride(KeyBindingOverride override) {
		this.overrides.add(override);
		return this;
	}

	protected void onInitialPress() {
		nextKeyState = KeyState.INITIAL_PRESS;
	}

	protected void onRelease() {
		nextKeyState = KeyState.RELEASE;
	}
	
	public KeyBinding getKeyBinding() {
		return this.keyBinding;
	}
	
	public KeyState getState() {
		return keyState;
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Only the START phase updates, so states are settled once at the beginning of each tick.
		if(event.phase==TickEvent.Phase.START)
			TRACKED_KEY_BINDINGS.forEach(TrackedKeyBinding::updateState);
	}

	@SubscribeEvent
	public static void onKeyInput(InputEvent.KeyInputEvent event){
		onInput(InputMappings.Type.KEYSYM, event.getKey(), event.getAction());
	}

	@SubscribeEvent
	public static void onMouseInput(InputEvent.RawMouseEvent event){
		onInput(InputMappings.Type.MOUSE, event.getButton(), event.getAction());
	}

	protected static void onInput(InputMappings.Type type, int button, int action){
		for(TrackedKeyBinding trackedKeyBinding : TRACKED_KEY_BINDINGS) {
			// A binding reacts only when the input type, the code and an active conflict context
			// all match, and no override is active.
			if(trackedKeyBinding.keyBinding.getKey().func_197938_b()==type&&trackedKeyBinding.keyBinding.getKey().func_197937_c()==button&&trackedKeyBinding.keyBinding.getKeyConflictContext().isActive()&&!trackedKeyBinding.isBeingOverridden()) {
				// Action 1 is a press and 0 a release; repeats (2) are ignored, so holding a key
				// yields one INITIAL_PRESS.
				if(action==1) {
					trackedKeyBinding.onInitialPress();
				} else if(action==0) {
					trackedKeyBinding.onRelease();
				}
			}
		}
	}


}
