// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.settings.IKeyConflictContext;

/**
 * A named action bound to a key or mouse button, with its pressed state and the number of clicks
 * not yet consumed. The host feeds input through the static func_197981_a / func_197980_a.
 */
public class KeyBinding {
    private static final Map<InputMappings.Input, List<KeyBinding>> BY_INPUT = new HashMap<>();

    private final String description;
    private final String category;
    private final IKeyConflictContext keyConflictContext;
    private InputMappings.Input key;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, IKeyConflictContext keyConflictContext, InputMappings.Type type, int keyCode, String category) {
        this.description = description;
        this.keyConflictContext = keyConflictContext;
        this.key = type.func_197944_a(keyCode);
        this.category = category;
        synchronized (BY_INPUT) {
            BY_INPUT.computeIfAbsent(this.key, k -> new ArrayList<>()).add(this);
        }
    }

    /** A click of the input: every binding on it counts one more press. */
    public static void func_197980_a(InputMappings.Input key) {
        // Every binding on the input counts the click here. Forge gives it to just one binding
        // whose context is active.
        for (KeyBinding binding : bindingsOf(key)) {
            binding.pressTime++;
        }
    }

    /** The input went down (true) or up (false). */
    public static void func_197981_a(InputMappings.Input key, boolean held) {
        for (KeyBinding binding : bindingsOf(key)) {
            binding.func_225593_a_(held);
        }
    }

    private static List<KeyBinding> bindingsOf(InputMappings.Input key) {
        synchronized (BY_INPUT) {
            List<KeyBinding> list = BY_INPUT.get(key);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    /** Whether the key is held down while the binding's context is active. */
    public boolean func_151470_d() {
        return this.pressed && this.keyConflictContext.isActive();
    }

    /** Consumes one click; true while clicks were left. */
    public boolean func_151468_f() {
        if (this.pressTime == 0) {
            return false;
        }
        this.pressTime--;
        return true;
    }

    /** Sets the held state. */
    public void func_225593_a_(boolean pressed) {
        this.pressed = pressed;
    }

    /** The bound key's name as shown in tooltips. */
    public ITextComponent func_238171_j_() {
        return this.key.func_237520_d_();
    }

    public InputMappings.Input getKey() {
        return this.key;
    }

    public IKeyConflictContext getKeyConflictContext() {
        return this.keyConflictContext;
    }
}
