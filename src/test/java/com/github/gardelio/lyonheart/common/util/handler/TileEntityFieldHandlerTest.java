package com.github.gardelio.lyonheart.common.util.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.block.base.multiblock.MultiblockTileEntity;

import java.nio.file.Path;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TileEntityFieldHandlerTest {
    @TempDir
    Path saveDir;

    @Test
    void fieldsReachTheClientOnRequestAndOnChangeAndAreSavedWithTheTileEntity() {
        ServerWorld world = TestGame.serverWorld(saveDir);
        TestGame.serverPlayer(world);
        World clientWorld = TestGame.clientPlayer().field_70170_p;
        BlockPos pos = new BlockPos(10, 64, 10);
        MultiblockTileEntity server = new MultiblockTileEntity(null, () -> null);
        world.func_175690_a(pos, server);
        // The relative position is this tile's position minus the controller's: (10,64,10) -
        // (9,64,10) = (1,0,0).
        server.setControllerPos(pos.func_177982_a(-1, 0, 0));

        // The client's tile entity asks for all fields when it loads; onFieldChanged derives the
        // relative position from the synced controller position.
        MultiblockTileEntity client = new MultiblockTileEntity(null, () -> null);
        clientWorld.func_175690_a(pos, client);
        assertEquals(new BlockPos(1, 0, 0), client.getRelPosInStructure());

        // A changed field reaches the client.
        server.setControllerPos(pos.func_177982_a(0, -2, 3));
        // (10,64,10) - (10,62,13) = (0,2,-3), checked on the client copy without any further call,
        // so the change is pushed.
        assertEquals(new BlockPos(0, 2, -3), client.getRelPosInStructure());

        // Saved and loaded with the tile entity.
        CompoundNBT saved = server.func_189515_b(new CompoundNBT());
        MultiblockTileEntity loaded = new MultiblockTileEntity(null, () -> null);
        // A fresh tile entity has no relative position until the saved tag is read.
        assertNull(loaded.getRelPosInStructure());
        loaded.func_230337_a_(null, saved);
        assertEquals(new BlockPos(0, 2, -3), loaded.getRelPosInStructure());
        // Writing the loaded copy must give the same tag, so a load and save round trip neither
        // drops nor adds fields.
        assertEquals(saved, loaded.func_189515_b(new CompoundNBT()));

        // A cleared position reaches the client as null.
        server.setControllerPos(null);
        assertNull(client.getRelPosInStructure());
    }
}
