/*
 * Lets a key binding be taken over while a per-player condition holds, tracking a KeyState of its
 * own. Overrides form a tree: the second constructor attaches a child to an existing override and
 * shares its key supplier. updateKeyState asks children first, so the most specific active
 * override consumes the input. Every instance registers with KeyBindingOverrideHandler on
 * construction. A call with a null event acts as a refresh that drops the state once the condition
 * or the player is gone.
 */
package com.github.gardelio.lyonheart.client.util.other;

import com.github.gardelio.lyonheart.client.util.handler.KeyBindingOverrideHandler;
import com.github.gardelio.lyonheart.common.util.enums.KeyState;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.Event;

public class KeyBindingOverride {

	protected Supplier<KeyBinding> keyBindingSupplier;
	protected KeyState keyState = KeyState.UP;
	protected final Function<ClientPlayerEntity,Boolean> condition; //returns true if this override is active for the player
	protected final List<KeyBindingOverride> overrides = new ArrayList<>(); //overrides that take precedence over this one
	protected final boolean isOverridingAnOverride;
	
	public KeyBindingOverride(Supplier<KeyBinding> keyBindingSupplier, Function<ClientPlayerEntity,Boolean> condition){
		this.keyBindingSupplier = keyBindingSupplier;
		this.condition = condition;
		this.isOverridingAnOverride = false;
		KeyBindingOverrideHandler.registerOverride(this);
	}

	public KeyBindingOverride(KeyBindingOverride keyBindingOverride, Function<ClientPlayerEntity,Boolean> condition){
		this.keyBindingSupplier = keyBindingOverride.keyBindingSupplier;
		this.condition = condition;
		// Adding this instance to the parent's list is what makes the parent defer to it in
		// updateKeyState.
		keyBindingOverride.overrides.add(this);
		this.isOverridingAnOverride = true;
		KeyBindingOverrideHandler.registerOverride(this);
	}

	public boolean updateKeyState(InputEvent.RawMouseEvent event) {
		if(updateKeyState(event,event.getButton(), event.getAction())) {
			// Cancelling the mouse event stops a consumed click from also reaching the normal
			// binding.
			event.setCanceled(true);
			return true;
		} else {
			return false;
		}
	}
	
	//returns true if the input was consumed by this override or one of its overrides
	public boolean updateKeyState(@Nullable Event event, int button, int action) {
		if(event!=null) {
			// Children are asked only when there is an event. The first child that consumes the
			// input ends the call, leaving this override's state untouched.
			for(KeyBindingOverride override : overrides) {
				if(override.updateKeyState(event, button, action)) {
					return true;
				}
			}
		}
		ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		if(player!=null&&event!=null) {
			// Only the code from func_197937_c is compared. A press (action 1) is consumed when
			// the conflict context is active and the condition holds; a down state stays DOWN and
			// any other becomes INITIAL_PRESS.
			if(button==getKeyBinding().getKey().func_197937_c())
				if(action==1&&getKeyBinding().getKeyConflictContext().isActive()&&condition.apply(player)) {
					keyState = keyState.isDown()?KeyState.DOWN:KeyState.INITIAL_PRESS;
					resetKeyBinding(button, action);
					return true;
				} else if(action==0) {
					keyState = keyState.isDown()?KeyState.RELEASE:KeyState.UP;
				}
		} else {
			// Without an event or a player, a down state survives only while the condition still
			// holds; every other case falls back to UP.
			if(player!=null&&keyState.isDown()) {
				if(condition.apply(player)) {
					keyState = KeyState.DOWN;
				} else {
					keyState = KeyState.UP;
				}
			} else {
				keyState = KeyState.UP;
			}
		}
		return false;
	}

	public void resetKeyBinding(int button, int action) {
		KeyBinding keyBinding = keyBindingSupplier.get();
		ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		// Repeats the press checks, so this acts only on input this override would consume. It
		// then loops func_151468_f until it returns false and passes false to func_225593_a_.
		if(player!=null&&keyBinding!=null&&button==keyBinding.getKey().func_197937_c()&&action==1&&condition.apply(player)) {
			while (keyBinding.func_151468_f());
			keyBinding.func_225593_a_(false);
		}
	}

	public boolean isDown() {
		return keyState.isDown();
	}

	public boolean isInitialPress() {
		return getKeyState()==KeyState.INITIAL_PRESS;
	}

	public boolean isOverridingAnOverride() {
		return isOverridingAnOverride;
	}

	public KeyBinding getKeyBinding() {
		return keyBindingSupplier.get();
	}

	public KeyState getKeyState() {
		return keyState;
	}
	
	public boolean isOverrideActive(ClientPlayerEntity player) {
		return condition.apply(player);
	}
}
