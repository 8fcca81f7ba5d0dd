// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.gui;

import net.minecraft.inventory.container.Container;

/** A screen showing a container. */
public interface IHasContainer<T extends Container> {

    T func_212873_a_();
}
