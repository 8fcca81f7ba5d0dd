// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.tags;

import net.minecraft.item.Item;

/** The current tag collections. */
public class ITagCollectionSupplier {
    private final ITagCollection<Item> itemTags = new ITagCollection<Item>();

    /** The item tags. */
    public ITagCollection<Item> func_241836_b() {
        return itemTags;
    }
}
