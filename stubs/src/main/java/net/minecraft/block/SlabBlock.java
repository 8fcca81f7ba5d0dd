// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.block;

public class SlabBlock extends Block {
    /**
     * Adds no type or waterlogged property, unlike the game's slab.
     */
    public SlabBlock(AbstractBlock.Properties properties) {
        super(properties);
    }
}
