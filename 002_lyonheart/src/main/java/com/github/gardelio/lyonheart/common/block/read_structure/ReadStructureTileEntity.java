/*
 * Tile entity that marks a box of blocks relative to itself and captures it as a structure file.
 * setCornerPos stores a start and an end offset in two synced fields. getAlignedCorners sorts them
 * into min and max corners and caches the pair until onFieldChanged clears it. readStructure
 * builds a StructureReader over that box on the server. Each server tick then advances the reader
 * with a fixed budget until it finishes, and at that point the player is messaged and the result
 * is written to a file. Both fields are saved and loaded through the field handler under the key
 * FieldHandler. The reader and the player are not saved, so a read in progress does not survive a
 * reload.
 */
package com.github.gardelio.lyonheart.common.block.read_structure;

import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.structure.Structure;
import com.github.gardelio.lyonheart.common.structure.StructureFileHandler;
import com.github.gardelio.lyonheart.common.structure.StructureReader;
import com.github.gardelio.lyonheart.common.util.handler.TileEntityFieldHandler;
import com.github.gardelio.lyonheart.common.util.interfaces.ISyncTileEntityField;

import java.io.FileNotFoundException;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Tuple;
import net.minecraft.util.Util;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3i;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class ReadStructureTileEntity extends TileEntity implements ITickableTileEntity, ISyncTileEntityField
{
    /**
     * Holds both corner fields and handles saving, loading and syncing them to clients.
     */
    private final TileEntityFieldHandler fieldHandler = new TileEntityFieldHandler();
    private final TileEntityFieldHandler.BlockPosField startPos = new TileEntityFieldHandler.BlockPosField("start_pos", null, true);
    private final TileEntityFieldHandler.BlockPosField endPos = new TileEntityFieldHandler.BlockPosField("end_pos", null, true);

    /**
     * Incremented on every tick on both sides; nothing in this class reads it.
     */
    private long age;
    /**
     * Cached sorted corners; null means they must be recomputed.
     */
    private Tuple<BlockPos, BlockPos> alignedCorners;
    private StructureReader reader;
    private PlayerEntity player;

    public ReadStructureTileEntity()
    {
        super(LyonheartInit.TileEntityType.READ_STRUCTURE_TE);
        // Both fields have to be registered here, or they are neither saved nor synced.
        this.fieldHandler.addField(this.startPos).addField(this.endPos);
    }


    public void readStructure(PlayerEntity player)
    {
        if(this.field_145850_b != null && !field_145850_b.field_72995_K)
        {
            Tuple<BlockPos, BlockPos> corners = getAlignedCorners();
            if(corners != null)
            {
                // The corners are offsets from this block, so their difference is the box size.
                // Example: (-2,1,1) and (0,2,2) give a size of (2,1,1).
                Vector3i sizeVec = corners.func_76340_b().func_177973_b(corners.func_76341_a());
                // A box that is flat or empty on any axis is ignored, without any message to the
                // player.
                if(sizeVec.func_177958_n() > 0 && sizeVec.func_177956_o() > 0 && sizeVec.func_177952_p() > 0)
                {
                    this.player = player;
                    // The reader's origin is this block's position plus the min corner offset. A
                    // new call replaces any read still in progress.
                    this.reader = new StructureReader(this.func_174877_v().func_177971_a(corners.func_76341_a()), this.field_145850_b, sizeVec.func_177958_n(), sizeVec.func_177956_o(), sizeVec.func_177952_p(), Structure.LimitMode.TIME);
                }
            }
        }
    }

    @Override
    public void func_73660_a() {
        // Reading only happens on the server, and only while a reader exists and has not finished.
        if (this.field_145850_b != null && !field_145850_b.field_72995_K && this.reader != null && !this.reader.finished())
        {
            // The reader is given a budget of 25 in TIME mode on each tick, so a large box is read
            // over several ticks.
            this.reader.read(25);
            // The message and the file write happen only on the tick where reading finishes, and
            // only if a player was recorded.
            if(this.reader.finished() && this.player != null)
            {
                this.player.func_145747_a(new StringTextComponent("Finished reading the structure!"), Util.field_240973_b_);
                try
                {
                    // The structure is always written under the fixed name "lol", replacing any
                    // earlier output of that name.
                    StructureFileHandler.writeToFile(this.field_145850_b, this.reader.constructStructure(), "lol");
                } catch (StructureFileHandler.InvalidStructureNameException | FileNotFoundException e)
                {
                    // A failed write is only printed; the player has already been told reading
                    // finished.
                    e.printStackTrace();
                }
            }

        }

        this.age++;
        // Runs every tick so that corner changes reach clients.
        this.fieldHandler.syncIfNeeded(this);
    }

    /**
     * A null cornerPos clears both stored corners. Otherwise the box starts next to this block and
     * reaches toward cornerPos, and both ends are stored as offsets from this block.
     */
    public void setCornerPos(PlayerEntity player, @Nullable BlockPos cornerPos, boolean correctCornerPos)
    {
        BlockPos pos = this.func_174877_v();
        if(cornerPos != null)
        {
            // Start next to this block on the side facing the corner
            pos = pos.func_177982_a(cornerPos.func_177958_n() - pos.func_177958_n() > 0 ? 1 : 0, cornerPos.func_177956_o() - pos.func_177956_o() > 0 ? 1 : 0, cornerPos.func_177952_p() - pos.func_177952_p() > 0 ? 1 : 0);
            if(correctCornerPos)
            {
                // The correction moves the corner back by one on each axis where it lies below the
                // start. Example: block at (0,0,0) and corner (-3,2,2) gives a start of (0,1,1).
                // The corner becomes (-2,2,2), for a size of (-2,1,1).
                cornerPos = cornerPos.func_177982_a(cornerPos.func_177958_n() - pos.func_177958_n() < 0 ? 1 : 0, cornerPos.func_177956_o() - pos.func_177956_o() < 0 ? 1 : 0, cornerPos.func_177952_p() - pos.func_177952_p() < 0 ? 1 : 0);
            }

            Vector3i size = cornerPos.func_177973_b(pos);

            // If any size component is zero, the player gets a status message and the stored
            // corners are left unchanged.
            if(size.func_177958_n() == 0 || size.func_177956_o() == 0 || size.func_177952_p() == 0)
            {
                player.func_146105_b(new TranslationTextComponent("block.lyonheart.read_structure.invalid_size"), true);
                return;
            }


            // Both points become offsets from this block, so the box moves with it and
            // readStructure adds the position back.
            pos = pos.func_177973_b(this.func_174877_v());
            cornerPos = cornerPos.func_177973_b(this.func_174877_v());
        }
        // The start is stored only together with a corner, so both fields are set or both are
        // null.
        this.startPos.set(cornerPos != null ? pos : null);
        this.endPos.set(cornerPos);
    }

    @Nullable
    public BlockPos getStartPos()
    {
        return startPos.get();
    }

    @Nullable
    public BlockPos getEndPos()
    {
        return endPos.get();
    }

    /**
     * Returns the min and max corners as offsets when both fields are set. Otherwise it returns
     * the cached pair, which onFieldChanged resets to null whenever either field changes.
     */
    @Nullable
    public Tuple<BlockPos, BlockPos> getAlignedCorners()
    {
        BlockPos startPos = getStartPos();
        BlockPos endPos = getEndPos();

        if(startPos != null && endPos != null)
        {
            BlockPos alignedStartPos = new BlockPos(Math.min(startPos.func_177958_n(), endPos.func_177958_n()), Math.min(startPos.func_177956_o(), endPos.func_177956_o()), Math.min(startPos.func_177952_p(), endPos.func_177952_p()));
            BlockPos alignedEndPos = new BlockPos(Math.max(startPos.func_177958_n(), endPos.func_177958_n()), Math.max(startPos.func_177956_o(), endPos.func_177956_o()), Math.max(startPos.func_177952_p(), endPos.func_177952_p()));
            alignedCorners = new Tuple<>(alignedStartPos, alignedEndPos);
        }

        return alignedCorners;
    }

    @Override
    public <T> void onFieldChanged(TileEntityFieldHandler.ITileEntityField<T> field) {
        // Any corner change invalidates the cached pair, so the next getAlignedCorners call
        // rebuilds it.
        if(field == this.startPos || field == this.endPos)
        {
            this.alignedCorners = null;
        }
    }

    @Override
    public TileEntityFieldHandler getFieldHandler() {
        return this.fieldHandler;
    }

    @Override
    public double func_145833_n()
    {
        return 256.0D;
    }

    /**
     * An infinite box keeps the marked area from being culled when this block itself is out of
     * view.
     */
    @Override
    public AxisAlignedBB getRenderBoundingBox() {
        return INFINITE_EXTENT_AABB;
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT compound)
    {
        super.func_230337_a_(state, compound);
        // The key must match the one used in saving below.
        this.fieldHandler.deserializeNBT(compound.func_74775_l("FieldHandler"));
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT compound)
    {
        // The handler data is written before the superclass data, under the same key that loading
        // reads.
        compound.func_218657_a("FieldHandler", this.fieldHandler.serializeNBT(true, true));
        return super.func_189515_b(compound);
    }
}
