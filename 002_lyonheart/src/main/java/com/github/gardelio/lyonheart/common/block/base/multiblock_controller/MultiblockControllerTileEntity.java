/*
 * Tile entity behind a multiblock controller, working only on the server side.
 * tryToPlaceFakeStructure turns the controller's block state into a rotation and an origin, and
 * checks the original template in the world against a time budget. Only if that template is
 * complete does it write the fake template in its place. Each placed MultiblockTileEntity is
 * pointed back at this controller's position. On removal, tryToPlaceOriginalStructure first clears
 * the activation flag on the controller's state and then writes the original template back from
 * the same origin and rotation. input and output refuse everything by default.
 */
package com.github.gardelio.lyonheart.common.block.base.multiblock_controller;

import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.block.base.multiblock.MultiblockTileEntity;
import com.github.gardelio.lyonheart.common.structure.MultiblockStructure;
import com.github.gardelio.lyonheart.common.structure.Structure;
import com.github.gardelio.lyonheart.common.structure.StructureWriter;
import com.github.gardelio.lyonheart.common.util.handler.LyonheartConfigHandler;
import com.github.gardelio.lyonheart.common.util.helper.TileEntityHelper;

import java.util.function.Supplier;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class MultiblockControllerTileEntity extends MultiblockTileEntity {

    public MultiblockControllerTileEntity(TileEntityType<?> tileEntityType, Supplier<MultiblockStructure> multiblockStructure) {
        super(tileEntityType, multiblockStructure);
    }

    /**
     * Default handler: ignores all arguments and rejects the request, also when simulate is true.
     */
    public boolean input(int id, BlockPos pos, PlayerEntity player, boolean simulate)
    {
        return false;
    }

    public boolean output(int id, BlockPos pos, PlayerEntity player, boolean simulate)
    {
        return false;
    }

    @Override
    public boolean onRemove() {
        return tryToPlaceOriginalStructure();
    }

    protected boolean tryToPlaceFakeStructure()
    {
        // Returns false without doing anything when no world is set or when running on the client.
        if (this.field_145850_b != null && !field_145850_b.field_72995_K)
        {
            final Rotation rotation = OrientableBlock.getRotationFromState(this.func_195044_w());
            // The template's controller offset is rotated like the block and subtracted from this
            // position to get the template origin. Example: controller at (10,64,10) with an
            // unrotated offset of (1,0,2) gives an origin of (9,64,8).
            BlockPos startPos = this.func_174877_v().func_177973_b(multiblockStructure.get().getControllerPos().func_190942_a(rotation));

            // First check the original template against the world, within the configured time
            // limit, which is in ticks of 50 ms.
            StructureWriter writer = new StructureWriter(this.field_145850_b, startPos, multiblockStructure.get().getOriginalStructure(), Structure.LimitMode.TIME);
            writer.rotate(rotation);

            // Only swap in the fake structure once the original structure is complete
            if(writer.check(LyonheartConfigHandler.COMMON.MULTIBLOCK_CHECK_AND_PLACE_TIME.get() * 50))
            {
                // The fake template reuses the same origin and rotation, so it lines up exactly
                // over the checked blocks.
                writer = new StructureWriter(this.field_145850_b, startPos, multiblockStructure.get().getFakeStructure(), Structure.LimitMode.TIME);
                writer.rotate(rotation);
                // Each block the writer places that has a MultiblockTileEntity is told where this
                // controller is, which links the fake parts to it.
                writer.addPlacedBlockCallback((world, pos, state) -> {
                    TileEntityHelper.executeForTileEntity(world, pos, MultiblockTileEntity.class, tileEntity -> {
                        tileEntity.setControllerPos(this.func_174877_v());
                    });
                });
                writer.write(LyonheartConfigHandler.COMMON.MULTIBLOCK_CHECK_AND_PLACE_TIME.get() * 50);
                // Returns true once the write call returns.
                return true;
            }
        }
        return false;
    }

    public boolean tryToPlaceOriginalStructure()
    {
        if(this.field_145850_b != null && !field_145850_b.field_72995_K)
        {
            // The controller's state is changed before the template is written, so
            // isMultiblockActivated already reads false during the rebuild.
            this.field_145850_b.func_175656_a(this.func_174877_v(), this.func_195044_w().func_206870_a(MultiblockControllerBlock.MUTLIBLOCK_STRUCTURE_ACTIVATED, false));

            final Rotation rotation = OrientableBlock.getRotationFromState(this.func_195044_w());

            BlockPos startPos = this.func_174877_v().func_177973_b(multiblockStructure.get().getControllerPos().func_190942_a(rotation));

            StructureWriter writer = new StructureWriter(this.field_145850_b, startPos, multiblockStructure.get().getOriginalStructure(), Structure.LimitMode.TIME);
            writer.rotate(rotation);
            // Air in the original template is not written, so those positions keep whatever is
            // currently there.
            writer.skipAirBlocks();
            writer.write(LyonheartConfigHandler.COMMON.MULTIBLOCK_CHECK_AND_PLACE_TIME.get() * 50);

            // Returns true on the server even without a completeness check, unlike
            // tryToPlaceFakeStructure.
            return true;
        }

        return false;
    }

    @Override
    public boolean isMultiblockActivated() {
        BlockState state = this.func_195044_w();
        // States without the property, for example after the block was swapped for another, count
        // as inactive instead of throwing.
        return state.func_235901_b_(MultiblockControllerBlock.MUTLIBLOCK_STRUCTURE_ACTIVATED) ? state.func_177229_b(MultiblockControllerBlock.MUTLIBLOCK_STRUCTURE_ACTIVATED) : false;
    }
}
