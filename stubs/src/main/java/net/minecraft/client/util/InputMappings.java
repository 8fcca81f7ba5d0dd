// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/** Keyboard keys and mouse buttons as inputs that key bindings are bound to. */
public class InputMappings {
    private static final java.util.Set<Integer> HELD_KEYS = new java.util.HashSet<>();

    /** Whether the keyboard key (GLFW key code) is held; the window handle is not used. */
    public static boolean func_216506_a(long window, int key) {
        // Real InputMappings asks GLFW for this window's key state; here only setKeyDown counts.
        synchronized (HELD_KEYS) {
            return HELD_KEYS.contains(key);
        }
    }

    /** Records a keyboard key (GLFW key code) as held or not: the host's keyboard. */
    public static void setKeyDown(int key, boolean down) {
        synchronized (HELD_KEYS) {
            if (down) {
                HELD_KEYS.add(key);
            } else {
                HELD_KEYS.remove(key);
            }
        }
    }

    /** The kind of an input: a key by GLFW key code, a key by scan code, or a mouse button. */
    public enum Type {
        KEYSYM,
        SCANCODE,
        MOUSE;

        private final Map<Integer, Input> inputs = new HashMap<>();

        /** The (shared) input of this type with the given code. */
        public Input func_197944_a(int keyCode) {
            synchronized (this.inputs) {
                Input input = this.inputs.get(keyCode);
                if (input == null) {
                    input = new Input(this, keyCode);
                    this.inputs.put(keyCode, input);
                }
                return input;
            }
        }
    }

    /** One key or mouse button. */
    public static final class Input {
        private final Type type;
        private final int keyCode;

        private Input(Type type, int keyCode) {
            this.type = type;
            this.keyCode = keyCode;
        }

        public Type func_197938_b() {
            return this.type;
        }

        public int func_197937_c() {
            return this.keyCode;
        }

        /** The name shown to the player: the character for printable keys, else a translation key. */
        public ITextComponent func_237520_d_() {
            if (this.type == Type.MOUSE) {
                switch (this.keyCode) {
                    case 0:
                        return new TranslationTextComponent("key.mouse.left");
                    case 1:
                        return new TranslationTextComponent("key.mouse.right");
                    case 2:
                        return new TranslationTextComponent("key.mouse.middle");
                    default:
                        return new TranslationTextComponent("key.mouse." + (this.keyCode + 1));
                }
            }
            if (this.type == Type.KEYSYM && this.keyCode >= 33 && this.keyCode <= 96) {
                return new StringTextComponent(String.valueOf((char) this.keyCode).toLowerCase());
            }
            // Real translation keys name the key, like key.keyboard.space, not its code.
            return new TranslationTextComponent("key.keyboard." + this.keyCode);
        }

        @Override
        public String toString() {
            return this.type + ":" + this.keyCode;
        }
    }
}
