// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraftforge.registries.ForgeRegistryEntry;

/** A registered kind of container, built on the client from the id and the player inventory. */
public class ContainerType<T extends Container> extends ForgeRegistryEntry<ContainerType<?>> {
    private final IFactory<T> constructor;

    public ContainerType(IFactory<T> constructor) {
        this.constructor = constructor;
    }

    public T create(int containerId, PlayerInventory inventory) {
        return constructor.create(containerId, inventory);
    }

    public interface IFactory<T extends Container> {
        T create(int containerId, PlayerInventory inventory);
    }
}
