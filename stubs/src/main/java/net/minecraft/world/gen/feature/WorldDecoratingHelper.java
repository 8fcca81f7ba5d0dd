// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.gen.feature;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.Heightmap;

/** What placements may read of the world. */
public class WorldDecoratingHelper {
    private final ISeedReader world;
    private final ChunkGenerator generator;

    public WorldDecoratingHelper(ISeedReader world, ChunkGenerator generator) {
        this.world = world;
        this.generator = generator;
    }

    /** One above the highest non-air block of the column (0 when it is all air). */
    public int func_242893_a(Heightmap.Type type, int x, int z) {
        // Ignores type; the game reads that type's own heightmap.
        for (int y = 255; y >= 0; y--) {
            if (!world.func_180495_p(new BlockPos(x, y, z)).func_196958_f()) {
                return y + 1;
            }
        }
        return 0;
    }

    public BlockState func_242894_a(BlockPos pos) {
        return world.func_180495_p(pos);
    }
}
