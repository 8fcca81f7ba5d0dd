/*
 * A small candle block that attaches to a neighbouring block on one of five faces and can be lit.
 * FACING picks both the support check and the hit shape from CANDLE_SHAPE. LIT sets the per-state
 * level passed to the block properties and decides whether func_180655_c spawns its two particles.
 * Using the block with Items.field_151033_d while it is unlit sets LIT, and when func_196260_a
 * fails after a neighbour update the block becomes Blocks.field_150350_a's default state.
 */
package com.github.gardelio.lyonheart.common.block;

import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.block.base.BaseBlock;

import java.util.Random;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class CandleBlock extends BaseBlock
{
    public static final DirectionProperty FACING = DirectionProperty.func_196962_a("facing", Direction.EAST, Direction.WEST, Direction.NORTH, Direction.SOUTH, Direction.UP);
    public static final BooleanProperty LIT = BooleanProperty.func_177716_a("lit");
    public static final VoxelShape[] CANDLE_SHAPE = createVoxelShapes();

    public CandleBlock()
    {
        // The level is 10 for lit states and 0 for unlit ones.
        super(Block.Properties.func_200945_a(Material.field_151594_q).func_235838_a_( state ->state.func_177229_b(LIT) ? 10 : 0));
        // New candles default to facing UP and unlit.
        this.func_180632_j(this.func_176194_O().func_177621_b().func_206870_a(FACING, Direction.UP).func_206870_a(LIT, false));
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player, Hand handIn, BlockRayTraceResult hit)
    {
        ItemStack heldItem = player.func_184586_b(handIn);
        // Only an unlit candle reacts to this item; a lit candle or any other item falls through
        // to PASS.
        if (heldItem.func_77973_b() == Items.field_151033_d && !state.func_177229_b(LIT))
        {
            // The pitch is random in the range 0.8 to 1.2.
            worldIn.func_184133_a(player, pos, SoundEvents.field_187649_bu, SoundCategory.BLOCKS, 1F, (float) Math.random() * 0.4F + 0.8F);
            worldIn.func_175656_a(pos, state.func_206870_a(LIT, true));
            // The stack is spent by 1 only when field_72995_K is false and func_184812_l_ returns
            // false; the callback receives the hand in use.
            if (!worldIn.field_72995_K && !player.func_184812_l_())
                heldItem.func_222118_a(1, player, user -> user.func_213334_d(handIn));
            return ActionResultType.SUCCESS;
        }
        return ActionResultType.PASS;
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context)
    {
        Direction facing = context.func_196000_l();
        // FACING has no DOWN value, so clicking the DOWN face yields null instead of a state.
        return facing != Direction.DOWN ? func_176223_P().func_206870_a(FACING, facing).func_206870_a(LIT, false) : null;
    }

    // Called when vertical or horizontal neighbor changes
    @Override
    public BlockState func_196271_a(BlockState stateIn, Direction facing, BlockState facingState, IWorld worldIn, BlockPos currentPos, BlockPos facingPos)
    {
        return func_196260_a(stateIn, worldIn, currentPos) ? stateIn : Blocks.field_150350_a.func_176223_P();
    }

    @Override
    public boolean func_196260_a(BlockState state, IWorldReader worldIn, BlockPos pos)
    {
        Direction facing = state.func_177229_b(FACING);
        // Checks the block one step in facing.func_176734_d() from pos, with facing passed as the
        // side.
        return func_220055_a(worldIn, pos.func_177972_a(facing.func_176734_d()), facing);
    }

    protected static VoxelShape[] createVoxelShapes()
    {
        VoxelShape[] shapes = new VoxelShape[5];
        // Units run from 0 to 16 across the block. shapes[0] is a 1-wide, 5-tall column centred on
        // 8,8 on the floor. The other four are 3x8x3 boxes from y 4 to 12, set against the z 16, z
        // 0, x 16 and x 0 sides.
        shapes[0] = func_208617_a(7.5D, 0D, 7.5D, 8.5D, 5D, 8.5D);
        shapes[1] = func_208617_a(6.5D, 4.0D, 13D, 9.5D, 12D, 16D);
        shapes[2] = func_208617_a(6.5D, 4.0D, 0D, 9.5D, 12D, 3D);
        shapes[3] = func_208617_a(13D, 4.0D, 6.5D, 16D, 12D, 9.5D);
        shapes[4] = func_208617_a(0D, 4.0D, 6.5D, 3D, 12D, 9.5D);

        return shapes;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context)
    {
        Direction facing = state.func_177229_b(FACING);
        // The index is func_176745_a() minus 1, so a direction with value 1 uses shapes[0]. The
        // array order must match that numbering for the other four directions.
        return facing != Direction.DOWN ? (CANDLE_SHAPE[facing.func_176745_a() - 1]) : VoxelShapes.func_197880_a();
    }

    @ParametersAreNonnullByDefault
    public void func_180655_c(BlockState stateIn, World worldIn, BlockPos pos, Random rand)
    {
        if (stateIn.func_177229_b(LIT))
        {
            // The default flame point is centred, 0.34375 up (5.5 of 16 units), just above the
            // 5-unit top of shapes[0].
            Vector3d offset = new Vector3d(0.5D, 0.34375D, 0.5D);
            Direction facing = stateIn.func_177229_b(FACING);
            // Horizontal candles raise the point to 0.71875 and shift it 0.375 along
            // func_176734_d() of facing. For example, a direction vector of (0,0,1) gives an
            // offset of (0.5, 0.71875, 0.875).
            if (Direction.Plane.HORIZONTAL.test(facing)) offset = new Vector3d(0.5D, 0.71875D, 0.5D).func_178787_e(new Vector3d(facing.func_176734_d().func_229386_k_()).func_186678_a(0.375D));
            // Both particles spawn at the same world position with zero velocity.
            worldIn.func_195594_a(LyonheartInit.ParticleType.CANDLE_FLAME.get(), pos.func_177958_n() + offset.field_72450_a, pos.func_177956_o() + offset.field_72448_b, pos.func_177952_p() + offset.field_72449_c, 0, 0, 0);
            worldIn.func_195594_a(ParticleTypes.field_197601_L, pos.func_177958_n() + offset.field_72450_a, pos.func_177956_o() + offset.field_72448_b, pos.func_177952_p() + offset.field_72449_c, 0, 0, 0);
        }
    }
    
    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
    {
        builder.func_206894_a(FACING, LIT);
    }
}
