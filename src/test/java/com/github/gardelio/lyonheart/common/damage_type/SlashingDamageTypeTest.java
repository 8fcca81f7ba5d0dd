/*
 * Checks that a sword with the SLASHING damage type makes the entity it hits bleed. The bleeding
 * lasts 50 ticks, takes 5 health in all, and only a mob's main-hand slashing weapon passed through
 * an entity damage source causes it. The helper mob, the sword builder and the bleeding lookup are
 * public, because other tests reuse them to cause and read bleeding.
 */
package com.github.gardelio.lyonheart.common.damage_type;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.capability.StatusEffectCapabilityHandler;
import com.github.gardelio.lyonheart.common.item.base.CustomSwordItem;
import com.github.gardelio.lyonheart.common.item.base.ItemTier;
import com.github.gardelio.lyonheart.common.status_effect.base.AppliedStatusEffect;
import com.github.gardelio.lyonheart.common.status_effect.base.StatusEffect;

import java.nio.file.Path;
import java.util.function.Supplier;

import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.Hand;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class SlashingDamageTypeTest {
    /** A plain mob, as a dependent mod would add. */
    public static class TestMob extends MobEntity {
        /**
         * The entity type is built directly from the constructor and a 0.6 by 1.95 size.
         */
        public static final EntityType<TestMob> TYPE = new EntityType<>(TestMob::new, EntitySize.func_220311_c(0.6F, 1.95F));

        public TestMob(EntityType<TestMob> type, World world) {
            super(type, world);
        }

        @Override
        public IPacket<?> func_213297_N() {
            return null;
        }
    }

    /**
     * Builds a sword whose damage type comes from the given supplier, so the same build can be
     * slashing or carry no type at all.
     */
    public static ItemStack sword(Supplier<DamageType> type) {
        return new ItemStack(new CustomSwordItem(type, new ItemTier(2, 250, 6.0F, 2.0F, 14, () -> null), 3, -2.4F, new Item.Properties()));
    }

    /**
     * Returns the bleeding effect applied to the entity, or null when none is applied, as the
     * assertNull checks rely on.
     */
    public static AppliedStatusEffect bleeding(LivingEntity entity) {
        StatusEffectCapabilityHandler.StatusEffectCap cap = entity.getCapability(StatusEffectCapabilityHandler.STATUS_EFFECT_CAP).orElse(null);
        return cap.getAppliedStatusEffect((StatusEffect) LyonheartInit.StatusEffect.BLEEDING.get());
    }

    @Test
    public void aSlashingSwordMakesTheStruckEntityBleedFiveTimesOverFiftyTicks(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        TestMob mob = new TestMob(TestMob.TYPE, world);
        world.func_217376_c(mob);
        ItemStack sword = sword(LyonheartInit.DamageType.SLASHING);
        player.func_184611_a(Hand.MAIN_HAND, sword);

        // The call returns false and also applies bleeding with 50 ticks.
        assertFalse(sword.func_77973_b().onLeftClickEntity(sword, player, mob));
        assertEquals(50, bleeding(mob).getTicksToExpiration());
        float health = mob.func_110143_aJ();
        // The loop runs 60 ticks, 10 more than the bleeding lasts, so both the total damage and
        // the effect's removal are checked.
        for (int tick = 0; tick < 60; tick++) {
            mob.func_70071_h_();
        }
        // Health drops by exactly 5 over the effect's 50 ticks, and then it stops.
        assertEquals(health - 5.0F, mob.func_110143_aJ());
        assertNull(bleeding(mob));
    }

    @Test
    public void onlyAMobsMainHandSlashingWeaponMakesItsVictimBleed(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        TestMob mob = new TestMob(TestMob.TYPE, world);
        world.func_217376_c(mob);

        // Each case hits a new victim, so bleeding from an earlier case can't carry over.
        TestMob victim = new TestMob(TestMob.TYPE, world);
        mob.func_184611_a(Hand.OFF_HAND, sword(LyonheartInit.DamageType.SLASHING));
        victim.func_70097_a(new EntityDamageSource("mob", mob), 1.0F);
        assertNull(bleeding(victim));

        victim = new TestMob(TestMob.TYPE, world);
        mob.func_184611_a(Hand.MAIN_HAND, sword(LyonheartInit.DamageType.NONE));
        victim.func_70097_a(new EntityDamageSource("mob", mob), 1.0F);
        assertNull(bleeding(victim));

        victim = new TestMob(TestMob.TYPE, world);
        mob.func_184611_a(Hand.MAIN_HAND, sword(LyonheartInit.DamageType.SLASHING));
        // This damage source carries no attacker, so the held slashing sword causes no bleeding.
        victim.func_70097_a(DamageSource.field_76377_j, 1.0F);
        assertNull(bleeding(victim));
        victim.func_70097_a(new EntityDamageSource("mob", mob), 2.0F);
        assertEquals(50, bleeding(victim).getTicksToExpiration());

        // A second cut while bleeding renews the time left.
        for (int tick = 0; tick < 20; tick++) {
            victim.func_70071_h_();
        }
        // After 20 ticks, 50 has counted down to 30.
        assertEquals(30, bleeding(victim).getTicksToExpiration());
        victim.func_70097_a(new EntityDamageSource("mob", mob), 5.0F);
        // A second cut sets the time back to 50 instead of adding to what is left.
        assertEquals(50, bleeding(victim).getTicksToExpiration());
    }
}
