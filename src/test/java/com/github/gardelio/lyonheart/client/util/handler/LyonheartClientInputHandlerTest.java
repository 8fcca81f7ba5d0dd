/*
 * Drives the client through TestGame's simulated key and mouse input, advances it with tick, and
 * checks what reaches the server through the HandleInputEventMessage handler stored under
 * "lyonheart". setUp wraps that handler so each call is recorded in received as sender, event name
 * and data, then passed to the real handler, which still applies server effects such as aiming.
 * Tests give items to both the client and the server player so the server handler acts on a
 * matching gun. tearDown restores the handler and releases buttons and hands, so no test leaks
 * input or items into another.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.entity.base.BaseArtilleryEntity;
import com.github.gardelio.lyonheart.common.item.base.BaseGunItem;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import com.github.gardelio.lyonheart.common.util.enums.HoldingStyle;
import com.github.gardelio.lyonheart.common.util.handler.DualWieldingHandler;
import com.github.gardelio.lyonheart.common.util.other.TriConsumer;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J21, J24, J25, J26 (client part): what the built-in keys send to the server. */
class LyonheartClientInputHandlerTest {
    /**
     * Each test gets its own temporary directory, so the server world built from it in setUp does
     * not share saves with other tests.
     */
    @TempDir
    Path saves;

    private Minecraft minecraft;
    private ClientPlayerEntity player;
    private ServerPlayerEntity serverPlayer;
    private ServerWorld world;
    /**
     * The real handler captured before wrapping; the wrapper delegates to it and tearDown puts it
     * back.
     */
    private TriConsumer<PlayerEntity, String, CompoundNBT> original;
    /** Input events the server received: sender, event name and data. */
    private final List<Object[]> received = new ArrayList<>();

    /**
     * A gun whose loading and ammo checks both refuse and which yields no projectiles, so the
     * observable result of a shot is only the recorded input event.
     */
    static class Gun extends BaseGunItem {
        Gun(HoldingStyle style) {
            super(new Item.Properties(), style);
        }

        @Override
        protected boolean canLoad(ItemStack gun) {
            return false;
        }

        @Override
        protected boolean canAmmoBeUsed(ItemStack gun, ItemStack ammo) {
            return false;
        }

        @Override
        protected Item getDefaultAmmo() {
            return Items.field_190931_a;
        }

        @Override
        public List<Entity> getProjectiles(LivingEntity living, Hand hand) {
            return Collections.emptyList();
        }
    }

    /**
     * A plain item marked dual-wieldable through DualWieldingHandler's interface, with no
     * behaviour of its own.
     */
    static class Dagger extends Item implements DualWieldingHandler.IDualWieldable {
        Dagger() {
            super(new Item.Properties());
        }
    }

    @BeforeEach
    void setUp() {
        world = TestGame.serverWorld(saves);
        serverPlayer = TestGame.serverPlayer(world);
        player = TestGame.clientPlayer();
        minecraft = Minecraft.func_71410_x();
        // The screen field is cleared, since KeyInputFrameworkTest shows an open screen hides
        // input from in-game keys.
        minecraft.field_71462_r = null;
        // original must be read before the put below, because the wrapper calls it and would
        // otherwise call itself.
        original = HandleInputEventMessage.KEY_BINDING_HANDLERS.get("lyonheart");
        HandleInputEventMessage.KEY_BINDING_HANDLERS.put("lyonheart", (sender, event, data) -> {
            // The event is recorded before delegating, so it is in received even if the real
            // handler fails.
            received.add(new Object[]{sender, event, data});
            original.accept(sender, event, data);
        });
    }

    @AfterEach
    void tearDown() {
        HandleInputEventMessage.KEY_BINDING_HANDLERS.put("lyonheart", original);
        // Both buttons are released and both hands emptied, then one more step of the kind tick()
        // runs, so held input or items cannot carry into the next test.
        TestGame.clientMouseButton(0, 0);
        TestGame.clientMouseButton(1, 0);
        minecraft.field_71439_g.func_184611_a(Hand.MAIN_HAND, ItemStack.field_190927_a);
        minecraft.field_71439_g.func_184611_a(Hand.OFF_HAND, ItemStack.field_190927_a);
        minecraft.func_71407_l();
        minecraft.field_71476_x = null;
    }

    private void tick() {
        minecraft.func_71407_l();
    }

    /**
     * Returns the newest recorded event after checking its name and that its sender is the server
     * player from setUp. It fails with a message if nothing was recorded. Index 2 holds the data,
     * which callers cast to CompoundNBT.
     */
    private Object[] last(String event) {
        assertFalse(received.isEmpty(), "no input event reached the server");
        Object[] last = received.get(received.size() - 1);
        assertEquals(event, last[1]);
        assertSame(serverPlayer, last[0]);
        return last;
    }

    @Test
    void reloadKeySendsGunReload() {
        // The event appears after the first tick; received is then cleared so the held tick and
        // the release tick are shown to add nothing.
        TestGame.clientKey(82, 1);
        tick();
        last("lyonheart:gun_reload");
        received.clear();
        tick();
        TestGame.clientKey(82, 0);
        tick();
        assertTrue(received.isEmpty(), "only the initial press reloads");
    }

    @Test
    void heldGunShootsOnAttackAndAimsOnUse() {
        Gun gun = new Gun(HoldingStyle.DOUBLE_HANDED);
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(gun));
        serverPlayer.func_184611_a(Hand.MAIN_HAND, new ItemStack(gun));

        // A true return means the raw click was cancelled before vanilla handling.
        assertTrue(TestGame.clientMouseButton(0, 1), "vanilla attack never sees the click");
        tick();
        CompoundNBT data = (CompoundNBT) last("lyonheart:gun_shoot")[2];
        assertTrue(data.func_74767_n("isMainHand"));
        assertTrue(data.func_74767_n("isInitialPress"));
        // A second tick with the button still down sends another shoot, now with isInitialPress
        // false.
        tick();
        assertFalse(((CompoundNBT) last("lyonheart:gun_shoot")[2]).func_74767_n("isInitialPress"), "held attack keeps shooting");
        TestGame.clientMouseButton(0, 0);

        // Holding use aims on both sides: the client flag is checked directly, the server's
        // arrives by message, and release plus a tick clears the server's.
        assertTrue(TestGame.clientMouseButton(1, 1));
        tick();
        assertTrue(BaseGunCapabilityHandler.isAiming(player));
        assertTrue(BaseGunCapabilityHandler.isAiming(serverPlayer), "BaseGunAimMessage reached the server");
        TestGame.clientMouseButton(1, 0);
        tick();
        assertFalse(BaseGunCapabilityHandler.isAiming(serverPlayer));
    }

    @Test
    void useWhileRidingArtilleryAimsIt() {
        // A throwaway type built for this test and used for both the server and the client copy.
        EntityType<BaseArtilleryEntity> type = EntityType.Builder.<BaseArtilleryEntity>func_220322_a(BaseArtilleryEntity::new, EntityClassification.MISC).func_206830_a("test_artillery");
        BaseArtilleryEntity artillery = new BaseArtilleryEntity(type, world);
        world.func_217376_c(artillery);
        assertTrue(serverPlayer.func_184220_m(artillery));
        BaseArtilleryEntity clientArtillery = new BaseArtilleryEntity(type, minecraft.field_71441_e);
        // The client copy takes the server entity's id, so both sides share one entity id.
        clientArtillery.func_145769_d(artillery.func_145782_y());
        minecraft.field_71441_e.func_217376_c(clientArtillery);
        assertTrue(player.func_184220_m(clientArtillery));

        assertTrue(TestGame.clientMouseButton(1, 1));
        tick();
        // Aim progress counts up one per tick while use is held (1, then 2) and steps back down
        // after release (2 to 1), with the server copy following the client.
        assertEquals(1, clientArtillery.getAimProgressInt());
        assertEquals(1, artillery.getAimProgressInt(), "ArtilleryAimUpdateMessage reached the server");
        tick();
        assertEquals(2, artillery.getAimProgressInt());
        TestGame.clientMouseButton(1, 0);
        tick();
        assertEquals(1, artillery.getAimProgressInt());
        player.func_184210_p();
    }

    @Test
    void dualWieldedItemsSwingTheirOwnHand() {
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(new Dagger()));
        player.func_184611_a(Hand.OFF_HAND, new ItemStack(new Dagger()));
        // A block hit result gives the use press a target; tearDown resets it to null.
        minecraft.field_71476_x = BlockRayTraceResult.func_216352_a(new Vector3d(0, 70, 0), Direction.UP, new BlockPos(0, 70, 0));

        assertTrue(TestGame.clientMouseButton(1, 1));
        tick();
        assertTrue(player.field_82175_bq, "use swings the main (right) hand");
        assertEquals(Hand.MAIN_HAND, player.field_184622_au);
        TestGame.clientMouseButton(1, 0);

        assertTrue(TestGame.clientMouseButton(0, 1));
        tick();
        // The swing starts at the end of the client tick, after the player's tick; two more run it.
        player.func_70071_h_();
        player.func_70071_h_();
        assertTrue(DualWieldingHandler.getAttackAnim(player, Hand.OFF_HAND, 1) > 0, "attack swings the off (left) hand");

        // Two guns shoot with the hand of the button.
        Gun gun = new Gun(HoldingStyle.SINGLE_HANDED);
        // Attack is released and guns are equipped with a tick in between, so the next press is a
        // fresh press with a gun in each hand; attack belongs to the off hand, so isMainHand is
        // false.
        TestGame.clientMouseButton(0, 0);
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(gun));
        player.func_184611_a(Hand.OFF_HAND, new ItemStack(gun));
        tick();
        TestGame.clientMouseButton(0, 1);
        tick();
        assertFalse(((CompoundNBT) last("lyonheart:gun_shoot")[2]).func_74767_n("isMainHand"));
    }

    @Test
    void releasingUseSendsTheOnBlockUseRelease() {
        // With empty hands the use press is not cancelled and nothing is sent while it is held;
        // only the release sends on_block_use_release.
        assertFalse(TestGame.clientMouseButton(1, 1));
        tick();
        assertTrue(received.isEmpty());
        TestGame.clientMouseButton(1, 0);
        tick();
        last("lyonheart:on_block_use_release");
    }
}
