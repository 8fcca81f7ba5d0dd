// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.inventory.container;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.text.ITextComponent;

/** A title plus a function building the container. */
public final class SimpleNamedContainerProvider implements INamedContainerProvider {
    private final ITextComponent title;
    private final IContainerProvider menuConstructor;

    public SimpleNamedContainerProvider(IContainerProvider menuConstructor, ITextComponent title) {
        this.menuConstructor = menuConstructor;
        this.title = title;
    }

    @Override
    public ITextComponent func_145748_c_() {
        return title;
    }

    @Nullable
    @Override
    public Container createMenu(int containerId, PlayerInventory inventory, PlayerEntity player) {
        return menuConstructor.createMenu(containerId, inventory, player);
    }
}
