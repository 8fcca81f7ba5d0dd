/*
 * Checks how BaseProjectileEntity moves and hits, through SimpleProjectile, which records its hits
 * in a list. The tests cover falling under gravity, stopping on a block face with a hit particle
 * on the client, damaging an entity in its path, ending after a set lifetime or flying on without
 * one, sparing the owner's mount, and scatter from inaccuracy. The fly helper ticks a projectile
 * until it is removed or a tick limit is reached.
 */
package com.github.gardelio.lyonheart.common.entity.base;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.particle.ProjectileHitParticle;
import com.github.gardelio.lyonheart.common.damage_type.SlashingDamageTypeTest.TestMob;

import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class BaseProjectileEntityTest {
    /**
     * The loop stops at the first tick after which the projectile is no longer alive, so later
     * ticks never run on a removed projectile.
     */
    static SimpleProjectile fly(SimpleProjectile projectile, int maxTicks) {
        for (int i = 0; i < maxTicks && projectile.func_70089_S(); i++) {
            projectile.func_70071_h_();
        }
        return projectile;
    }

    @Test
    public void aProjectileFallsHitsABlockLeavingTheHitParticleAndHitsEntities(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        ServerPlayerEntity owner = TestGame.serverPlayer(world);
        // Starting the client player gives the client a particle manager whose particles can be
        // counted.
        TestGame.clientPlayer();
        owner.func_70012_b(0.5, 64, 0.5, 0, 0);
        BlockPos wall = new BlockPos(0, 65, 5);
        world.func_175656_a(wall, Blocks.field_196658_i.func_176223_P());
        // Only ProjectileHitParticle instances are counted before and after, so other particles
        // don't affect the check.
        long particlesBefore = Minecraft.func_71410_x().field_71452_i.getParticles().stream().filter(p -> p instanceof ProjectileHitParticle).count();

        SimpleProjectile projectile = new SimpleProjectile(owner);
        world.func_217376_c(projectile);
        projectile.shoot(new Vector3d(0, 0, 1), 1, 0);
        projectile.func_70071_h_();
        // After one tick the vertical motion is already negative, so gravity acts from the first
        // tick.
        assertEquals(-0.024525, projectile.func_213322_ci().field_72448_b, 1e-9);
        fly(projectile, 10);
        assertFalse(projectile.func_70089_S());
        BlockRayTraceResult blockHit = (BlockRayTraceResult) projectile.hits.get(0);
        assertEquals(wall, blockHit.func_216350_a());
        // The shot travels toward +z, so it strikes the wall's NORTH face, the face pointing back
        // toward the owner.
        assertEquals(Direction.NORTH, blockHit.func_216354_b());
        assertEquals(particlesBefore + 1, Minecraft.func_71410_x().field_71452_i.getParticles().stream().filter(p -> p instanceof ProjectileHitParticle).count());

        ServerPlayerEntity target = new ServerPlayerEntity(world, UUID.randomUUID(), "target");
        target.func_70012_b(0.5, 64, 3.5, 0, 0);
        world.func_217376_c(target);
        // The wall is removed, so the second shot's path reaches the target at z 3.5.
        world.func_175656_a(wall, Blocks.field_150350_a.func_176223_P());
        SimpleProjectile second = new SimpleProjectile(owner);
        world.func_217376_c(second);
        second.shoot(new Vector3d(0, 0, 1), 1, 0);
        fly(second, 10);
        assertSame(target, ((EntityRayTraceResult) second.hits.get(0)).func_216348_a());
        // The entity hit takes exactly 2 health from a full bar.
        assertEquals(target.func_110138_aP() - 2F, target.func_110143_aJ());
    }

    @Test
    public void aProjectileEndsAfterItsLifetimeAndNotWithout(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        ServerPlayerEntity owner = TestGame.serverPlayer(world);
        // The owner stands high and looks straight up, so nothing is in reach. Neither projectile
        // is added to the world or shot.
        owner.func_70012_b(0.5, 200, 0.5, 0, -90);
        SimpleProjectile timed = new SimpleProjectile(owner);
        timed.setMaxLifetime(3);
        SimpleProjectile endless = new SimpleProjectile(owner);
        // With a lifetime of 3, the projectile is still alive after 2 ticks and removed on the
        // third.
        fly(timed, 2);
        assertTrue(timed.func_70089_S());
        fly(timed, 1);
        assertFalse(timed.func_70089_S());
        // Without a set lifetime, 20 ticks pass with no removal and no hits.
        fly(endless, 20);
        assertTrue(endless.func_70089_S());
        assertTrue(endless.hits.isEmpty());
    }

    @Test
    public void beforeLeavingItsOwnerAProjectileSparesTheOwnersMount(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        ServerPlayerEntity owner = TestGame.serverPlayer(world);
        TestMob mount = new TestMob(TestMob.TYPE, world);
        world.func_217376_c(mount);
        assertTrue(owner.func_184220_m(mount));
        // The mount is refused as a target right after creation, while the projectile is still at
        // its owner.
        assertFalse(new SimpleProjectile(owner).canHitEntity(mount));
    }

    @Test
    public void inaccuracyScattersAShotAlongNegativeX(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        SimpleProjectile projectile = new SimpleProjectile(TestGame.serverPlayer(world));
        // The direction (-1,0,0) has no y or z part, so any y or z motion can only come from the
        // 45 inaccuracy.
        projectile.shoot(new Vector3d(-1, 0, 0), 1, 45);
        Vector3d motion = projectile.func_213322_ci();
        assertNotEquals(0, Math.abs(motion.field_72448_b) + Math.abs(motion.field_72449_c));
    }
}
