/*
 * Block that stands in for one position of an assembled multiblock structure and defers most
 * decisions to the MultiblockTileEntity at that position. When a player breaks it, or the server
 * replaces it with a non-multiblock block, an activated structure's tile entity is asked through
 * onRemove to restore the original blocks. The break then sends messages to clients tracking the
 * chunk and may drop the restored block. Its outline comes from the tile entity, and while
 * isActivated holds it renders invisible and lets light through. It creates a tile entity only
 * when its supplied type is non-null.
 */
package com.github.gardelio.lyonheart.common.block.base.multiblock;

import com.github.gardelio.lyonheart.client.util.interfaces.IRenderLayer;
import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.LevelEventMessage;
import com.github.gardelio.lyonheart.common.util.helper.TileEntityHelper;

import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.PushReaction;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class MultiblockBlock<T extends MultiblockTileEntity> extends OrientableBlock implements IRenderLayer {
	/**
	 * Read on every hasTileEntity and createTileEntity call; a null result means the block has no
	 * tile entity.
	 */
	private final Supplier<TileEntityType<T>> tileEntityType;

	public MultiblockBlock(AbstractBlock.Properties properties, Supplier<TileEntityType<T>> tileEntityType) {
		// The properties are adjusted before reaching the parent, and the default state is fixed
		// to face NORTH.
		super(properties.func_208770_d().func_226896_b_());
		this.tileEntityType = tileEntityType;
		func_180632_j(this.func_176194_O().func_177621_b().func_206870_a(ORIENTATION, Direction.NORTH));
	}

	@Override
	public boolean removedByPlayer(BlockState state, World world, BlockPos pos, PlayerEntity player, boolean willHarvest, FluidState fluid) {
		// Block state of the fluid left behind, air when there is none; it is what the position is
		// set to.
		BlockState newState = fluid.func_206883_i();
		// Runs the harvest hook on the block itself before anything is removed.
		getBlock().func_176208_a(world, pos, state, player);
		// The restore path applies only on the server, and only when the position is not becoming
		// another multiblock block.
		if(!world.field_72995_K && !(newState.func_177230_c() instanceof MultiblockBlock)) {
			// executeForTileEntity yields null when there is no MultiblockTileEntity at pos.
			// In that case pos is just replaced.
			Boolean removed = TileEntityHelper.executeForTileEntity(world, pos, MultiblockTileEntity.class, tileEntity -> {
				// onRemove is called only for an activated structure. If either check fails, the
				// position is simply set to the fluid state.
				if(tileEntity.isMultiblockActivated() && tileEntity.onRemove()) {
					// Read after onRemove, so it is whatever now sits at pos; drops are spawned
					// from this state.
					BlockState blockInStructure = world.func_180495_p(pos);
					// Particles and drops follow only a successful set; a failed set yields false.
					if(world.func_180501_a(pos, fluid.func_206883_i(), 3)) {
						LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> world.func_175726_f(pos)), new LevelEventMessage(LevelEventMessage.LevelEvents.SPAWN_BREAK_PARTICLES, pos, 0));
						if(willHarvest && spawnMultiblockDrop()) {
							// Drops receive a copy of the main-hand stack rather than the held
							// stack itself.
							func_220054_a(blockInStructure, world, pos, null, player, player.func_184614_ca().func_77946_l());
						}
						return true;
					}
					return false;
				}
				return world.func_180501_a(pos, fluid.func_206883_i(), 3);
			});
			return removed != null ? removed : world.func_180501_a(pos, fluid.func_206883_i(), 3);
		}
		// Client calls and non-restore cases only replace the block, with a different update flag
		// value on the client.
		return world.func_180501_a(pos, fluid.func_206883_i(), world.field_72995_K ? 11 : 3);
	}

	@Override
	public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
		// Same guard as removedByPlayer: server only, and only when the new block is not a
		// multiblock block.
		if(!world.field_72995_K && !(newState.func_177230_c() instanceof MultiblockBlock)) {
			TileEntityHelper.executeForTileEntity(world, pos, MultiblockTileEntity.class, tileEntity -> {
				if(tileEntity.isMultiblockActivated() && tileEntity.onRemove()) {
					// Whatever is at pos after onRemove is read for the message, then pos is set
					// to newState.
					BlockState blockInStructure = world.func_180495_p(pos);
					world.func_175656_a(pos, newState);
					// Clients tracking the chunk get event 2001 with the numeric state id read
					// above.
					LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> world.func_175726_f(pos)), new LevelEventMessage(2001, pos, Block.func_196246_j(blockInStructure)));
				}
			});
		}
		super.func_196243_a(state, world, pos, newState, isMoving);
	}
	
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context){
		// Null when no MultiblockTileEntity is at pos, in which case a full cube is used. The cast
		// picks the value-returning form of executeForTileEntity.
		VoxelShape shape = TileEntityHelper.executeForTileEntity(world, pos, MultiblockTileEntity.class, (Function <MultiblockTileEntity, VoxelShape>) MultiblockTileEntity::getShape);
		return shape != null ? shape : VoxelShapes.func_197868_b();
	}
	
	/**
	 * Checked before harvest drops in removedByPlayer; subclasses return false to suppress the
	 * drop.
	 */
	public boolean spawnMultiblockDrop() {
		return true;
	}

	@Override
	public BlockRenderType func_149645_b(BlockState state) {
		// isActivated always returns true in this class, so the block renders invisible unless a
		// subclass overrides it.
		return this.isActivated(state) ? BlockRenderType.INVISIBLE : super.func_149645_b(state);
	}

	@Override
	public PushReaction func_149656_h(BlockState state) {
		return PushReaction.IGNORE;
	}
	
	@Override
	public int func_200011_d(BlockState state, IBlockReader world, BlockPos pos) {
		// While activated the block blocks no light. The two methods below likewise give full
		// ambient-occlusion brightness and let skylight through.
		return this.isActivated(state) ? 0 : super.func_200011_d(state, world, pos);
	}

	@Override
	public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
		return this.isActivated(state) ? 1 : super.func_220080_a(state, world, pos);
	}

	@Override
	public boolean func_200123_i(BlockState state, IBlockReader world, BlockPos pos) {
		return this.isActivated(state) || super.func_200123_i(state, world, pos);
	}
	
	/**
	 * Always true here; the render, light and skylight overrides above all key off it.
	 */
	public boolean isActivated(BlockState state) {
		return true;
	}

	@Override
	public RenderType getRenderLayer() {
		return RenderType.func_228641_d_();
	}
	
	public boolean hasTileEntity(BlockState state) {
		// Calls the supplier each time; the same null check guards createTileEntity.
		return this.tileEntityType.get() != null;
	}
	
	@Nullable
	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		return this.tileEntityType.get() != null ? this.tileEntityType.get().func_200968_a() : null;
	}
}
