/*
 * Feeds simulated key and mouse events through TestGame and advances the client with tick. It
 * checks a DoubleClickKeyBinding's per-tick state and double-click window, and a parent and child
 * KeyBindingOverride on the vanilla attack binding. The binding and overrides are created once and
 * kept in static fields, so every test shares them and each test ends with the key released and
 * extra ticks. The overrides' conditions read two static flags, which the tests switch to turn
 * them on and off.
 */
package com.github.gardelio.lyonheart.client.util.other;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.util.enums.KeyState;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.settings.KeyConflictContext;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J20: tracked key states, double clicks and key binding overrides, fed as the game feeds input. */
class KeyInputFrameworkTest {
    private static final int KEY_G = 71;
    /**
     * Shared by all tests and created at most once, by the first setUp.
     */
    private static DoubleClickKeyBinding key;
    private static final AtomicBoolean PARENT_ACTIVE = new AtomicBoolean(), CHILD_ACTIVE = new AtomicBoolean();
    private static KeyBindingOverride parent, child;

    private Minecraft minecraft;

    @BeforeEach
    void setUp() {
        TestGame.clientPlayer();
        minecraft = Minecraft.func_71410_x();
        minecraft.field_71462_r = null;
        // The lock with the null check makes the one-time registration happen once even if
        // instances are set up concurrently.
        synchronized (KeyInputFrameworkTest.class) {
            if (key == null) {
                key = DoubleClickKeyBinding.registerKeyBinding(new KeyBinding("key.test.double", KeyConflictContext.IN_GAME, InputMappings.Type.KEYSYM, KEY_G, "key.categories.test"));
                // parent guards the vanilla attack binding and is active while PARENT_ACTIVE is
                // set; child is built on parent and is active while CHILD_ACTIVE is set.
                parent = new KeyBindingOverride(() -> Minecraft.func_71410_x().field_71474_y.field_74312_F, player -> PARENT_ACTIVE.get());
                child = new KeyBindingOverride(parent, player -> CHILD_ACTIVE.get());
            }
        }
    }

    private void tick() {
        minecraft.func_71407_l();
    }

    /**
     * Press and release both land before the next tick, so a single tick sees a whole click.
     */
    private void click() {
        TestGame.clientKey(KEY_G, 1);
        TestGame.clientKey(KEY_G, 0);
    }

    @Test
    void trackedKeyGoesUpPressDownRelease() {
        // One press walks INITIAL_PRESS and then DOWN on the next tick; release gives RELEASE and
        // then UP, one state per tick.
        TestGame.clientKey(KEY_G, 1);
        tick();
        assertEquals(KeyState.INITIAL_PRESS, key.getState());
        tick();
        assertEquals(KeyState.DOWN, key.getState());
        TestGame.clientKey(KEY_G, 0);
        tick();
        assertEquals(KeyState.RELEASE, key.getState());
        tick();
        assertEquals(KeyState.UP, key.getState());

        // With a screen open the in-game key sees nothing.
        minecraft.field_71462_r = new InventoryScreen(minecraft.field_71439_g);
        TestGame.clientKey(KEY_G, 1);
        tick();
        assertEquals(KeyState.UP, key.getState());
        // The key is released and the screen closed before the last tick, so the shared binding
        // ends UP for the next test.
        TestGame.clientKey(KEY_G, 0);
        minecraft.field_71462_r = null;
        tick();
    }

    @Test
    void doubleClickOnlyWithinItsWindow() {
        // Trace: a click, four ticks, then a click and a tick count as a double click; a third
        // quick click opens a new window instead; after five ticks a click is too late.
        click();
        for (int i = 0; i < 4; i++) tick();
        click();
        tick();
        assertTrue(key.wasDoubleClicked(), "second press four ticks later");
        click();
        tick();
        assertFalse(key.wasDoubleClicked(), "a third quick press opens a new window");
        for (int i = 0; i < 5; i++) tick();
        click();
        tick();
        assertFalse(key.wasDoubleClicked(), "second press five ticks later is too late");
        // The trailing ticks let any open window lapse before another test uses the shared
        // binding.
        for (int i = 0; i < 6; i++) tick();
    }

    @Test
    void overrideTakesTheVanillaKeyWhileItsConditionHolds() {
        KeyBinding attack = minecraft.field_71474_y.field_74312_F;
        try {
            PARENT_ACTIVE.set(true);
            // The press is cancelled, the attack binding is neither down nor clicked, and only the
            // parent sees it; its RELEASE below shows up at once, before any tick.
            assertTrue(TestGame.clientMouseButton(0, 1), "raw mouse event cancelled");
            assertFalse(attack.func_151470_d());
            assertFalse(attack.func_151468_f());
            assertEquals(KeyState.INITIAL_PRESS, parent.getKeyState());
            tick();
            assertEquals(KeyState.DOWN, parent.getKeyState());
            TestGame.clientMouseButton(0, 0);
            assertEquals(KeyState.RELEASE, parent.getKeyState());
            tick();
            assertEquals(KeyState.UP, parent.getKeyState());

            // The nested override is asked first and takes the press from its parent.
            CHILD_ACTIVE.set(true);
            assertTrue(TestGame.clientMouseButton(0, 1));
            assertEquals(KeyState.INITIAL_PRESS, child.getKeyState());
            assertEquals(KeyState.UP, parent.getKeyState());
            TestGame.clientMouseButton(0, 0);
            tick();

            // Without the condition the click goes to vanilla.
            PARENT_ACTIVE.set(false);
            CHILD_ACTIVE.set(false);
            assertFalse(TestGame.clientMouseButton(0, 1));
            assertTrue(attack.func_151470_d());
            assertEquals(KeyState.UP, parent.getKeyState());
            assertEquals(KeyState.UP, child.getKeyState());
        } finally {
            PARENT_ACTIVE.set(false);
            CHILD_ACTIVE.set(false);
            TestGame.clientMouseButton(0, 0);
            while (attack.func_151468_f());
            tick();
        }
    }
}
