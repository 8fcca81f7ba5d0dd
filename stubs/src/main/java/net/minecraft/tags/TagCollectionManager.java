// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.tags;

/** Holds the current tag collections. */
public class TagCollectionManager {
    private static final ITagCollectionSupplier CURRENT = new ITagCollectionSupplier();

    private TagCollectionManager() {
    }

    /** The current tag collections. */
    public static ITagCollectionSupplier func_242178_a() {
        return CURRENT;
    }
}
