/*
 * Defines a small candle block that stands on the floor or against a wall, takes its FACING from
 * the clicked face at placement, and becomes lit when used with Items.field_151033_d. FACING picks
 * the collision box, the support check and the particle position. LIT drives the value given to
 * func_235838_a_ and whether particles appear. The block is replaced once the neighbour behind it
 * becomes air.
 */
package com.github.gardelio.lyonheart.common.block;

import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.block.base.BaseBlock;

import java.util.Random;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.particles.IParticleData;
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class CandleBlock extends BaseBlock
{
    public static final DirectionProperty FACING = DirectionProperty.func_196962_a("facing", Direction.EAST, Direction.WEST, Direction.NORTH, Direction.SOUTH, Direction.UP);
    public static final BooleanProperty LIT = BooleanProperty.func_177716_a("lit");
    public static final VoxelShape[] CANDLE_SHAPE = createVoxelShapes();

    public CandleBlock()
    {
        // The per-state value passed to func_235838_a_ is 10 while LIT is true and 0 otherwise;
        // the default state faces UP and is unlit.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151594_q).func_235838_a_((state) -> state.func_177229_b(LIT) ? 10 : 0));
        this.func_180632_j(this.func_176194_O().func_177621_b().func_206870_a(FACING, Direction.UP).func_206870_a(LIT, false));
    }

    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player, Hand handIn, BlockRayTraceResult hit)
    {
        ItemStack heldItem = player.func_184586_b(handIn);

        // Only an unlit candle clicked with Items.field_151033_d reacts, and every other click
        // returns PASS. The sound call's last argument ranges from 0.8 to just under 1.2.
        if (heldItem.func_77973_b() == Items.field_151033_d && !state.func_177229_b(LIT))
        {
            worldIn.func_184133_a(player, pos, SoundEvents.field_187649_bu, SoundCategory.BLOCKS,  1, (float) Math.random() * 0.4F + 0.8F);
            worldIn.func_175656_a(pos, state.func_206870_a(LIT, true));
            // The held stack is changed through func_222118_a only when worldIn.field_72995_K is
            // false and player.func_184812_l_() returns false.
            if (!worldIn.field_72995_K && !player.func_184812_l_())
            {
                heldItem.func_222118_a(1, player, playerSup -> playerSup.func_213334_d(handIn));
            }
            return ActionResultType.SUCCESS;
        }
        else
        {
            return ActionResultType.PASS;
        }
    }

    public BlockState func_196258_a(BlockItemUseContext context)
    {
        Direction facing = context.func_196000_l();
        // The clicked face becomes FACING; for DOWN the method returns null, so that face yields
        // no candle state.
        return facing != Direction.DOWN ? this.func_176223_P().func_206870_a(FACING, facing).func_206870_a(LIT, false) : null;
    }

    public BlockState func_196271_a(BlockState stateIn, Direction facing, BlockState facingState, IWorld worldIn, BlockPos currentPos, BlockPos facingPos)
    {
        Direction facingCandle = stateIn.func_177229_b(FACING);
        // Only an update from the side given by FACING's func_176734_d() can remove the candle,
        // and only when that neighbour is now air; updates from any other side keep the state as
        // it is.
        if (facingCandle.func_176734_d() == facing && facingState.isAir(worldIn, facingPos))
        {
           return Blocks.field_150350_a.func_176223_P();
        }
        else
        {
           return stateIn;
        }
    }

    public boolean func_196260_a(BlockState state, IWorldReader worldIn, BlockPos pos)
    {
        Direction facing = state.func_177229_b(FACING);
        return func_220055_a(worldIn, pos.func_177972_a(facing.func_176734_d()), facing);
    }

    protected static VoxelShape[] createVoxelShapes()
    {
        // Boxes are in 1/16-block units. Index 0 is a 1x5x1 post centred on the floor, and indices
        // 1 to 4 are 3-wide, 3-deep boxes from height 4 to 12, pressed against the z=16, z=0, x=16
        // and x=0 edges in turn.
        VoxelShape[] CANDLE_SHAPES = new VoxelShape[5];
        CANDLE_SHAPES[0] = func_208617_a(7.5, 0, 7.5, 8.5, 5, 8.5);
        CANDLE_SHAPES[1] = func_208617_a(6.5, 4, 16, 9.5, 12, 13);
        CANDLE_SHAPES[2] = func_208617_a(6.5, 4, 0, 9.5, 12, 3);
        CANDLE_SHAPES[3] = func_208617_a(13, 4, 6.5, 16, 12, 9.5);
        CANDLE_SHAPES[4] = func_208617_a(0, 4, 6.5, 3, 12, 9.5);
        return CANDLE_SHAPES;
    }

    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context)
    {
        Direction facing = state.func_177229_b(FACING);
        // The index is func_176745_a() minus one, so whichever FACING makes that call return 1
        // gets the floor post at index 0.
        return facing != Direction.DOWN ? CANDLE_SHAPE[facing.func_176745_a() - 1] : VoxelShapes.func_197880_a();
    }

    @OnlyIn(Dist.CLIENT)
    @ParametersAreNonnullByDefault
    public void func_180655_c(BlockState stateIn, World worldIn, BlockPos pos, Random rand)
    {
        if (stateIn.func_177229_b(LIT))
        {
            Vector3d offset = new Vector3d(0.5D, 0.34375D, 0.5D);
            Direction facing = stateIn.func_177229_b(FACING);
            // Both particles spawn at one point, which is (0.5, 0.34375, 0.5) inside the block by
            // default. For a horizontal FACING the point is (0.5, 0.71875, 0.5) moved 0.375 along
            // the vector of FACING's func_176734_d(); a vector of (0, 0, 1), for example, gives
            // (0.5, 0.71875, 0.875).
            if (Direction.Plane.HORIZONTAL.test(facing))
            {
                offset = new Vector3d(0.5D, 0.71875D, 0.5D).func_178787_e(new Vector3d(facing.func_176734_d().func_229386_k_()).func_186678_a(0.375D));
            }
            worldIn.func_195594_a((IParticleData) LyonheartInit.ParticleType.CANDLE_FLAME.get(), pos.func_177958_n() + offset.field_72450_a, pos.func_177956_o() + offset.field_72448_b, pos.func_177952_p() + offset.field_72449_c, 0.0D, 0.0D, 0.0D);
            worldIn.func_195594_a(ParticleTypes.field_197601_L, pos.func_177958_n() + offset.field_72450_a, pos.func_177956_o() + offset.field_72448_b, pos.func_177952_p() + offset.field_72449_c, 0.0D, 0.0D, 0.0D);
        }
    }

    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
    {
        // FACING and LIT must both be listed here, since the constructor's default state and every
        // func_206870_a call on them work only with registered properties.
        builder.func_206894_a(FACING, LIT);
    }

}
