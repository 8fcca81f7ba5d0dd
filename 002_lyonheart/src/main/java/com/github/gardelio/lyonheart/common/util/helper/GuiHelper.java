/*
 * Registers container types and binds each one to the client screen it opens. The ContainerType
 * returned by registerContainerType is the object to pass to registerScreen.
 */
package com.github.gardelio.lyonheart.common.util.helper;

import net.minecraft.client.gui.IHasContainer;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.RegistryEvent;

public class GuiHelper {
    public static <T extends Container> ContainerType<T> registerContainerType(RegistryEvent.Register<ContainerType<?>> eventIn, ContainerType.IFactory<T> factoryIn, String modIdIn, String nameIn) {
    	ContainerType<T> containerType = new ContainerType<>(factoryIn);
    	// The registry name becomes modIdIn:nameIn and has to be set before the registry accepts
    	// the entry.
    	containerType.setRegistryName(modIdIn, nameIn);
        eventIn.getRegistry().register(containerType);
        return containerType;
    }

    @OnlyIn(Dist.CLIENT)
    public static <M extends Container, U extends Screen & IHasContainer<M>> void registerScreen(ContainerType<? extends M> containerIn, ScreenManager.IScreenFactory<M, U> factoryIn) {
        // Because of @OnlyIn(Dist.CLIENT), this method is absent on a dedicated server, so only
        // client-side code may call it.
        ScreenManager.func_216911_a(containerIn, factoryIn);
    }
}
