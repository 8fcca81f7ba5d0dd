/*
 * Exercises SyncCapMessage.sendAndRequestChanges on the gun capability in both directions. From
 * the server, a dirty capability is sent to the client and its dirty flag is cleared. From the
 * client, a dirty capability asks the server, and the answer overwrites the client's copy with the
 * server's state.
 */
package com.github.gardelio.lyonheart.common.message.extern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;

import java.nio.file.Path;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SyncCapMessageTest {
    @TempDir
    Path saveDir;

    private static BaseGunCapabilityHandler.BaseGunCap cap(PlayerEntity player) {
        // Assumes the capability is present; get throws if it is not.
        return BaseGunCapabilityHandler.getBaseGunCap(player).resolve().get();
    }

    /**
     * Builds NBT for an aiming state with AimingHand 1 and the given progress. It is compared with
     * serializeNBT, so its keys and types must match that output exactly.
     */
    private static CompoundNBT aim(float progress) {
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74757_a("IsAiming", true);
        nbt.func_74768_a("AimingHand", 1);
        nbt.func_74776_a("AimProgress", progress);
        return nbt;
    }

    @Test
    void aChangedCapabilityIsSentToTheClientAndAClientRequestGetsTheServerState() {
        ServerPlayerEntity serverPlayer = TestGame.serverPlayer(TestGame.serverWorld(saveDir));
        ClientPlayerEntity clientPlayer = TestGame.clientPlayer();
        // The client's copy of the player has the server player's entity id, as in the game.
        clientPlayer.func_145769_d(serverPlayer.func_145782_y());

        // Server -> client: the dirty capability is sent to the player and its trackers.
        cap(serverPlayer).deserializeNBT(aim(0.5F));
        cap(serverPlayer).setIsDirty(true);
        cap(clientPlayer).setIsDirty(false);
        SyncCapMessage.sendAndRequestChanges(serverPlayer, BaseGunCapabilityHandler.BASE_GUN_CAP, BaseGunCapabilityHandler.BASE_GUN_CAP_KEY);
        assertFalse(cap(serverPlayer).isDirty());
        assertTrue(BaseGunCapabilityHandler.isAiming(clientPlayer));
        assertEquals(0.5F, cap(clientPlayer).getAimProgress());
        // After the round trip, the client serialises back to exactly the NBT the server was
        // given.
        assertEquals(aim(0.5F), cap(clientPlayer).serializeNBT());

        // Client -> server: a dirty client capability asks the server, which answers with its state.
        cap(serverPlayer).deserializeNBT(aim(0.25F));
        cap(clientPlayer).setIsDirty(true);
        SyncCapMessage.sendAndRequestChanges(clientPlayer, BaseGunCapabilityHandler.BASE_GUN_CAP, BaseGunCapabilityHandler.BASE_GUN_CAP_KEY);
        assertFalse(cap(clientPlayer).isDirty());
        assertEquals(0.25F, cap(clientPlayer).getAimProgress());
        assertEquals(0.25F, cap(serverPlayer).getAimProgress());
    }
}
