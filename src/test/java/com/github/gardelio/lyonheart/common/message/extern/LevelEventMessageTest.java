/*
 * Sends three level events to the players tracking a chunk and checks their effect on the client.
 * The mod's break-particle event adds one block-destroy effect at the position. Id 2001 is
 * recorded as an ordinary level event with its position and data, and id 7 has no effect.
 */
package com.github.gardelio.lyonheart.common.message.extern;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LevelEventMessageTest {
    @TempDir
    Path saveDir;

    @Test
    void breakParticlesAndVanillaLevelEventsPlayOnTheClient() {
        ServerWorld world = TestGame.serverWorld(saveDir);
        TestGame.serverPlayer(world);
        TestGame.clientPlayer();
        ClientWorld clientWorld = Minecraft.func_71410_x().field_71441_e;
        BlockPos pos = new BlockPos(7, 65, -9);
        PacketDistributor.PacketTarget chunk = PacketDistributor.TRACKING_CHUNK.with(() -> world.func_175726_f(pos));
        // Existing destroy effects are counted first, so the check measures only the one added.
        int breakEffects = Minecraft.func_71410_x().field_71452_i.getBlockDestroyEffects().size();

        LyonheartMessageHandler.EXTERN_CHANNEL.send(chunk, new LevelEventMessage(LevelEventMessage.LevelEvents.SPAWN_BREAK_PARTICLES, pos, 0));
        LyonheartMessageHandler.EXTERN_CHANNEL.send(chunk, new LevelEventMessage(2001, pos, 42));
        // An id below 1000 that names no mod event is ignored.
        LyonheartMessageHandler.EXTERN_CHANNEL.send(chunk, new LevelEventMessage(7, pos, 1));

        List<BlockPos> destroyed = Minecraft.func_71410_x().field_71452_i.getBlockDestroyEffects();
        assertEquals(breakEffects + 1, destroyed.size());
        assertEquals(pos, destroyed.get(destroyed.size() - 1));
        assertEquals(1, clientWorld.getLevelEvents().size());
        // Only one level event reaches the world, stored as id, x, y, z and data.
        assertArrayEquals(new int[] {2001, 7, 65, -9, 42}, clientWorld.getLevelEvents().get(0));
    }
}
