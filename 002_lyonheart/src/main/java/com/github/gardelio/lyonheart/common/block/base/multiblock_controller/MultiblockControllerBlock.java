/*
 * Controller block for a multiblock structure. Its default state has
 * MUTLIBLOCK_STRUCTURE_ACTIVATED set to false, and tryToReplaceStructure hands control to the
 * MultiblockControllerTileEntity at the given position, which checks the original build and swaps
 * in the fake structure.
 */
package com.github.gardelio.lyonheart.common.block.base.multiblock_controller;

import com.github.gardelio.lyonheart.common.block.base.ToggableMultiblockBlock;
import com.github.gardelio.lyonheart.common.util.helper.TileEntityHelper;

import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class MultiblockControllerBlock<T extends MultiblockControllerTileEntity> extends ToggableMultiblockBlock<T>
{
    public MultiblockControllerBlock(AbstractBlock.Properties properties,  Supplier<TileEntityType<T>> tileEntityType)
    {
        super(properties, tileEntityType);
        // New controllers start out inactive; this flag is set back to false again when the
        // original structure is restored.
        func_180632_j(func_176223_P().func_206870_a(MUTLIBLOCK_STRUCTURE_ACTIVATED, false));
    }

    protected boolean tryToReplaceStructure(World world, BlockPos pos)
    {
        // The method reference is cast to a Function so the helper's return value comes back as a
        // Boolean.
        Boolean result = TileEntityHelper.executeForTileEntity(world, pos, MultiblockControllerTileEntity.class, (Function<MultiblockControllerTileEntity, Boolean>) MultiblockControllerTileEntity::tryToPlaceFakeStructure);
        // A null result from the helper counts as failure.
        return result != null ? result : false;
    }


    /**
     * Always reports false, whatever the structure state.
     */
    @Override
    public boolean spawnMultiblockDrop() {
        return false;
    }

}
