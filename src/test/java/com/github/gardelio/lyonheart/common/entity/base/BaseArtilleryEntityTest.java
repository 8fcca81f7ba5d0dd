/*
 * Checks BaseArtilleryEntity through a small cannon subclass and an ammo item that fires a
 * SimpleProjectile. A sneaking player's right-click loads one round, and after the reload time it
 * fires. A right-click without sneaking mounts the cannon, and mouse input from the mounted client
 * player aims it, with the server's aim value winning. The cannon's ammo, reload and damage state
 * survive saving to NBT. Damage above its maximum breaks it and drops the loaded ammo, except when
 * a creative player breaks it.
 */
package com.github.gardelio.lyonheart.common.entity.base;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.item.base.AbstractArtilleryAmmoItem;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class BaseArtilleryEntityTest {
    static class Shell extends AbstractArtilleryAmmoItem {
        Shell() {
            super(null);
        }

        /**
         * Fires one projectile using the velocity and inaccuracy the cannon reports, and adds it
         * to the cannon's world.
         */
        @Override
        public void shoot(BaseArtilleryEntity shooter) {
            SimpleProjectile projectile = new SimpleProjectile(shooter);
            projectile.shoot(shooter, getProjectileVelocity(shooter), (float) getProjectileInaccuracy(shooter));
            shooter.field_70170_p.func_217376_c(projectile);
        }
    }

    static class Cannon extends BaseArtilleryEntity {
        static final EntityType<Cannon> TYPE = EntityType.Builder.<Cannon>func_220322_a(Cannon::new, EntityClassification.MISC).func_220321_a(1F, 1F).func_206830_a("cannon");

        Cannon(EntityType<Cannon> type, World world) {
            super(type, world);
            // A reload of 2 ticks and a velocity of 1 keep the timing and the speed check below
            // short and exact.
            totalReloadTime = 2;
            projectileVelocity = 1;
        }
    }

    static final Shell SHELL = new Shell();

    static {
        // The shell is registered under a test namespace once the game has started. An ItemStack
        // saves its item by registry name, so without this the loaded ammo could not come back
        // from NBT as the same item.
        TestGame.start();
        SHELL.setRegistryName(new ResourceLocation("lyonheart_test", "shell"));
        ForgeRegistries.ITEMS.register(SHELL);
    }

    static Cannon cannon(World world) {
        Cannon cannon = new Cannon(Cannon.TYPE, world);
        // With yaw 0 and pitch 0 the cannon faces +z and level, so a shot's z velocity should be
        // close to the velocity of 1.
        cannon.func_70012_b(0, 64, 0, 0, 0);
        world.func_217376_c(cannon);
        return cannon;
    }

    static List<Entity> entities(World world, Class<?> type) {
        // The search box spans 100 by 300 by 100 around the origin, wide enough to catch shots and
        // drops near the cannon.
        return world.func_175674_a(null, new AxisAlignedBB(-50, 0, -50, 50, 300, 50), type::isInstance);
    }

    @Test
    public void aPlayerLoadsFiresMountsAndAimsTheArtillery(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        Cannon cannon = cannon(world);
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(SHELL, 2));
        player.func_226284_e_(true);

        // Loading takes one shell from the stack of 2, leaving 1.
        assertEquals(ActionResultType.SUCCESS, cannon.func_184230_a(player, Hand.MAIN_HAND));
        assertSame(SHELL, cannon.getLoadedAmmo().func_77973_b());
        assertEquals(1, player.func_184586_b(Hand.MAIN_HAND).func_190916_E());
        assertEquals(ActionResultType.PASS, cannon.func_184230_a(player, Hand.MAIN_HAND)); // still loading
        // Two ticks use up the 2-tick reload, after which a sneaking click fires.
        cannon.func_70071_h_();
        cannon.func_70071_h_();
        assertEquals(ActionResultType.SUCCESS, cannon.func_184230_a(player, Hand.MAIN_HAND));
        assertTrue(cannon.getLoadedAmmo().func_190926_b());
        List<Entity> shots = entities(world, SimpleProjectile.class);
        assertEquals(1, shots.size());
        // The shot's z velocity is above 0.9, so it flies along the facing direction at close to
        // the full speed of 1.
        assertTrue(shots.get(0).func_213322_ci().field_72449_c > 0.9, "flies along the barrel");

        player.func_226284_e_(false);
        cannon.func_184230_a(player, Hand.MAIN_HAND);
        assertSame(cannon, player.func_184187_bx());

        // The client player and a client-world cannon take the server entities' ids, so input from
        // the client is matched to the server cannon.
        ClientPlayerEntity client = TestGame.clientPlayer();
        client.func_145769_d(player.func_145782_y());
        Cannon clientCannon = cannon(Minecraft.func_71410_x().field_71441_e);
        clientCannon.func_145769_d(cannon.func_145782_y());
        client.func_184220_m(clientCannon);
        clientCannon.setAimProgress(4); // the client is ahead: the server corrects it
        // The raw mouse event uses button 1, action 1 (pressed) and no modifiers. After one client
        // tick with it pressed, both sides read 1, even though the client was set to 4 beforehand.
        MinecraftForge.EVENT_BUS.post(new InputEvent.RawMouseEvent(1, 1, 0));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertEquals(1, cannon.getAimProgressInt());
        assertEquals(1, clientCannon.getAimProgressInt());
        // Action 0 is the release. After the next client tick the server reads 0 again.
        MinecraftForge.EVENT_BUS.post(new InputEvent.RawMouseEvent(1, 0, 0));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertEquals(0, cannon.getAimProgressInt());
        // The client player dismounts, so it is not left riding the cannon.
        client.func_184210_p();
    }

    @Test
    public void itsStateIsSavedAndDamageBreaksItDroppingItsAmmo(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        Cannon cannon = cannon(world);
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(SHELL, 1));
        player.func_226284_e_(true);
        cannon.func_184230_a(player, Hand.MAIN_HAND);
        // The hit is taken and recorded as 4 damage, while the loaded shell is still reloading.
        assertTrue(cannon.func_70097_a(DamageSource.func_76365_a(player), 4F));

        Cannon loaded = new Cannon(Cannon.TYPE, world);
        loaded.func_70020_e(cannon.func_189511_e(new CompoundNBT()));
        assertSame(SHELL, loaded.getLoadedAmmo().func_77973_b());
        // The cannon was never ticked after loading, so the full 2 reload ticks are saved and
        // restored.
        assertEquals(2, loaded.getRemainingLoadingTicks());
        assertEquals(4F, loaded.getDamage());

        cannon.func_70097_a(DamageSource.func_76365_a(player), 6F); // 10 in all: not over the maximum
        assertTrue(cannon.func_70089_S());
        // The total reaches 11, over the maximum, so the cannon breaks and drops its loaded shell
        // as the only item entity.
        cannon.func_70097_a(DamageSource.func_76365_a(player), 1F);
        assertFalse(cannon.func_70089_S());
        List<Entity> drops = entities(world, ItemEntity.class);
        assertEquals(1, drops.size());
        assertSame(SHELL, ((ItemEntity) drops.get(0)).func_92059_d().func_77973_b());

        Cannon other = cannon(world);
        // This cannon gets its ammo directly, with a second argument of 0.
        other.setLoadedAmmo(new ItemStack(SHELL), 0);
        player.field_71075_bZ.field_75098_d = true;
        other.func_70097_a(DamageSource.func_76365_a(player), 1F);
        assertFalse(other.func_70089_S());
        // The count stays at the one earlier drop, so the creative break adds nothing.
        assertEquals(1, entities(world, ItemEntity.class).size(), "a creative player breaks it without drops");
    }
}
