/*
 * Keeps a static list of KeyBindingOverride objects and feeds them input. Keyboard events go to
 * overrides bound to KEYSYM keys, raw mouse events to those bound to MOUSE buttons, and each
 * override gets a null event with key and action -1 at the end of every client tick. Overrides are
 * tried in registration order, and the first that reports handling an input event stops the rest.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.client.util.other.KeyBindingOverride;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.util.InputMappings;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class KeyBindingOverrideHandler
{
	/**
	 * Registration order decides which override sees an input first; nothing stops the same
	 * override being added twice.
	 */
	private static final List<KeyBindingOverride> OVERRIDES = new ArrayList<>();
	
	public static void registerOverride(KeyBindingOverride override)
	{
		OVERRIDES.add(override);
	}
	
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onClientTick(TickEvent.ClientTickEvent event)
	{
		// Only the END phase is used, so each override gets exactly one tick call per client tick.
		if (event.phase == TickEvent.Phase.END)
		{
			for (KeyBindingOverride override : OVERRIDES)
			{
				override.updateKeyState(null, -1, -1);
			}
		}
	}
	
	@SubscribeEvent
	public static void onKeyInput(InputEvent.KeyInputEvent event)
	{
		for (KeyBindingOverride override : OVERRIDES)
		{
			// Overrides for which isOverridingAnOverride is true are skipped for keyboard input,
			// and also for mouse input below.
			if (override.getKeyBinding().getKey().func_197938_b() == InputMappings.Type.KEYSYM && !override.isOverridingAnOverride())
			{
				if (override.updateKeyState(event, event.getKey(), event.getAction()))
				{
					return;
				}
			}
		}
	}
	
	@SubscribeEvent
	public static void onRawMouseInput(InputEvent.RawMouseEvent event)
	{
		for (KeyBindingOverride override : OVERRIDES)
		{
			if (override.getKeyBinding().getKey().func_197938_b() == InputMappings.Type.MOUSE && !override.isOverridingAnOverride())
			{
				// A true result ends the loop, so later overrides never see this mouse event.
				if (override.updateKeyState(event))
				{
					return;
				}	
			}
		}
	}
}
