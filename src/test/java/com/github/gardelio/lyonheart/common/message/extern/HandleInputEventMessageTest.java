/*
 * Registers an input handler under the mod id lyonheart_test and sends three input messages from
 * the client. Only the message named lyonheart_test:dash reaches the handler, with the server
 * player as sender, the full event name and an equal NBT. The handler map is static, so the entry
 * is removed in finally to keep other tests from seeing it.
 */
package com.github.gardelio.lyonheart.common.message.extern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HandleInputEventMessageTest {
    @TempDir
    Path saveDir;

    @Test
    void anInputReachesTheHandlerItsModRegisteredOnTheServer() {
        ServerPlayerEntity player = TestGame.serverPlayer(TestGame.serverWorld(saveDir));
        List<Object[]> received = new ArrayList<>();
        // The handler records its three arguments for the assertions below.
        HandleInputEventMessage.registerKeyBindingHandler("lyonheart_test", (sender, event, nbt) -> received.add(new Object[] {sender, event, nbt}));
        try {
            CompoundNBT nbt = new CompoundNBT();
            nbt.func_74768_a("Slot", 3);
            LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart_test:dash", nbt));
            // No mod id, and a mod that registered no handler: nothing is called.
            LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart_test", nbt));
            LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("other_mod:dash", nbt));

            assertEquals(1, received.size());
            assertSame(player, received.get(0)[0]);
            assertEquals("lyonheart_test:dash", received.get(0)[1]);
            assertEquals(nbt, received.get(0)[2]);
        } finally {
            HandleInputEventMessage.KEY_BINDING_HANDLERS.remove("lyonheart_test");
        }
    }
}
