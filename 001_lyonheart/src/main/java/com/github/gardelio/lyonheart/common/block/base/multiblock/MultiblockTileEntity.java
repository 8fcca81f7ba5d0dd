/*
 * Tile entity for one position of a multiblock structure. It stores the controller's position in a
 * synced TileEntityFieldHandler field and derives relPosInStructure, its offset from the
 * controller. That offset, turned by the inverted rotation of this block's orientation, selects
 * this position's shape and block id in the MultiblockStructure. The cached shape function is
 * dropped when setControllerPos or a synced field update changes the controller. Removal and
 * activation both go through the controller: its tile entity's restore call and its block state's
 * activated property.
 */
package com.github.gardelio.lyonheart.common.block.base.multiblock;

import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.block.base.multiblock_controller.MultiblockControllerBlock;
import com.github.gardelio.lyonheart.common.block.base.multiblock_controller.MultiblockControllerTileEntity;
import com.github.gardelio.lyonheart.common.structure.MultiblockStructure;
import com.github.gardelio.lyonheart.common.util.handler.TileEntityFieldHandler;
import com.github.gardelio.lyonheart.common.util.interfaces.ISyncTileEntityField;

import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class MultiblockTileEntity extends TileEntity implements ISyncTileEntityField {
	/**
	 * Spans -1 to 2 on each axis, a 3x3x3 cube around the block once offset by its position in
	 * getRenderBoundingBox.
	 */
	private static final AxisAlignedBB RENDER_BOX = new AxisAlignedBB(-1, -1, -1, 2, 2, 2);
	protected final TileEntityFieldHandler fieldHandler = new TileEntityFieldHandler();
	/**
	 * Registered with fieldHandler in the constructor, so it is saved, loaded and synced along
	 * with the handler; null means no controller.
	 */
	protected final TileEntityFieldHandler.BlockPosField controllerPos = new TileEntityFieldHandler.BlockPosField("controller_pos", null, true);
	protected Supplier<MultiblockStructure> multiblockStructure;
	/**
	 * This position minus the controller position; null whenever controllerPos is null.
	 */
	protected BlockPos relPosInStructure = null;
	/**
	 * Maps orientation to shape; null means updateShapes must rebuild it.
	 */
	protected Function<Direction, VoxelShape> cachedShapes = null;

	public MultiblockTileEntity(TileEntityType<?> tileEntityType, Supplier<MultiblockStructure> multiblockStructure) {
		super(tileEntityType);
		this.fieldHandler.addField(this.controllerPos);
		this.multiblockStructure = multiblockStructure;
	}
	
	public boolean onRemove() {
		MultiblockControllerTileEntity controllerTileEntity = getControllerTileEntity();
		if(controllerTileEntity != null) {
			// Removal succeeds only as the controller reports from restoring the structure;
			// without a reachable controller the result is false.
			return controllerTileEntity.tryToPlaceOriginalStructure();
		}
		return false;
	}

	public VoxelShape getShape() {
		// Rebuilt lazily; the current ORIENTATION property picks the shape from the function.
		Function<Direction, VoxelShape> shapes = this.cachedShapes == null ? updateShapes() : this.cachedShapes;
		return shapes.apply(func_195044_w().func_177229_b(OrientableBlock.ORIENTATION));
	}
	
	protected Function<Direction, VoxelShape> updateShapes() {
		if(this.controllerPos.get() == null || this.relPosInStructure == null) {
			// Not stored in cachedShapes, so a full cube is served and this check repeats on every
			// call until both positions are known.
			return d -> VoxelShapes.func_197868_b();
		}
		// Example: at (10,64,5) with the controller at (9,64,5), relPosInStructure is (1,0,0). It
		// is rotated by the inverted rotation of this state before the structure is asked for the
		// shape.
		this.cachedShapes = this.multiblockStructure.get().getShape(this.relPosInStructure.func_190942_a(OrientableBlock.geInvertedRotationFromState(func_195044_w())));
		return this.cachedShapes;
	}

	@Nullable
	public MultiblockControllerTileEntity getControllerTileEntity() {
		// Null without a world or controller position, and also when the stored position no longer
		// holds a controller tile entity.
		if(this.field_145850_b == null || this.controllerPos.get() == null) {
			return null;
		}
		TileEntity tileEntity = this.field_145850_b.func_175625_s(this.controllerPos.get());
		if(tileEntity instanceof MultiblockControllerTileEntity) {
			return (MultiblockControllerTileEntity) tileEntity;
		}
		return null;
	}

	@Override
	public <T> void onFieldChanged(TileEntityFieldHandler.ITileEntityField<T> field) {
		// A controllerPos change, such as one received through syncing, recomputes the offset and
		// drops the cached shapes, as setControllerPos does.
		if(field == this.controllerPos) {
			this.relPosInStructure = this.controllerPos.get() != null ? this.func_174877_v().func_177973_b(this.controllerPos.get()) : null;
			this.cachedShapes = null;
		}

	}
	
	public void setControllerPos(BlockPos pos) {
		this.controllerPos.set(pos);
		this.relPosInStructure = this.controllerPos.get() != null ? this.func_174877_v().func_177973_b(this.controllerPos.get()) : null;
		this.cachedShapes = null;
		// Sends the new value out through the field handler when the handler decides a sync is
		// needed.
		this.fieldHandler.syncIfNeeded(this);
	}

	@Override
	public void onLoad() {
		super.onLoad();
		// Only the client side asks the handler to sync on load.
		if(this.func_145831_w() != null && this.func_145831_w().field_72995_K) {
			this.fieldHandler.syncIfNeeded(this);
		}
	}

	public boolean isMultiblockActivated() {
		if(this.field_145850_b == null || this.controllerPos.get() == null) {
			return false;
		}
		BlockState state = this.field_145850_b.func_180495_p(this.controllerPos.get());
		// False when the controller position holds a block without the activated property.
		return state.func_235901_b_(MultiblockControllerBlock.MUTLIBLOCK_STRUCTURE_ACTIVATED) ? state.func_177229_b(MultiblockControllerBlock.MUTLIBLOCK_STRUCTURE_ACTIVATED) : false;
	}
	
	public int getIdInMultiblock() {
		// -1 when the offset is unknown; otherwise the id at the same rotated offset used for
		// shapes.
		return this.relPosInStructure != null ? this.multiblockStructure.get().getBlockIdRelative(this.relPosInStructure.func_190942_a(OrientableBlock.geInvertedRotationFromState(func_195044_w()))) : -1;
	}
	
	public MultiblockStructure getMultiblockStructure() {
		return this.multiblockStructure.get();
	}

	public BlockPos getRelPosInStructure() {
		return this.relPosInStructure;
	}

	@Override
	public TileEntityFieldHandler getFieldHandler() {
		return this.fieldHandler;
	}

	public AxisAlignedBB getRenderBoundingBox() {
		// Shifts the 3x3x3 box to this block's position; the renderer culls this tile entity
		// against that box.
		return RENDER_BOX.func_186670_a(this.func_174877_v());
	}

	public double func_145833_n() {
		// A squared distance, so the renderer draws this tile entity up to 16 blocks away.
		return 256;
	}

	@Override
	public void func_230337_a_(BlockState state, CompoundNBT compound) {
		super.func_230337_a_(state, compound);
		// Handler fields are restored from the FieldHandler compound, then the offset is
		// recomputed from the loaded controller position.
		this.fieldHandler.deserializeNBT(compound.func_74775_l("FieldHandler"));
		this.relPosInStructure = this.controllerPos.get() != null ? this.func_174877_v().func_177973_b(this.controllerPos.get()) : null;
	}
	
	@Override
	public CompoundNBT func_189515_b(CompoundNBT compound) {
		// Written under the same FieldHandler key that the read method loads.
		compound.func_218657_a("FieldHandler", this.fieldHandler.serializeNBT(true, true));
		return super.func_189515_b(compound);
	}

	@Override
	public CompoundNBT serializeNBT() {
		return super.serializeNBT();
	}
}
