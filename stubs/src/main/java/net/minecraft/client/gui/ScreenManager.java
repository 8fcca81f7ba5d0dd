// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.gui;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.util.text.ITextComponent;

/** Which screen shows which container type. */
public class ScreenManager {
    private static final Map<ContainerType<?>, IScreenFactory<?, ?>> FACTORIES = new HashMap<>();

    /** Registers the screen factory of a container type. */
    public static synchronized <M extends Container, U extends Screen & IHasContainer<M>> void func_216911_a(ContainerType<? extends M> type, IScreenFactory<M, U> factory) {
        if (FACTORIES.put(type, factory) != null) {
            throw new IllegalStateException("Duplicate screen registration for " + type.getRegistryName());
        }
    }

    /** Opens the container type's screen on the client, as when the server opens a container. */
    @SuppressWarnings("unchecked")
    public static <T extends Container> void func_216909_a(ContainerType<T> type, Minecraft minecraft, int windowId, ITextComponent title) {
        IScreenFactory<T, ?> factory;
        synchronized (ScreenManager.class) {
            factory = (IScreenFactory<T, ?>) FACTORIES.get(type);
        }
        // An unregistered type throws here; the game only logs a warning and opens no screen.
        if (factory == null) {
            throw new IllegalStateException("No screen registered for container type " + type.getRegistryName());
        }
        factory.createScreen(title, type, minecraft, windowId);
    }

    /** Makes the screen of a container. */
    public interface IScreenFactory<T extends Container, U extends Screen & IHasContainer<T>> {

        U create(T container, PlayerInventory playerInventory, ITextComponent title);

        /** Makes the container and its screen, makes it the player's open container and opens the screen. */
        default void createScreen(ITextComponent title, ContainerType<T> type, Minecraft minecraft, int windowId) {
            U screen = this.create(type.create(windowId, minecraft.field_71439_g.field_71071_by), minecraft.field_71439_g.field_71071_by, title);
            minecraft.field_71439_g.field_71070_bA = screen.func_212873_a_();
            minecraft.func_147108_a(screen);
        }
    }
}
