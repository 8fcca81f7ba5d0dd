/*
 * Builds a container type from a factory, names it modId:name, registers it on the event's
 * registry and returns it so callers can keep a reference; call it while handling that registry
 * event.
 */
package com.github.gardelio.lyonheart.common.util.helper;

import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraftforge.event.RegistryEvent;

public class ContainerHelper
{
    public static <T extends Container> ContainerType<T> registerTileEntity(RegistryEvent.Register<ContainerType<?>> event, ContainerType.IFactory<T> factory, String modId, String name)
    {
        ContainerType<T> containerType = new ContainerType<>(factory);

        containerType.setRegistryName(modId, name);

        event.getRegistry().register(containerType);

        return containerType;
    }
}
