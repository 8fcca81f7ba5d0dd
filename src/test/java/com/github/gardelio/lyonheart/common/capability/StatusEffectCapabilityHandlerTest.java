/*
 * Checks that status effects held by StatusEffectCapabilityHandler reach the player's client copy
 * and survive being saved and loaded. One test applies bleeding with a slashing sword, then checks
 * the time left on the server, on the client and on a player loaded from the saved NBT. The other
 * test adds an effect that has no countdown and checks that it still reaches the client.
 */
package com.github.gardelio.lyonheart.common.capability;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.damage_type.SlashingDamageTypeTest;
import com.github.gardelio.lyonheart.common.damage_type.SlashingDamageTypeTest.TestMob;
import com.github.gardelio.lyonheart.common.status_effect.base.AppliedStatusEffect;
import com.github.gardelio.lyonheart.common.status_effect.base.StatusEffect;

import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.Hand;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class StatusEffectCapabilityHandlerTest {
    @Test
    public void statusEffectsAreSavedWithTheEntityAndSyncedToThePlayersClient(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        ClientPlayerEntity clientCopy = TestGame.clientPlayer();
        // The client copy takes the server player's id, so effect data synced for that player
        // lands on it.
        clientCopy.func_145769_d(player.func_145782_y());
        ItemStack sword = SlashingDamageTypeTest.sword(LyonheartInit.DamageType.SLASHING);
        TestMob mob = new TestMob(TestMob.TYPE, world);
        world.func_217376_c(mob);
        mob.func_184611_a(Hand.MAIN_HAND, sword);
        // A main-hand slashing sword held by a mob is what makes the victim bleed, as
        // SlashingDamageTypeTest shows.
        player.func_70097_a(new EntityDamageSource("mob", mob), 1.0F);
        // Right after the hit, the client has nothing yet, so syncing happens on the player's
        // tick.
        assertNull(SlashingDamageTypeTest.bleeding(clientCopy));

        player.func_70071_h_();
        // One tick takes the bleeding's 50 ticks down to 49, and the client shows the same 49.
        assertEquals(49, SlashingDamageTypeTest.bleeding(player).getTicksToExpiration());
        assertEquals(49, SlashingDamageTypeTest.bleeding(clientCopy).getTicksToExpiration());

        CompoundNBT saved = player.func_189511_e(new CompoundNBT());
        // A new player has no bleeding until the saved NBT is read into it.
        ServerPlayerEntity loaded = new ServerPlayerEntity(world, UUID.randomUUID(), "loaded");
        assertNull(SlashingDamageTypeTest.bleeding(loaded));
        loaded.func_70020_e(saved);
        assertEquals(49, SlashingDamageTypeTest.bleeding(loaded).getTicksToExpiration());
    }

    @Test
    public void anEffectWithoutCountdownIsSyncedToThePlayersClient(@TempDir Path dir) {
        ServerPlayerEntity player = TestGame.serverPlayer(TestGame.serverWorld(dir));
        ClientPlayerEntity clientCopy = TestGame.clientPlayer();
        clientCopy.func_145769_d(player.func_145782_y());
        // The player ticks once before the effect is added and once after. The client sees the
        // effect only after the second tick.
        player.func_70071_h_();
        player.getCapability(StatusEffectCapabilityHandler.STATUS_EFFECT_CAP).ifPresent(cap -> cap.addAppliedStatusEffect(new AppliedStatusEffect((StatusEffect) LyonheartInit.StatusEffect.BLEEDING.get())));
        player.func_70071_h_();
        // An effect built without a duration shows -1 as its time to expiration on the client.
        assertEquals(-1, SlashingDamageTypeTest.bleeding(clientCopy).getTicksToExpiration());
    }
}
