// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.block;

public class TrapDoorBlock extends Block {
    /**
     * Adds no facing, open, half, powered or waterlogged property, unlike the game's trapdoor.
     */
    protected TrapDoorBlock(AbstractBlock.Properties properties) {
        super(properties);
    }
}
