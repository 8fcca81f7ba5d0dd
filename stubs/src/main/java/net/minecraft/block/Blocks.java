// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;

/** The vanilla blocks the mod names. */
public class Blocks {
    /** Air. */
    public static final Block field_150350_a = named(new AirBlock(AbstractBlock.Properties.func_200945_a(Material.field_151579_a).func_222380_e()), "air");
    /** Cave air. */
    public static final Block field_201941_jj = named(new AirBlock(AbstractBlock.Properties.func_200945_a(Material.field_151579_a).func_222380_e()), "cave_air");
    /** Grass block. */
    public static final Block field_196658_i = named(new Block(AbstractBlock.Properties.func_200945_a(Material.field_151577_b).func_200948_a(0.6F, 0.6F)), "grass_block");

    private static Block named(Block block, String name) {
        block.setRegistryName("minecraft", name);
        return block;
    }

    static class AirBlock extends Block {
        AirBlock(AbstractBlock.Properties properties) {
            super(properties);
        }

        @Override
        public BlockRenderType func_149645_b(BlockState state) {
            return BlockRenderType.INVISIBLE;
        }

        @Override
        public net.minecraft.util.math.shapes.VoxelShape func_220053_a(BlockState state, net.minecraft.world.IBlockReader world, net.minecraft.util.math.BlockPos pos, net.minecraft.util.math.shapes.ISelectionContext context) {
            return net.minecraft.util.math.shapes.VoxelShapes.func_197880_a();
        }
    }
}
