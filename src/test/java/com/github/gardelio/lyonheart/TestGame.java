package com.github.gardelio.lyonheart;

import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.network.NetworkHooks;

/**
 * Starts the mod the way the start does (once per test JVM, as a physical client, which carries the
 * integrated server of a single-player game), and sets up worlds and players for the tests.
 */
public final class TestGame {
    private TestGame() {
    }

    public static Object start() {
        try {
            return ModLoader.loadMod(Dist.CLIENT);
        } catch (Exception e) {
            // A failed load becomes unchecked, so tests don't need to declare it and the cause is
            // kept.
            throw new IllegalStateException("The mod failed to load", e);
        }
    }

    /** A server world whose save folder is the given directory. */
    public static ServerWorld serverWorld(Path saveDirectory) {
        start();
        // Each call makes a new server; with a @TempDir folder, every test gets its own empty
        // save.
        return new ServerWorld(new MinecraftServer(saveDirectory));
    }

    /** A player joined to the world; it is the server side of this JVM's client for the network loopback. */
    public static ServerPlayerEntity serverPlayer(ServerWorld world) {
        ServerPlayerEntity player = new ServerPlayerEntity(world, UUID.randomUUID(), "player");
        world.func_217376_c(player);
        // The supplier is replaced on each call, so messages reach the most recently made player.
        NetworkHooks.setLocalServerPlayer(() -> player);
        return player;
    }

    /** The client's world and player, installed on the Minecraft instance. */
    public static ClientPlayerEntity clientPlayer() {
        start();
        Minecraft minecraft = Minecraft.func_71410_x();
        // The world is set before the player, which is built on it.
        minecraft.field_71441_e = new ClientWorld();
        minecraft.field_71439_g = new ClientPlayerEntity(minecraft, minecraft.field_71441_e, UUID.randomUUID(), "player");
        // Adding the player puts it among the world's entities, like a joined player.
        minecraft.field_71441_e.func_217376_c(minecraft.field_71439_g);
        return minecraft.field_71439_g;
    }

    /**
     * A mouse button pressed (action 1) or released (0) as the game's mouse handler does it: the
     * raw event first, then, unless cancelled, the key bindings on that button. Returns whether
     * the event was cancelled.
     */
    public static boolean clientMouseButton(int button, int action) {
        // True from post means a listener cancelled; the bindings are then left untouched.
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.InputEvent.RawMouseEvent(button, action, 0))) {
            return true;
        }
        net.minecraft.client.util.InputMappings.Input input = net.minecraft.client.util.InputMappings.Type.MOUSE.func_197944_a(button);
        // Pressed state follows both press and release, but only a press adds a click.
        net.minecraft.client.settings.KeyBinding.func_197981_a(input, action == 1);
        if (action == 1) {
            net.minecraft.client.settings.KeyBinding.func_197980_a(input);
        }
        return false;
    }

    /** A keyboard key pressed (1) or released (0) as the game's keyboard handler does it: bindings, then the event. */
    public static void clientKey(int key, int action) {
        net.minecraft.client.util.InputMappings.Input input = net.minecraft.client.util.InputMappings.Type.KEYSYM.func_197944_a(key);
        net.minecraft.client.settings.KeyBinding.func_197981_a(input, action == 1);
        if (action == 1) {
            net.minecraft.client.settings.KeyBinding.func_197980_a(input);
        }
        // Unlike the mouse, the event comes after the bindings and cannot stop them.
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.InputEvent.KeyInputEvent(key, 0, action, 0));
    }
}
