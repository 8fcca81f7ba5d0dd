/*
 * Makes grey smoke puffs that spread in every direction, animate through their sprite set and slow
 * quickly. The factory carries a size range, so separate registrations can give different puff
 * sizes. The constructor adds random jitter to the velocity and randomises size, lifetime, alpha
 * and grey level. The tick method moves the particle with strong damping and no upward push.
 */
package com.github.gardelio.lyonheart.client.particle;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteTexturedParticle;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;

@MethodsReturnNonnullByDefault
public class WhiteSmokeParticle extends SpriteTexturedParticle {

    private final IAnimatedSprite animatedSprite;

    protected WhiteSmokeParticle(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, float minScale, float maxScale, IAnimatedSprite animatedSprite) {
        super(world, x, y, z);
        this.animatedSprite = animatedSprite;
        // All three axes get up to ±0.04 of jitter, so puffs can also sink.
        this.field_187129_i = xSpeed + (Math.random() * 2.0 - 1.0) * 0.04;
        this.field_187130_j = ySpeed + (Math.random() * 2.0 - 1.0) * 0.04;
        this.field_187131_k = zSpeed + (Math.random() * 2.0 - 1.0) * 0.04;
        // Size is drawn uniformly between minScale and maxScale. Example: range 0.1 to 0.3 with
        // nextFloat 0.5 gives 0.2.
        this.field_70544_f = minScale + this.field_187136_p.nextFloat() * (maxScale - minScale);
        // Lifetime is 20 to 79 ticks.
        this.field_70547_e = (int) (this.field_187136_p.nextFloat() * 60.0 + 20.0);
        this.func_217568_a(animatedSprite);
        this.field_82339_as = 0.85F + (float) Math.random() * .1F;
        // A single random grey from 0.8 to 0.9 is used for all three colour channels, so the puff
        // stays neutral grey.
        float color = 0.8F + (float) Math.random() * 0.1F;
        this.field_70552_h = color;
        this.field_70553_i = color;
        this.field_70551_j = color;
    }

    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    public void func_189213_a() {
        // Saved before the move so that rendering can interpolate from the last position.
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
            return;
        }

        this.func_217566_b(this.animatedSprite);

        this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
        // Each tick keeps 80% of the speed, so a speed of 0.04 falls to about 0.0041 after 10
        // ticks.
        this.field_187129_i *= .8;
        this.field_187130_j *= .8;
        this.field_187131_k *= .8;

        // On the ground the sideways speed drops to 56% of its old value per tick.
        if (this.field_187132_l) {
            this.field_187129_i *= .7;
            this.field_187131_k *= .7;
        }
    }

    @ParametersAreNonnullByDefault
    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite spriteSet;
        /**
         * Passed through unchanged to every particle this factory makes.
         */
        private final float minScale;
        private final float maxScale;

        public Factory(IAnimatedSprite spriteSet, float minScale, float maxScale) {
            this.spriteSet = spriteSet;
            this.minScale = minScale;
            this.maxScale = maxScale;
        }

        @Override
        public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new WhiteSmokeParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.minScale, this.maxScale, this.spriteSet);
        }
    }
}
