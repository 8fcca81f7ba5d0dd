/*
 * Registers container types and links them to screen factories. ScreenManager sits in the client
 * package, so registerScreen belongs to client-side setup.
 */
package com.github.gardelio.lyonheart.common.util.helper;

import net.minecraft.client.gui.IHasContainer;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraftforge.event.RegistryEvent;

public class GuiHelper {

    /**
     * The registered type is returned so that the caller can keep it and later pass it to
     * registerScreen.
     */
    public static <T extends Container> ContainerType<T> registerContainerType(RegistryEvent.Register<ContainerType<?>> event, ContainerType.IFactory<T> factory, String modId, String name) {
        ContainerType<T> containerType = new ContainerType<T>(factory);
        containerType.setRegistryName(modId, name);
        event.getRegistry().register(containerType);
        return containerType;
    }

    public static <M extends Container, U extends Screen & IHasContainer<M>> void registerScreen(ContainerType<? extends M> containerType, ScreenManager.IScreenFactory<M, U> screenFactory) {
        ScreenManager.func_216911_a(containerType, screenFactory);
    }

}
