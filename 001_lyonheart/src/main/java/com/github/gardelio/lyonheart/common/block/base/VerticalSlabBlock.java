/*
 * A vertical slab block that adds a WATERLOGGED flag to OrientableBlock's ORIENTATION. Placement
 * sets the flag from the fluid already at the target position, and the fluid state reports
 * Fluids.field_204546_a while the flag is set. The shape comes from a table built once by
 * OrientedVoxelShapeBuilder and indexed by orientation.
 */
package com.github.gardelio.lyonheart.common.block.base;

import com.github.gardelio.lyonheart.common.block.OrientedVoxelShapeBuilder;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.material.Material;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class VerticalSlabBlock extends OrientableBlock implements IWaterLoggable
{
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
    /**
     * The source box covers half the block, with z from 0.5 to 1. The resulting array is indexed
     * by ORIENTATION in func_220053_a.
     */
    private static final VoxelShape[] VERTICAL_SLAB_SHAPES = new OrientedVoxelShapeBuilder(0D, 0D, 0.5D, 1D, 1D, 1D).getSortedShapes();

    public VerticalSlabBlock(Properties properties)
    {
        super(properties);
        // The default state starts with WATERLOGGED false.
        this.func_180632_j(this.func_176194_O().func_177621_b().func_206870_a(WATERLOGGED, false));
    }

    public VerticalSlabBlock(Material material)
    {
        this(Properties.func_200945_a(material));
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context)
    {
        // WATERLOGGED is true only when the fluid at the placement position is
        // Fluids.field_204546_a. The superclass supplies the ORIENTATION part of the state.
        return super.func_196258_a(context).func_206870_a(WATERLOGGED, context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context)
    {
       // The index is func_176745_a() of ORIENTATION minus 2, so an orientation with value 2
       // selects entry 0 and higher values follow in order.
       return VERTICAL_SLAB_SHAPES[state.func_177229_b(ORIENTATION).func_176745_a() - 2];
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
    {
        // The superclass properties must be added as well, or ORIENTATION would be missing from
        // this block's states.
        super.func_206840_a(builder);
        builder.func_206894_a(WATERLOGGED);
    }

    public FluidState func_204507_t(BlockState state)
    {
        // A set WATERLOGGED flag reports Fluids.field_204546_a built with the argument false;
        // otherwise the result is Fluids.field_204541_a's default state.
        return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : Fluids.field_204541_a.func_207188_f();
    }
}
