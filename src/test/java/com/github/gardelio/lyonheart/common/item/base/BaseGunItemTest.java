/*
 * Drives a test gun through a full client and server game started by TestGame. Mouse input is
 * posted on the Forge event bus, and reload requests are sent over the extern channel; both act on
 * the server player's held stack, and each player tick then advances the gun's reload and shot
 * delay. The gun holds two shots, loads in three ticks and waits two ticks between shots, and
 * every asserted count follows from those settings. The items are registered once in static fields
 * before any test runs, and each test builds its own world in a JUnit temporary directory.
 */
package com.github.gardelio.lyonheart.common.item.base;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.entity.base.SimpleProjectile;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import com.github.gardelio.lyonheart.common.util.enums.HoldingStyle;

import io.netty.buffer.Unpooled;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.client.util.InputMappings;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class BaseGunItemTest {
    /**
     * Ammo in which each item is worth one shot, so a shot count converts back to one stack with
     * that many items.
     */
    static class Ammo extends BaseAmmoItem {
        Ammo() {
            super(new Properties(), 1, false);
        }

        @Override
        public NonNullList<ItemStack> convertFromInt(int itemCount) {
            return NonNullList.func_191197_a(1, new ItemStack(this, itemCount));
        }

        @Override
        public int shotsPerSingleItem(ItemStack stack) {
            return 1;
        }
    }

    /**
     * Gun that accepts any ammo at any time and fires one SimpleProjectile per shot, so
     * projectiles(world) counts the shots fired.
     */
    static class Gun extends BaseGunItem {
        Gun() {
            super(new Properties().func_200917_a(1), HoldingStyle.SINGLE_HANDED);
            // These settings give two shots per load and a three-tick load time, so a reload from
            // empty finishes on the third player tick and takes two ammo items. Shots must be two
            // ticks apart. The first recoil value, 5, is the angle the client's capability shows
            // after a shot.
            setAmmoCapacity(2);
            setMaxShotsPerReload(2);
            setLoadTime(3);
            setDelayBetweenShots(2);
            setRecoil(5F, 2F, 1F);
        }

        @Override
        protected boolean canLoad(ItemStack gun) {
            return true;
        }

        @Override
        protected boolean canAmmoBeUsed(ItemStack gun, ItemStack ammo) {
            return true;
        }

        @Override
        protected Item getDefaultAmmo() {
            return AMMO;
        }

        @Override
        public List<Entity> getProjectiles(LivingEntity living, Hand hand) {
            return Collections.singletonList(new SimpleProjectile(living));
        }
    }

    /**
     * Registration happens in static initialisers through register, which starts the test game
     * first, so the registry exists before the first test. OTHER_AMMO is a second ammo type used
     * by the swap tests.
     */
    static final Ammo AMMO = register(new Ammo(), "ammo");
    static final Ammo OTHER_AMMO = register(new Ammo(), "other_ammo");
    static final Gun GUN = register(new Gun(), "gun");

    /**
     * TestGame.start runs on every call, so here it runs once per item.
     */
    static <T extends Item> T register(T item, String name) {
        TestGame.start();
        item.setRegistryName(new ResourceLocation("lyonheart_test", name));
        ForgeRegistries.ITEMS.register(item);
        return item;
    }

    /**
     * Posts a press, a client tick end, a release and another tick end, so one call is a single
     * click that leaves the button up again. The aiming block below posts only the press so the
     * button stays held.
     */
    static void clickAndTick(int button) {
        MinecraftForge.EVENT_BUS.post(new InputEvent.RawMouseEvent(button, 1, 0));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        MinecraftForge.EVENT_BUS.post(new InputEvent.RawMouseEvent(button, 0, 0));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * Makes one call per tick on the server player. The gun's timers in the held stack count down
     * with these calls, as the assertions after each tick show.
     */
    static void tick(ServerPlayerEntity player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            player.func_70071_h_();
        }
    }

    /**
     * Counts SimpleProjectile entities in a box from -50 to 50 horizontally and -50 to 300
     * vertically, so projectiles fired by the test player must land inside it.
     */
    static int projectiles(ServerWorld world) {
        return world.func_175674_a(null, new net.minecraft.util.math.AxisAlignedBB(-50, -50, -50, 50, 300, 50), e -> e instanceof SimpleProjectile).size();
    }

    /**
     * Sends a named input event from the client to the server. lyonheart:gun_reload starts a
     * reload of the main-hand gun.
     */
    static void input(String event) {
        LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage(event));
    }

    @Test
    public void theAttackKeyShootsReloadsAndWaitsAndTheUseKeyAims(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        ClientPlayerEntity client = TestGame.clientPlayer();
        // The client copy takes the server player's entity id, so server-to-client updates about
        // this player reach it.
        client.func_145769_d(player.func_145782_y());
        ItemStack gun = new ItemStack(GUN);
        // The client holds a separate gun stack, and the assertions read only the server's stack
        // kept in gun.
        player.func_184611_a(Hand.MAIN_HAND, gun);
        // Slot 5 holds five ammo items. A reload from empty takes two of them, leaving the three
        // asserted below.
        player.field_71071_by.field_70462_a.set(5, new ItemStack(AMMO, 5));
        client.func_184611_a(Hand.MAIN_HAND, new ItemStack(GUN));

        clickAndTick(0); // empty: the press starts reloading
        assertEquals(BaseGunItem.LoadingState.LOADING, BaseGunItem.getLoadingState(gun));
        // There are three ticks left right after the press. After two ticks the gun still has zero
        // shots, so shots are added only when the timer runs out.
        assertEquals(3, BaseGunItem.getRemainingLoadingTicks(gun));
        tick(player, 2);
        assertEquals(0, BaseGunItem.getShotsLeft(gun));
        tick(player, 1);
        assertEquals(BaseGunItem.LoadingState.LOADED, BaseGunItem.getLoadingState(gun));
        assertEquals(2, BaseGunItem.getShotsLeft(gun));
        assertEquals(3, player.field_71071_by.field_70462_a.get(5).func_190916_E());

        // The first shot spends one shot, spawns one projectile and sets the client's recoil angle
        // to 5.
        clickAndTick(0);
        assertEquals(1, BaseGunItem.getShotsLeft(gun));
        assertEquals(1, projectiles(world));
        assertEquals(5F, BaseGunCapabilityHandler.getBaseGunCap(client).resolve().get().recoilAngle);
        clickAndTick(0); // within the delay between shots
        assertEquals(1, BaseGunItem.getShotsLeft(gun));
        // Two ticks clear the delay between shots, so the next click fires the last shot.
        tick(player, 2);
        clickAndTick(0);
        assertEquals(0, BaseGunItem.getShotsLeft(gun));
        assertEquals(2, projectiles(world));

        // Button 1 is pressed and not released, so the player keeps aiming, and both the client
        // and the server must report it.
        MinecraftForge.EVENT_BUS.post(new InputEvent.RawMouseEvent(1, 1, 0));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertTrue(BaseGunCapabilityHandler.isAiming(client));
        assertTrue(BaseGunCapabilityHandler.isAiming(player));
        // After one server tick, aim progress reads 0.1 with the argument 1F.
        player.func_70071_h_();
        assertEquals(0.1F, BaseGunCapabilityHandler.getAimProgress(player, 1F), 1e-6);
        assertEquals(Hand.MAIN_HAND, BaseGunCapabilityHandler.getAimingHand(player));
        // Releasing button 1 ends aiming on the server.
        MinecraftForge.EVENT_BUS.post(new InputEvent.RawMouseEvent(1, 0, 0));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertFalse(BaseGunCapabilityHandler.isAiming(player));
    }

    @Test
    public void reloadTakesTheOtherHandFirstUnloadsOtherAmmoAndUsesNoneInCreative(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        ItemStack gun = new ItemStack(GUN);
        player.func_184611_a(Hand.MAIN_HAND, gun);
        // There are three ammo in the off hand and five in slot 5. The reload takes its two from
        // the off hand first, leaving one there and slot 5 unchanged.
        player.func_184611_a(Hand.OFF_HAND, new ItemStack(AMMO, 3));
        player.field_71071_by.field_70462_a.set(5, new ItemStack(AMMO, 5));
        input("lyonheart:gun_reload");
        tick(player, 3);
        assertEquals(2, BaseGunItem.getShotsLeft(gun));
        assertEquals(1, player.func_184586_b(Hand.OFF_HAND).func_190916_E());
        assertEquals(5, player.field_71071_by.field_70462_a.get(5).func_190916_E());

        // With OTHER_AMMO in the off hand, the next reload first unloads the two AMMO shots into
        // slot 5 (5 + 2 = 7), then starts loading the new type.
        player.func_184611_a(Hand.OFF_HAND, new ItemStack(OTHER_AMMO, 4));
        input("lyonheart:gun_reload");
        tick(player, 3); // unloads the two shots, then starts loading the other ammo
        assertEquals(7, player.field_71071_by.field_70462_a.get(5).func_190916_E());
        assertEquals(BaseGunItem.LoadingState.LOADING, BaseGunItem.getLoadingState(gun));
        // The second load takes two of the four OTHER_AMMO and leaves two.
        tick(player, 3);
        assertSame(OTHER_AMMO, BaseGunItem.getAmmoType(gun));
        assertEquals(2, BaseGunItem.getShotsLeft(gun));
        assertEquals(2, player.func_184586_b(Hand.OFF_HAND).func_190916_E());

        ItemStack creativeGun = new ItemStack(GUN);
        // With the player's field_75098_d flag set, a reload of a fresh gun fills both shots, yet
        // the single off-hand ammo item stays at one.
        player.field_71075_bZ.field_75098_d = true;
        player.func_184611_a(Hand.MAIN_HAND, creativeGun);
        player.func_184611_a(Hand.OFF_HAND, new ItemStack(AMMO, 1));
        input("lyonheart:gun_reload");
        tick(player, 3);
        assertEquals(2, BaseGunItem.getShotsLeft(creativeGun));
        assertEquals(1, player.func_184586_b(Hand.OFF_HAND).func_190916_E());
    }

    @Test
    public void theShareTagCarriesTheReloadTimerAndTheTooltipShowsItsLines(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        ItemStack gun = new ItemStack(GUN);
        player.func_184611_a(Hand.MAIN_HAND, gun);
        player.func_184611_a(Hand.OFF_HAND, new ItemStack(AMMO, 3));
        input("lyonheart:gun_reload");
        // The gun is one tick into a three-tick reload, so two ticks remain.
        tick(player, 1);

        // The stack is written to a packet buffer and read back. The copy keeps the reload timer
        // and loading state but has no ScheduledEventCap key, and writing does not leave that key
        // on the server's own tag.
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        buffer.func_150788_a(gun);
        ItemStack received = buffer.func_150791_c();
        assertEquals(2, BaseGunItem.getRemainingLoadingTicks(received));
        assertEquals(BaseGunItem.LoadingState.LOADING, BaseGunItem.getLoadingState(received));
        assertFalse(received.func_77978_p().func_74764_b("ScheduledEventCap"));
        assertFalse(gun.func_77978_p().func_74764_b("ScheduledEventCap"));

        // Finishing the reload makes the tooltip report 2/2 shots.
        tick(player, 2);
        List<ITextComponent> tooltip = new ArrayList<>();
        // Keys 340 and 341 are held down only around the tooltip call. They are released in
        // finally, so a throw cannot leave them pressed for other tests.
        InputMappings.setKeyDown(340, true);
        InputMappings.setKeyDown(341, true);
        try {
            GUN.func_77624_a(gun, world, tooltip, new ITooltipFlag() {});
        } finally {
            InputMappings.setKeyDown(340, false);
            InputMappings.setKeyDown(341, false);
        }
        // The text holds translation keys, so the checks match key fragments and the formatted
        // 2/2.
        String text = tooltip.stream().map(ITextComponent::getString).collect(Collectors.joining("\n"));
        assertTrue(text.contains(HoldingStyle.SINGLE_HANDED.getTranslationKey()), text);
        assertTrue(text.contains("base_gun_reload_1") && text.contains("base_gun_aim") && text.contains("base_gun_shoot"), text);
        assertTrue(text.contains("base_gun_shots_left: 2/2") && text.contains("base_gun_ammo_type"), text);
    }

    @Test
    public void aPartlyFiredGunKeepsItsAmmoTypeAndGivesTheRestBackOnASwap(@TempDir Path dir) {
        ServerPlayerEntity player = TestGame.serverPlayer(TestGame.serverWorld(dir));
        ItemStack gun = new ItemStack(GUN);
        player.func_184611_a(Hand.MAIN_HAND, gun);
        player.field_71071_by.field_70462_a.set(5, new ItemStack(AMMO, 5));
        input("lyonheart:gun_reload");
        tick(player, 3);
        // Calling shoot directly fires once and leaves one AMMO shot loaded with its type kept.
        GUN.shoot(player, Hand.MAIN_HAND, true);
        assertEquals(1, BaseGunItem.getShotsLeft(gun));
        assertSame(AMMO, BaseGunItem.getAmmoType(gun));

        player.func_184611_a(Hand.OFF_HAND, new ItemStack(OTHER_AMMO, 4));
        input("lyonheart:gun_reload");
        // Reloading with OTHER_AMMO returns the one remaining shot to slot 5. Five items minus two
        // for the first load, plus the one returned, gives four.
        tick(player, 3); // the shot left is given back before the other ammo loads
        assertEquals(4, player.field_71071_by.field_70462_a.get(5).func_190916_E());
    }
}
