/*
 * Registers the two structure tile entity types when Forge fires the tile entity registry event
 * and stores them in static fields for other code, such as LyonheartTERInit, to read.
 */
package com.github.gardelio.lyonheart.common.init;

import com.github.gardelio.lyonheart.common.block.read_structure.ReadStructureTileEntity;
import com.github.gardelio.lyonheart.common.block.write_structure.WriteStructureTileEntity;
import com.github.gardelio.lyonheart.common.util.helper.TileEntityHelper;

import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class LyonheartTileEntityInit {
    
    /**
     * These fields are null until registerTileEntities runs, and anything reading them earlier
     * gets null.
     */
    public static TileEntityType<ReadStructureTileEntity> READ_STRUCTURE_TE;
    public static TileEntityType<WriteStructureTileEntity> WRITE_STRUCTURE_TE;
    
    @SubscribeEvent
    public static void registerTileEntities(final RegistryEvent.Register<TileEntityType<?>> event) {
        // Each type is tied to its block through get(), which works here because Forge registers
        // blocks before tile entity types.
        READ_STRUCTURE_TE = TileEntityHelper.registerTileEntity(event, ReadStructureTileEntity::new, "lyonheart", "read_structure", LyonheartBlockInit.READ_STRUCTURE.get());
        WRITE_STRUCTURE_TE = TileEntityHelper.registerTileEntity(event, WriteStructureTileEntity::new, "lyonheart", "write_structure", LyonheartBlockInit.WRITE_STRUCTURE.get());
    }
}
