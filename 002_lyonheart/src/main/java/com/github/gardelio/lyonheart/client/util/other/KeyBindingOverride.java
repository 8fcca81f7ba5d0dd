/*
 * Consumes presses of a key binding while a per-player condition holds, keeping its own KeyState
 * so the binding itself does not act on them. Each instance registers with
 * KeyBindingOverrideHandler when built; overrides built from another share its binding and are
 * asked before it. Events drive updateKeyState; a call with a null event settles the state between
 * events.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.Event;

@OnlyIn(Dist.CLIENT)
public class KeyBindingOverride {

    protected Supplier<KeyBinding> keyBindingSupplier;
    protected KeyState keyState = KeyState.UP;

    protected final Function<ClientPlayerEntity, Boolean> condition;
    protected final List<KeyBindingOverride> overrides = new ArrayList<>();
    protected final boolean isOverridingAnOverride;

    public KeyBindingOverride(Supplier<KeyBinding> keyBindingSupplier, Function<ClientPlayerEntity, Boolean> condition){
        this.keyBindingSupplier = keyBindingSupplier;
        this.condition = condition;
        this.isOverridingAnOverride = false;
        KeyBindingOverrideHandler.registerOverride(this);
    }

    /**
     * Shares the parent's binding supplier and joins its list, so the parent's updateKeyState
     * consults this one first.
     */
    public KeyBindingOverride(KeyBindingOverride keyBindingOverride, Function<ClientPlayerEntity, Boolean> condition){
        this.keyBindingSupplier = keyBindingOverride.keyBindingSupplier;
        this.condition = condition;
        keyBindingOverride.overrides.add(this);
        this.isOverridingAnOverride = true;
        KeyBindingOverrideHandler.registerOverride(this);
    }

    public boolean updateKeyState(final InputEvent.RawMouseEvent event){
        // Consumption by this override or a child also cancels the mouse event.
        if(updateKeyState(event, event.getButton(), event.getAction())){
            event.setCanceled(true);
            return true;
        }
        return false;
    }

    public boolean updateKeyState(final @Nullable Event event, final int button, final int action) {
        if(event != null) {
            // The first child that consumes the event ends the call, leaving this override's state
            // unchanged.
            for (KeyBindingOverride override : overrides) {
                if (override.updateKeyState(event, button, action)) return true;
            }
        }
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if(player != null && event != null) {
            if(button == this.getKeyBinding().getKey().func_197937_c()) {
                // Action 1 is a press, consumed only when the conflict context is active and the
                // condition holds; the state becomes INITIAL_PRESS, or DOWN if already held.
                if (action == 1 && (this.getKeyBinding().getKeyConflictContext().isActive() && condition.apply(player))) {
                    this.keyState = keyState.isDown() ? KeyState.DOWN : KeyState.INITIAL_PRESS;
                    resetKeyBinding(button, action);
                    return true;
                } else if (action == 0) {
                    this.keyState = keyState.isDown() ? KeyState.RELEASE : KeyState.UP;
                }
            }
        }else if(player != null && keyState.isDown() && condition.apply(player)){
            this.keyState = KeyState.DOWN;
        }else{
            this.keyState = KeyState.UP;
        }
        return false;
    }

    public void resetKeyBinding(int button, int action){
        KeyBinding keyBinding = keyBindingSupplier.get();
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        // Repeats the press checks, then calls func_151468_f() until it returns false and passes
        // false to func_225593_a_ on the same binding.
        if (player != null && keyBinding != null && button == keyBinding.getKey().func_197937_c() && action == 1 && condition.apply(player)) {
            while (keyBinding.func_151468_f()) {
            }
            keyBinding.func_225593_a_(false);
        }
    }

    public boolean isDown(){
        return this.keyState.isDown();
    }

    public boolean isInitialPress(){
        return this.getKeyState() == KeyState.INITIAL_PRESS;
    }

    public boolean isOverridingAnOverride() {
        return this.isOverridingAnOverride;
    }

    public KeyBinding getKeyBinding() {
        return this.keyBindingSupplier.get();
    }

    public KeyState getKeyState() {
        return this.keyState;
    }

}
