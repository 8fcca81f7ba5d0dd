// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;

/** Which render layer each block is drawn in (solid unless set). */
public class RenderTypeLookup {
    private static final Map<Block, RenderType> BLOCK_LAYERS = new HashMap<>();

    public static synchronized void setRenderLayer(Block block, RenderType type) {
        BLOCK_LAYERS.put(block, type);
    }

    /** The render layer of the state's block. */
    public static synchronized RenderType func_239221_b_(BlockState state) {
        RenderType type = BLOCK_LAYERS.get(state.func_177230_c());
        return type != null ? type : RenderType.func_228639_c_();
    }
}
