// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.inventory.container;

import net.minecraft.util.text.ITextComponent;

/** A container provider with the title shown on the screen. */
public interface INamedContainerProvider extends IContainerProvider {
    ITextComponent func_145748_c_();
}
