/*
 * Keeps a static registry of KeyBindingOverride objects and passes input to them. Keyboard events
 * go to overrides bound to KEYSYM keys and raw mouse events go to MOUSE-bound ones, skipping
 * overrides that are overriding an override and stopping at the first that returns true. At each
 * tick end every override is called with null and −1 values.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.client.util.other.KeyBindingOverride;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class KeyBindingOverrideHandler {
	
	/**
	 * Registration order acts as priority, because the input loops stop at the first override that
	 * returns true.
	 */
	private static final List<KeyBindingOverride> OVERRIDES = new ArrayList<>();
	
	public static void registerOverride(KeyBindingOverride override) {
		OVERRIDES.add(override);
	}
	
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// The tick-end call uses a null event and −1 key and action, so every override can update
		// its state without any input.
		if (event.phase == TickEvent.Phase.END) {	
			for (KeyBindingOverride override : OVERRIDES)
				override.updateKeyState(null, -1, -1);
		}
	}
	
	@SubscribeEvent
	public static void onKeyInput(InputEvent.KeyInputEvent event) {
		for (KeyBindingOverride override : OVERRIDES)
			if (override.getKeyBinding().getKey().func_197938_b() == InputMappings.Type.KEYSYM && !override.isOverridingAnOverride() && override.updateKeyState(event, event.getKey(), event.getAction()))
				break;
	}
	
	@SubscribeEvent
	public static void onRawMouseInput(InputEvent.RawMouseEvent event) {
		for (KeyBindingOverride override : OVERRIDES)
			if (override.getKeyBinding().getKey().func_197938_b() == InputMappings.Type.MOUSE && !override.isOverridingAnOverride() && override.updateKeyState(event))
				break;
	}
	
}
