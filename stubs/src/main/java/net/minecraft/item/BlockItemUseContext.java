// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.item;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;

/**
 * A block about to be placed: the position is the clicked block when that block can be replaced
 * (air or a replaceable material), otherwise the neighbour on the clicked face.
 */
public class BlockItemUseContext extends ItemUseContext {
    private final BlockPos relativePos;
    private final boolean replaceClicked;

    public BlockItemUseContext(ItemUseContext context) {
        this(context.func_195991_k(), context.func_195999_j(), context.func_221531_n(), context.func_195996_i(), context.func_242401_i());
    }

    public BlockItemUseContext(PlayerEntity player, Hand hand, ItemStack stack, BlockRayTraceResult hitResult) {
        this(player.field_70170_p, player, hand, stack, hitResult);
    }

    protected BlockItemUseContext(World level, @Nullable PlayerEntity player, Hand hand, ItemStack stack, BlockRayTraceResult hitResult) {
        super(level, player, hand, stack, hitResult);
        this.relativePos = hitResult.func_216350_a().func_177972_a(hitResult.func_216354_b());
        this.replaceClicked = level.func_180495_p(hitResult.func_216350_a()).func_196953_a(this);
    }

    @Override
    public BlockPos func_195995_a() {
        return replaceClicked ? super.func_195995_a() : relativePos;
    }
}
