/*
 * Checks the client particle factories registered at start-up and how the particles they make
 * behave. Particles are spawned at (0.5, 64, 0.5) through the client's particle manager. They are
 * rendered into a RecordingVertexBuilder to read their centre, half size and light. The manager is
 * advanced with func_78868_a, and the tests count those calls as ticks until func_187113_k() turns
 * false.
 */
package com.github.gardelio.lyonheart.client.particle;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.render.RecordingVertexBuilder;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

public class ParticlesTest {
    /**
     * Adds each vertex's x, y and z divided by 4, so the result is a centre only for a single
     * quad.
     */
    private static double[] centre(Particle particle) {
        RecordingVertexBuilder out = new RecordingVertexBuilder();
        particle.func_225606_a_(out, new ActiveRenderInfo(Minecraft.func_71410_x()), 0);
        double[] c = new double[5];
        for (double[] v : out.vertices) {
            for (int i = 0; i < 3; i++) c[i] += v[i] / 4;
        }
        c[3] = Math.abs(out.get(2)[0] - out.get(0)[0]) / 2; // half size along x
        c[4] = out.get(0)[9]; // block light
        return c;
    }

    private static int ticksToLive(Particle particle) {
        ParticleManager manager = Minecraft.func_71410_x().field_71452_i;
        int ticks = 0;
        // The cap of 2000 ends the loop for a particle that never dies; that count then fails the
        // range checks.
        while (particle.func_187113_k() && ticks < 2000) {
            manager.func_78868_a();
            ticks++;
        }
        return ticks;
    }

    /**
     * xSpeed and ySpeed go straight to the factory, and the z speed is always 0.
     */
    private static Particle spawn(BasicParticleType type, double xSpeed, double ySpeed) {
        return Minecraft.func_71410_x().field_71452_i.func_199280_a(type, 0.5, 64, 0.5, xSpeed, ySpeed, 0);
    }

    @Test
    public void theStartRegistersFactoriesThatMakeEachParticle() {
        TestGame.clientPlayer();

        Particle steam = spawn(LyonheartInit.ParticleType.STEAM.get(), 0, 0);
        assertTrue(steam instanceof SteamParticle);
        assertSame(IParticleRenderType.field_217603_c, steam.func_217558_b());
        double y = centre(steam)[1];
        Minecraft.func_71410_x().field_71452_i.func_78868_a();
        Minecraft.func_71410_x().field_71452_i.func_78868_a();
        assertTrue(centre(steam)[1] > y, "steam rises");
        // The two ticks run above are added back to the count.
        int steamLife = ticksToLive(steam) + 2;
        assertTrue(steamLife >= 21 && steamLife <= 40, "steam lives 20-39 ticks: " + steamLife);

        Particle flame = spawn(LyonheartInit.ParticleType.CANDLE_FLAME.get(), 0, 0);
        assertTrue(flame instanceof CandleFlameParticle);
        double[] start = centre(flame);
        assertEquals(240, start[4], "full brightness");
        Minecraft.func_71410_x().field_71452_i.func_78868_a();
        Minecraft.func_71410_x().field_71452_i.func_78868_a();
        Minecraft.func_71410_x().field_71452_i.func_78868_a();
        double[] later = centre(flame);
        assertTrue(Math.abs(later[0] - start[0]) < 0.01 && Math.abs(later[1] - start[1]) < 0.01, "the flame stays at the wick");
        assertTrue(later[3] < start[3], "the flame shrinks");
        // Three ticks ran above, so 3 is added.
        int flameLife = ticksToLive(flame) + 3;
        assertTrue(flameLife >= 9 && flameLife <= 12, "flame lives 8-11 ticks: " + flameLife);

        Particle smoke = spawn(LyonheartInit.ParticleType.WHITE_SMOKE.get(), 0, 0);
        assertTrue(smoke instanceof WhiteSmokeParticle);
        // The half size along x is read from vertices 0 and 2.
        assertEquals(0.1, centre(smoke)[3], 1e-6, "the registered factory fixes the size to 0.1");
        int smokeLife = ticksToLive(smoke);
        assertTrue(smokeLife >= 21 && smokeLife <= 80, "smoke lives 20-79 ticks: " + smokeLife);
    }

    @Test
    public void aProjectileHitLiesOnTheHitFaceAndGoesWithItsBlock() {
        TestGame.clientPlayer();
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        BlockPos below = new BlockPos(0, 63, 0);
        world.func_175656_a(below, Blocks.field_196658_i.func_176223_P());
        // xSpeed carries the face (UP), ySpeed the scale (25 gives size 1)
        Particle hit = spawn(LyonheartInit.ParticleType.PROJECTILE_HIT.get(), Direction.UP.func_176745_a(), 25);
        assertTrue(hit instanceof ProjectileHitParticle);
        RecordingVertexBuilder out = new RecordingVertexBuilder();
        hit.func_225606_a_(out, new ActiveRenderInfo(Minecraft.func_71410_x()), 0);
        // Rendered positions are relative to the camera, so the top of the block below, at y 64,
        // appears at 64 - camY.
        double camY = new ActiveRenderInfo(Minecraft.func_71410_x()).func_216785_c().field_72448_b;
        for (double[] v : out.vertices) {
            assertEquals(64 - camY, v[1], 1e-4, "a flat decal on the top face");
        }
        // Size 1 is the half width, so the decal spans 2 along x.
        assertEquals(2, Math.abs(out.get(2)[0] - out.get(0)[0]), 1e-4, "size 1: two blocks across");

        Minecraft.func_71410_x().field_71452_i.func_78868_a();
        assertTrue(hit.func_187113_k(), "stays while its block stays");
        // Replacing the block at below changes its state, and the next tick removes the hit.
        world.func_175656_a(below, Blocks.field_150350_a.func_176223_P());
        Minecraft.func_71410_x().field_71452_i.func_78868_a();
        assertFalse(hit.func_187113_k(), "goes when the block changes");
    }
}
