/*
 * Right-clicking the block starts a structure write in its tile entity and passes along the
 * clicking player. The tile entity, which this block always creates, holds the writer and places
 * the blocks over later ticks.
 */
package com.github.gardelio.lyonheart.common.block.write_structure;

import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.block.base.BaseBlock;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * Counterpart of the read-structure block: a right-click places the structure that block saved.
 */
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class WriteStructureBlock extends BaseBlock
{
    public WriteStructureBlock()
    {
        // Unbreakable by hand and by explosions, like the read-structure block.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151574_g).func_200948_a(-1.0F, 3600000.0F).func_222380_e());
    }


    /**
     * Returns PASS whether or not a write was started, so the click is not reported as consumed
     * and other handling may still run.
     */
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult rayTraceResult)
    {
        // Looked up at the clicked position; if it is missing or of another type, the click does
        // nothing.
        TileEntity tileEntity = world.func_175625_s(pos);
        // Writing runs only when field_72995_K is unset and the tile entity has the expected type.
        if (!world.field_72995_K && tileEntity instanceof WriteStructureTileEntity)
        {
            ((WriteStructureTileEntity) tileEntity).writeStructure(player);
        }
        return ActionResultType.PASS;
    }


    @Override
    public boolean hasTileEntity(BlockState state) {
        // Needed so that createTileEntity is called; without it the block has no tile entity and
        // clicks never write.
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // A fresh tile entity from the registered type, with no writer until the first click.
        return LyonheartInit.TileEntityType.WRITE_STRUCTURE_TE.func_200968_a();
    }
}
