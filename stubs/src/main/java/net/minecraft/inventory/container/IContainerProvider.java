// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.inventory.container;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;

/** Builds the server-side container when a player opens a menu. */
@FunctionalInterface
public interface IContainerProvider {
    @Nullable
    Container createMenu(int containerId, PlayerInventory inventory, PlayerEntity player);
}
