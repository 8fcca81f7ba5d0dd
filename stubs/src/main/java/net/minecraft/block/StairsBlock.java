// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.block;

import java.util.function.Supplier;

public class StairsBlock extends Block {
    private final Supplier<BlockState> stateSupplier;

    /**
     * Adds no facing, half, shape or waterlogged property, unlike the game's stairs.
     */
    public StairsBlock(Supplier<BlockState> state, AbstractBlock.Properties properties) {
        super(properties);
        this.stateSupplier = state;
    }
}
