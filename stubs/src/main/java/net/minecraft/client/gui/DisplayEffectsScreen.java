// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.util.text.ITextComponent;

/** A container screen that also shows the player's potion effects. */
public abstract class DisplayEffectsScreen<T extends Container> extends ContainerScreen<T> {
    /** Whether the effects are shown. */
    protected boolean field_147045_u;

    public DisplayEffectsScreen(T screenContainer, PlayerInventory inv, ITextComponent title) {
        super(screenContainer, inv, title);
    }
}
