/*
 * Checks that a sound played by a client is sent to the server and relayed to the players around
 * it. It must end up played at the client player's position with its category, volume and pitch.
 * One JVM plays every role, so NetworkHooks is told which server players are connected and which
 * one is local at each step.
 */
package com.github.gardelio.lyonheart.common.message.extern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.LocatableSound;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.NetworkHooks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlaySoundMessageTest {
    @TempDir
    Path saveDir;

    /**
     * Reads a numeric field declared on LocatableSound by reflection and widens it to double. This
     * lets float volume and pitch be compared with a tolerance.
     */
    private static double field(ISound sound, String name) throws ReflectiveOperationException {
        Field field = LocatableSound.class.getDeclaredField(name);
        field.setAccessible(true);
        return ((Number) field.get(sound)).doubleValue();
    }

    @Test
    void aClientsSoundIsRelayedToThePlayersAroundItAndPlayedAtItsPosition() throws Exception {
        ServerWorld world = TestGame.serverWorld(saveDir);
        ServerPlayerEntity sender = TestGame.serverPlayer(world);
        ServerPlayerEntity watcher = new ServerPlayerEntity(world, java.util.UUID.randomUUID(), "watcher");
        world.func_217376_c(watcher);
        ClientPlayerEntity client = TestGame.clientPlayer();
        client.func_70107_b(12.5, 70, -3.25);
        SoundEvent sound = LyonheartInit.SoundEvent.MULTIBLOCK_BREAK.get();

        // The sender's client sends; the client of this JVM stands for the watcher it is relayed to.
        Iterator<ServerPlayerEntity> local = Arrays.asList(sender, watcher, watcher).iterator();
        NetworkHooks.setConnectedPlayers(() -> Arrays.asList(sender, watcher));
        // Each call to the local-player supplier takes the next entry: the sender first, then the
        // watcher twice. So this order decides which player each call receives, and a fourth call
        // would fail.
        NetworkHooks.setLocalServerPlayer(local::next);
        try {
            PlaySoundMessage.playSound(client, sound, SoundCategory.BLOCKS, 0.75F, 1.25F);
        } finally {
            // Both overrides are restored in finally, so later tests see the sender as the local
            // player and no connected-player list.
            NetworkHooks.setConnectedPlayers(null);
            NetworkHooks.setLocalServerPlayer(() -> sender);
        }

        // The last sound played on the client must carry the sent values and the client player's
        // coordinates 12.5, 70, -3.25.
        ISound played = Minecraft.func_71410_x().func_147118_V().getLastPlayed();
        assertNotNull(played);
        assertEquals(sound.func_187503_a(), played.func_147650_b());
        assertEquals(SoundCategory.BLOCKS, played.func_184365_d());
        assertEquals(0.75, field(played, "field_147662_b"), 1e-6);
        assertEquals(1.25, field(played, "field_147663_c"), 1e-6);
        assertEquals(12.5, field(played, "field_147660_d"));
        assertEquals(70, field(played, "field_147661_e"));
        assertEquals(-3.25, field(played, "field_147658_f"));
    }
}
