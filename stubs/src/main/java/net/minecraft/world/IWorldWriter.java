// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

/** Changes a world. */
public interface IWorldWriter {
    /** Sets the state at pos; flags: 1 notify neighbours, 2 send to clients, 16 no neighbour shape updates. */
    boolean func_180501_a(BlockPos pos, BlockState state, int flags);

    boolean func_217376_c(Entity entity);
}
