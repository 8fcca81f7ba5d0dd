/*
 * Tests the dual-wield attack path using a server world, client players in the same JVM and the
 * Forge event bus. Clicks go in through press, as raw mouse events plus client ticks, or straight
 * to the server through attackMessage. Results are read from target health, the Blade's record of
 * left-clicked stacks, DualWieldAttackEntityEvent listeners, per-hand attack strength and swing
 * animation. The tests set the NetworkHooks suppliers for connected and local server players to
 * route packets, and they change the mouse hit result and bus listeners. Being shared state, these
 * are put back in finally blocks.
 */
package com.github.gardelio.lyonheart.common.util.handler;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.network.NetworkHooks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DualWieldingHandlerTest {
    static class Blade extends Item implements DualWieldingHandler.IDualWieldable {
        /**
         * This list is shared by every test, since BLADE is one static instance, so assertions
         * read the last entry rather than the count.
         */
        final List<ItemStack> leftClicked = new ArrayList<>();

        Blade() {
            super(new Properties());
        }

        @Override
        public boolean onLeftClickEntity(ItemStack stack, PlayerEntity player, Entity entity) {
            leftClicked.add(stack);
            // Returning false lets the attack go on, so damage is still dealt after the stack is
            // recorded.
            return false;
        }
    }

    static final Blade BLADE = new Blade();

    static ServerPlayerEntity armed(ServerPlayerEntity player) {
        player.func_70012_b(0, 64, 0, 0, 0);
        // Each hand gets its own new stack, so assertSame can tell which hand's stack the blade
        // saw.
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(BLADE));
        player.func_184611_a(Hand.OFF_HAND, new ItemStack(BLADE));
        return player;
    }

    /**
     * z is the distance from the attacker at the origin: the tests use 2 to be in reach and 7 to
     * be out of it.
     */
    static ServerPlayerEntity target(ServerWorld world, double z) {
        ServerPlayerEntity target = new ServerPlayerEntity(world, UUID.randomUUID(), "target");
        target.func_70012_b(0, 64, z, 0, 0);
        world.func_217376_c(target);
        return target;
    }

    /** This JVM's client player, as the given server player, holding the same blades. */
    static ClientPlayerEntity armedClient(ServerPlayerEntity player) {
        ClientPlayerEntity client = TestGame.clientPlayer();
        client.func_145769_d(player.func_145782_y());
        // The client side holds its own blade stacks, separate from the server's, so each hand's
        // charge can be checked on both sides.
        client.func_184611_a(Hand.MAIN_HAND, new ItemStack(BLADE));
        client.func_184611_a(Hand.OFF_HAND, new ItemStack(BLADE));
        return client;
    }

    /** The given server player as another player in the client world. */
    static ClientPlayerEntity seenOnClient(ServerPlayerEntity player) {
        // A second player in the client world with the server player's UUID and name, so the
        // client can target it or show its swing.
        ClientPlayerEntity seen = new ClientPlayerEntity(Minecraft.func_71410_x(), Minecraft.func_71410_x().field_71441_e, player.func_110124_au(), player.func_200200_C_().getString());
        seen.func_145769_d(player.func_145782_y());
        Minecraft.func_71410_x().field_71441_e.func_217376_c(seen);
        return seen;
    }

    static void press(int button) {
        // A full click is a press with action 1, the end of a client tick, a release with action 0
        // and another tick end.
        MinecraftForge.EVENT_BUS.post(new InputEvent.RawMouseEvent(button, 1, 0));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        MinecraftForge.EVENT_BUS.post(new InputEvent.RawMouseEvent(button, 0, 0));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    static void attackMessage(Entity target, boolean mainHand) {
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74757_a("isMainHand", mainHand);
        nbt.func_74768_a("EntityId", target.func_145782_y());
        // Sends the attack request straight to the server with any target and hand, with no click
        // or ray trace.
        LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart:dual_wield_attack", nbt));
    }

    @Test
    public void eachButtonAttacksWithItsOwnHandAndOthersSeeTheSwing(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        ServerPlayerEntity player = armed(TestGame.serverPlayer(world));
        ServerPlayerEntity target = target(world, 2);
        ClientPlayerEntity client = armedClient(player);
        ClientPlayerEntity clientTarget = seenOnClient(target);
        // The client's hit result points at the target's client copy, so the click counts as a hit
        // on it.
        Minecraft.func_71410_x().field_71476_x = new EntityRayTraceResult(clientTarget, clientTarget.func_213303_ch());
        List<Hand> attackingHands = new ArrayList<>();
        Consumer<DualWieldingHandler.DualWieldAttackEntityEvent> listener = event -> attackingHands.add(event.getHand());
        // Registered on the global Forge bus, which both the client and the server side post to in
        // this JVM.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, DualWieldingHandler.DualWieldAttackEntityEvent.class, listener);
        for (int tick = 0; tick < 5; tick++) { // both hands charge fully
            player.func_70071_h_();
            client.func_70071_h_();
        }
        try {
            press(0); // attack: the left hand, which is the off hand
            float health = target.func_110143_aJ();
            // The target starts at full health, so one fully charged hit is expected to take
            // exactly 1 from it.
            assertEquals(target.func_110138_aP() - 1F, health); // the full attack damage
            assertSame(player.func_184586_b(Hand.OFF_HAND), BLADE.leftClicked.get(BLADE.leftClicked.size() - 1));
            for (PlayerEntity side : Arrays.asList(player, client)) {
                // The attacking off hand drops to 0 on both server and client, while the unused
                // main hand stays at 1, so each hand charges on its own.
                assertEquals(0F, DualWieldingHandler.getDualWieldingAttackStrengthScale(side, Hand.OFF_HAND, 0F));
                assertEquals(1F, DualWieldingHandler.getDualWieldingAttackStrengthScale(side, Hand.MAIN_HAND, 0F));
            }
            target.field_70172_ad = 0;
            // Button 1 attacks with the other, still charged hand and takes a second point,
            // leaving health - 1.
            press(1); // use: the main hand
            assertEquals(health - 1F, target.func_110143_aJ());
            assertSame(player.func_184586_b(Hand.MAIN_HAND), BLADE.leftClicked.get(BLADE.leftClicked.size() - 1));
            // Every attack posts the event twice, first from the client's click and then from the
            // server's handling, so two presses give four entries.
            assertEquals(Arrays.asList(Hand.OFF_HAND, Hand.OFF_HAND, Hand.MAIN_HAND, Hand.MAIN_HAND), attackingHands); // client, then server
        } finally {
            // Removed in finally so a failed assertion does not leave the listener on the shared
            // bus.
            MinecraftForge.EVENT_BUS.unregister(listener);
            Minecraft.func_71410_x().field_71476_x = null;
        }

        ServerPlayerEntity observer = TestGame.serverPlayer(world);
        ClientPlayerEntity observerClient = TestGame.clientPlayer();
        observerClient.func_145769_d(observer.func_145782_y());
        ClientPlayerEntity playerSeen = seenOnClient(player);
        // Only these two count as connected, so the swing the server sends reaches the observer's
        // client, where playerSeen stands for the attacker.
        NetworkHooks.setConnectedPlayers(() -> Arrays.asList(player, observer));
        try {
            target.field_70172_ad = 0;
            // This time the attack is called straight on the server with no click, so the swing
            // seen below comes from the server-side attack alone.
            DualWieldingHandler.attack(player, target, Hand.OFF_HAND);
        } finally {
            NetworkHooks.setConnectedPlayers(null);
        }
        // Two ticks let the received off-hand swing advance before its animation is read at
        // partial tick 1.
        playerSeen.func_70071_h_();
        playerSeen.func_70071_h_();
        assertTrue(DualWieldingHandler.getAttackAnim(playerSeen, Hand.OFF_HAND, 1F) > 0F);
    }

    @Test
    public void anOffHandSwingGoesToTheServerOnceAndToEachTrackingClientOnce(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        ServerPlayerEntity player = armed(TestGame.serverPlayer(world));
        ServerPlayerEntity watcher = target(world, 2);
        ClientPlayerEntity client = armedClient(player);
        ClientPlayerEntity clientWatcher = seenOnClient(watcher);
        // The client of this JVM sends as the player; the packets the server sends on reach it as the watcher.
        List<ServerPlayerEntity> receivers = new ArrayList<>();
        // Each packet asks the supplier for its receiver: the first gets the attacker, every later
        // one the watcher, and the list records the sequence.
        NetworkHooks.setLocalServerPlayer(() -> {
            receivers.add(receivers.isEmpty() ? player : watcher);
            return receivers.get(receivers.size() - 1);
        });
        NetworkHooks.setConnectedPlayers(() -> Arrays.asList(player, watcher));
        try {
            Minecraft.func_71410_x().field_71476_x = BlockRayTraceResult.func_216352_a(new Vector3d(0, 70, 5), Direction.UP, new BlockPos(0, 70, 5));
            // The hit result is a block face at (0, 70, 5), so the click attacks nothing.
            press(0); // a miss
            // A miss still sends exactly one message to the server and one swing on to the
            // watcher.
            assertEquals(Arrays.asList(player, watcher), receivers);
            player.func_70071_h_();
            player.func_70071_h_();
            // The server player's off hand swings from the miss message alone.
            assertTrue(DualWieldingHandler.getAttackAnim(player, Hand.OFF_HAND, 1F) > 0F);

            // Cleared so only the hit's packets are counted.
            receivers.clear();
            Minecraft.func_71410_x().field_71476_x = new EntityRayTraceResult(clientWatcher, clientWatcher.func_213303_ch());
            press(0); // a hit: the attack is sent, and the server's attack swings
            // The hit also reaches each side exactly once, so the server's attack swing adds no
            // second packet for the watcher.
            assertEquals(Arrays.asList(player, watcher), receivers);
        } finally {
            NetworkHooks.setConnectedPlayers(null);
            // Puts back a supplier that always returns the attacker.
            NetworkHooks.setLocalServerPlayer(() -> player);
            Minecraft.func_71410_x().field_71476_x = null;
        }
    }

    @Test
    public void attacksOutOfReachCancelledOrOnInvalidTargetsDealNoDamage(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        ServerPlayerEntity player = armed(TestGame.serverPlayer(world));
        ServerPlayerEntity far = target(world, 7);
        // A main-hand attack at 7 blocks is refused, and the target keeps full health.
        attackMessage(far, true);
        assertEquals(far.func_110138_aP(), far.func_110143_aJ());

        ServerPlayerEntity near = target(world, 2);
        Consumer<DualWieldingHandler.DualWieldAttackEntityEvent> canceller = event -> event.setCanceled(true);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, DualWieldingHandler.DualWieldAttackEntityEvent.class, canceller);
        try {
            // The off-hand attack is in reach but cancelled by the listener, so again no damage is
            // dealt.
            attackMessage(near, false);
        } finally {
            MinecraftForge.EVENT_BUS.unregister(canceller);
        }
        assertEquals(near.func_110138_aP(), near.func_110143_aJ());
        // Neither the far nor the cancelled attack disconnects the player, unlike the item case
        // below.
        assertNull(player.field_71135_a.getDisconnectReason());

        // The item lies 1 block away, within reach, so the refusal comes from the kind of entity,
        // and the player is disconnected with the invalid-entity reason key.
        ItemEntity item = new ItemEntity(world, 0, 64, 1, new ItemStack(BLADE));
        world.func_217376_c(item);
        attackMessage(item, true);
        assertEquals("multiplayer.disconnect.invalid_entity_attacked", ((TranslationTextComponent) player.field_71135_a.getDisconnectReason()).func_150268_i());
    }
}
