/*
 * Abstract multiblock block that acts as an input or output port of a structure. When an activated
 * port is used with the main hand, it finds the block's MultiblockTileEntity and asks it for the
 * controller. It then passes the subclass-supplied port id, the position, the player and the
 * world's field_72995_K flag to the controller's input or output method, and turns the boolean
 * answer into an action result. Ports never spawn a multiblock drop.
 */
package com.github.gardelio.lyonheart.common.block.base;

import com.github.gardelio.lyonheart.common.block.base.multiblock.MultiblockTileEntity;
import com.github.gardelio.lyonheart.common.block.base.multiblock_controller.MultiblockControllerTileEntity;
import com.github.gardelio.lyonheart.common.util.helper.TileEntityHelper;

import java.util.Objects;
import java.util.function.Supplier;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public abstract class MultiblockPortBlock<T extends MultiblockTileEntity> extends ToggableMultiblockBlock<T>
{
	/**
	 * Fixed at construction; decides whether a use calls the controller's input or its output.
	 */
	private final PortType portType;


	public MultiblockPortBlock(Properties properties, PortType portType, Supplier<TileEntityType<T>> tileEntityType)
	{
		super(properties, tileEntityType);
		this.portType = portType;
	}

	@SuppressWarnings("deprecation")
	@Override
	public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand handIn, BlockRayTraceResult rayTraceResult)
	{
		// Inactive structures and off-hand uses return PASS without looking up the tile entity.
		if (this.isActivated(state) && handIn == Hand.MAIN_HAND)
			return Objects.requireNonNull(TileEntityHelper.executeForTileEntity(world, pos, MultiblockTileEntity.class, tileEntity ->
			{
				MultiblockControllerTileEntity controllerTileEntity = tileEntity.getControllerTileEntity();
				int portId = this.getPortId(state);
				boolean success = false;
				// With no controller, success stays false and the use ends as CONSUME rather than
				// PASS.
				if (controllerTileEntity != null)
					if (this.portType == PortType.INPUT)
						success = controllerTileEntity.input(portId, pos, player, world.field_72995_K);
					else if (this.portType == PortType.OUTPUT)
						success = controllerTileEntity.output(portId, pos, player, world.field_72995_K);
				// SUCCESS only when the controller accepted the transfer; a refused transfer still
				// reports CONSUME.
				return success ? ActionResultType.SUCCESS : ActionResultType.CONSUME;
			}));
		return ActionResultType.PASS;
	}

	/**
	 * Lets subclasses give each port state its own id, which is passed to the controller's input
	 * and output.
	 */
	public abstract int getPortId(BlockState state);

	@Override
	public boolean spawnMultiblockDrop()
	{
		return false;
	}

	public enum PortType
	{
		INPUT,
		OUTPUT
	}
}
