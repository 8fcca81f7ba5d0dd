// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.chunk;

import net.minecraft.world.World;

/** A 16 x 16 column of a world, named by its chunk coordinates. */
public class Chunk {
    private final World world;
    public final int field_76635_g;
    public final int field_76647_h;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.field_76635_g = x;
        this.field_76647_h = z;
    }

    public World func_177412_p() {
        return world;
    }
}
