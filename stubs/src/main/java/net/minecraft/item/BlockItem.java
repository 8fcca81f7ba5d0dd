// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The item form of a block; using it on a block places the block. */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block func_179223_d() {
        return block;
    }

    /**
     * Places the block at the context's position with the state the block chooses for the
     * placement, and uses up one item (none in creative).
     */
    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        BlockItemUseContext placeContext = new BlockItemUseContext(context);
        World world = placeContext.func_195991_k();
        BlockPos pos = placeContext.func_195995_a();
        // Both refusals give PASS; the game gives FAIL and also checks survival and entity
        // collision.
        if (!world.func_180495_p(pos).func_196953_a(placeContext)) {
            return ActionResultType.PASS;
        }
        BlockState state = block.func_196258_a(placeContext);
        if (state == null || !world.func_180501_a(pos, state, 11)) {
            return ActionResultType.PASS;
        }
        PlayerEntity player = placeContext.func_195999_j();
        if (player == null || !player.field_71075_bZ.field_75098_d) {
            placeContext.func_195996_i().func_190918_g(1);
        }
        return world.field_72995_K ? ActionResultType.SUCCESS : ActionResultType.CONSUME;
    }
}
