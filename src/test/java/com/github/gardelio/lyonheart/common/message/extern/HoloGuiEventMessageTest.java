/*
 * Sends a holo GUI event from the client's copy of a tile entity. The test then checks that the
 * server's tile entity at the same position receives it, with the server player as sender, event
 * id 5 and an equal NBT. The two worlds hold separate objects of the same class, so an event
 * recorded on the server object shows the message crossed to the server and was matched by block
 * position.
 */
package com.github.gardelio.lyonheart.common.message.extern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.common.util.interfaces.ITileEntityWithHoloGui;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HoloGuiEventMessageTest {
    @TempDir
    Path saveDir;

    /**
     * Records each event it receives as sender, id and extra data.
     */
    static class HoloTileEntity extends TileEntity implements ITileEntityWithHoloGui {
        final List<Object[]> events = new ArrayList<>();

        HoloTileEntity() {
            super(null);
        }

        @Override
        public void onHoloGuiEvent(PlayerEntity sender, int eventId, CompoundNBT extraData) {
            events.add(new Object[] {sender, eventId, extraData});
        }
    }

    @Test
    void aHoloGuiEventReachesTheTileEntityOnTheServer() {
        ServerWorld world = TestGame.serverWorld(saveDir);
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        PlayerEntity client = TestGame.clientPlayer();
        BlockPos pos = new BlockPos(4, 64, 4);
        HoloTileEntity serverTileEntity = new HoloTileEntity();
        world.func_175690_a(pos, serverTileEntity);
        HoloTileEntity clientTileEntity = new HoloTileEntity();
        client.field_70170_p.func_175690_a(pos, clientTileEntity);

        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74778_a("Button", "start");
        // The event is sent from the client tile entity, so the server tile entity must record
        // exactly one event.
        new HoloGui<HoloTileEntity>(1F, 1F, 16, 16).sendEvent(clientTileEntity, 5, nbt);

        assertEquals(1, serverTileEntity.events.size());
        assertSame(player, serverTileEntity.events.get(0)[0]);
        assertEquals(5, serverTileEntity.events.get(0)[1]);
        assertEquals(nbt, serverTileEntity.events.get(0)[2]);
    }
}
