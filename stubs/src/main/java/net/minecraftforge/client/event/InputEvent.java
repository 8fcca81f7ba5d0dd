// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.client.event;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.Hand;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Raw and mapped input events. */
public class InputEvent extends Event {

    /** A mouse button pressed (action 1) or released (action 0), before anything handles it. */
    @Cancelable
    public static class RawMouseEvent extends InputEvent {
        private final int button;
        private final int action;
        private final int mods;

        public RawMouseEvent(int button, int action, int mods) {
            this.button = button;
            this.action = action;
            this.mods = mods;
        }

        public int getButton() {
            return this.button;
        }

        public int getAction() {
            return this.action;
        }

    }

    /** A keyboard key pressed (1), released (0) or repeated (2). */
    public static class KeyInputEvent extends InputEvent {
        private final int key;
        private final int scanCode;
        private final int action;
        private final int modifiers;

        public KeyInputEvent(int key, int scanCode, int action, int modifiers) {
            this.key = key;
            this.scanCode = scanCode;
            this.action = action;
            this.modifiers = modifiers;
        }

        public int getKey() {
            return this.key;
        }


        public int getAction() {
            return this.action;
        }

    }

    /** An attack, use or pick-block click about to be handled; cancel to stop it. */
    @Cancelable
    public static class ClickInputEvent extends InputEvent {
        private final int button;
        private final KeyBinding keyBinding;
        private final Hand hand;

        public ClickInputEvent(int button, KeyBinding keyBinding, Hand hand) {
            this.button = button;
            this.keyBinding = keyBinding;
            this.hand = hand;
        }

        public int getButton() {
            return this.button;
        }

        public KeyBinding getKeyBinding() {
            return this.keyBinding;
        }

        public Hand getHand() {
            return this.hand;
        }
    }
}
