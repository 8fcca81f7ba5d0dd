// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util;

import net.minecraft.item.Item;

/** Something that stands for an item (an item, a block with an item). */
public interface IItemProvider {
    /** The item. */
    Item func_199767_j();
}
