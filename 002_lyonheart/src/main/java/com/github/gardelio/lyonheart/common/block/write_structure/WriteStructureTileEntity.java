package com.github.gardelio.lyonheart.common.block.write_structure;

import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.structure.Structure;
import com.github.gardelio.lyonheart.common.structure.StructureFileHandler;
import com.github.gardelio.lyonheart.common.structure.StructureWriter;

import java.io.FileNotFoundException;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Util;
import net.minecraft.util.text.StringTextComponent;

/**
 * Places the structure saved by the read-structure block, with its lower corner on the block
 * above this one, a slice per tick. A write in progress is not saved.
 */
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class WriteStructureTileEntity extends TileEntity implements ITickableTileEntity
{
    /**
     * Null until the first successful writeStructure; a failed read leaves the previous writer and
     * player in place.
     */
    private StructureWriter writer;
    /**
     * The player who started the last write and gets the message when it finishes.
     */
    private PlayerEntity player;

    public WriteStructureTileEntity()
    {
        super(LyonheartInit.TileEntityType.WRITE_STRUCTURE_TE);
    }


    /**
     * Calling this again while a write runs replaces the writer, so the old write stops where it
     * was.
     */
    public void writeStructure(PlayerEntity player)
    {
        if(this.field_145850_b != null && !field_145850_b.field_72995_K)
        {
            try
            {
                // "lol" is the name the read-structure block saves under.
                Structure structure = StructureFileHandler.readFromFile(this.field_145850_b, "lol");
                this.player = player;
                this.writer = new StructureWriter(this.field_145850_b, this.func_174877_v().func_177982_a(0, 1, 0), structure, Structure.LimitMode.TIME);
            } catch (StructureFileHandler.StructureFileFormatException | StructureFileHandler.InvalidStructureNameException | FileNotFoundException e)
            {
                // Read failures are only printed and are not reported to the player.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void func_73660_a() {
        // Without a writer nothing runs, so ticks before the first write cost only these checks.
        if (this.field_145850_b != null && !field_145850_b.field_72995_K && this.writer != null && !this.writer.finished())
        {
            // Writes in slices with a budget of 25 per tick under the TIME limit mode.
            this.writer.write(25);
            // The message is sent once, on the tick the writer finishes; later ticks are skipped
            // because finished() is then true.
            if(this.writer.finished() && this.player != null)
            {
                this.player.func_145747_a(new StringTextComponent("Finished writing the structure!"), Util.field_240973_b_);
            }
        }
    }
}
