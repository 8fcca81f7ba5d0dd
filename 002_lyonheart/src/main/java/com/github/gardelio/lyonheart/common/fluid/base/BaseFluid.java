/*
 * Fluid base class that builds a linked pair. The public constructor makes the source fluid and
 * then a flowing partner that points back at it, and both share the bucket and block suppliers and
 * the two textures. Each fluid in the pair returns the same two objects from the flowing and still
 * queries, so func_207187_a treats either one as the same fluid. The level is a fixed 8 for the
 * source and comes from the field_207210_b state property for the flowing partner.
 */
package com.github.gardelio.lyonheart.common.fluid.base;

import java.util.function.Supplier;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.Item;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.fluids.FluidAttributes;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class BaseFluid extends FlowingFluid{

	protected Fluid flowing;
	protected Fluid source;
	protected boolean isSource;
	protected final Supplier<Item> bucketSup;
	protected final Supplier<Block> blockSup;
	protected final ResourceLocation stillTexture;
	protected final ResourceLocation flowingTexture;

	
	public BaseFluid(Supplier<Item> bucketSup, Supplier<Block> blockSup, ResourceLocation stillTexture, ResourceLocation flowingTexture) {
		// The Fluid argument is not read when isSource is true, because the private constructor
		// sets source to this instead.
		this(true, Fluids.field_204541_a, bucketSup, blockSup, stillTexture, flowingTexture);
		// The flowing partner gets this as its source, and its own flowing field refers to itself,
		// so both objects report the same pair.
		this.flowing = new BaseFluid(false, this, bucketSup, blockSup, stillTexture, flowingTexture);
	}
	
	private BaseFluid(boolean isSource, Fluid source, Supplier<Item> bucketSup, Supplier<Block> blockSup, ResourceLocation stillTexture, ResourceLocation flowingTexture) {
		this.isSource = isSource;
		this.bucketSup = bucketSup;
		this.blockSup = blockSup;
		this.stillTexture = stillTexture;
		this.flowingTexture = flowingTexture;
		if(this.isSource) {
			this.source = this;
		} else {
			this.flowing = this;
			this.source = source;
		}
	}
    
    /**
     * Returns the flowing version of this fluid.
     *
     * @return the flowing version of this fluid
     */
	@Override
    public Fluid func_210197_e()
    {
        return flowing;
    }

    /**
     * Returns the still version of this fluid.
     *
     * @return the still version of this fluid
     */
	@Override
    public Fluid func_210198_f()
    {
        return source;
    }
    
    @Override
    public Item func_204524_b() {
    	// The supplier is read on each call, so the bucket item only has to exist by then, not
    	// when the fluid is built.
    	return bucketSup.get();
	}

    
    @Override
    protected boolean func_215665_a(FluidState p_215665_1_, IBlockReader p_215665_2_, BlockPos p_215665_3_, Fluid fluid, Direction direction) {
        // True only for the downward direction, and only for fluids outside this pair.
        return direction == Direction.DOWN && !this.func_207187_a(fluid);
    }
    
    @Override
    public int func_205569_a(IWorldReader worldReader) {
        return 5;
    }
    
    @Override
    protected float func_210195_d() {
        return 100.0F;
    }

    @Override
    public boolean func_207193_c(FluidState state) {
        return isSource;
    }
    
    @Override
    public int func_207192_d(FluidState state) {
        // A source always reports 8; a flowing state reads its level from field_207210_b.
        return isSource ? 8 : state.func_177229_b(field_207210_b);
    }
    
	@Override
	protected FluidAttributes createAttributes() {
		return FluidAttributes.builder(stillTexture, flowingTexture).build(this);
	}

    protected boolean func_205579_d() {
        return true;
    }
    
    
    @Override
    protected void func_205580_a(IWorld worldIn, BlockPos pos, BlockState state) {
        // The tile entity is looked up only when the state says it has one; otherwise null is
        // passed on.
        TileEntity tileentity = state.hasTileEntity() ? worldIn.func_175625_s(pos) : null;
        Block.func_220059_a(state, worldIn, pos, tileentity);
    }
    
    public BlockState func_204527_a(FluidState fluidState) {
        // Uses the supplied block's default state with FlowingFluidBlock.field_176367_b set from
        // func_207205_e of the fluid state.
        return this.blockSup.get().func_176223_P().func_206870_a(FlowingFluidBlock.field_176367_b, Integer.valueOf(func_207205_e(fluidState)));
    }


    protected int func_185698_b(IWorldReader worldIn) {
        return 4;
    }

    protected int func_204528_b(IWorldReader worldIn) {
        return 1;
    }

    public boolean func_207187_a(Fluid fluidIn) {
        return fluidIn == this.source || fluidIn == this.flowing;
    }
    
	@Override
	protected void func_207184_a(StateContainer.Builder<Fluid, FluidState> builder) {
		super.func_207184_a(builder);
		if (!this.isSource) {
			// The level property is added only when isSource is false, matching func_207192_d,
			// which reads it only for the flowing partner.
			builder.func_206894_a(new Property[]{field_207210_b});
		}
	}

    
}
