/*
 * Makes small steam puffs that drift upward, animate through their sprite set and fade out after
 * 20 to 39 ticks. The constructor adds random jitter to the given velocity and randomises size and
 * alpha. The tick method moves the particle and then damps its speed.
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
public class SteamParticle extends SpriteTexturedParticle {

    private final IAnimatedSprite animatedSprite;

    protected SteamParticle(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, IAnimatedSprite animatedSprite) {
        super(world, x, y, z);
        this.animatedSprite = animatedSprite;
        // X and Z get up to ±0.04 of jitter; Y gets only 0 to 0.02 extra, so it never starts
        // slower than ySpeed.
        this.field_187129_i = xSpeed + (Math.random() * 2.0 - 1.0) * 0.04;
        this.field_187130_j = ySpeed + (Math.random() * 1.0) * 0.02;
        this.field_187131_k = zSpeed + (Math.random() * 2.0 - 1.0) * 0.04;
        this.field_70544_f = 0.06F + this.field_187136_p.nextFloat() * 0.05F;
        // nextFloat is below 1, so the lifetime is 20 to 39 ticks.
        this.field_70547_e = (int) (this.field_187136_p.nextFloat() * 20.0 + 20.0);
        this.func_217568_a(animatedSprite);
        this.field_82339_as = 0.5F + this.field_187136_p.nextFloat() * 0.2F;
        // Red and green are set to 0.9 and blue is left as the inherited value, which tints the
        // steam.
        this.field_70552_h = 0.9F;
        this.field_70553_i = 0.9F;
    }

    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    public void func_189213_a() {
        // The previous position must be saved before moving, because rendering interpolates
        // between the two.
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
            return;
        }

        // Picks the frame matching the current age and lifetime.
        this.func_217566_b(this.animatedSprite);

        // The upward push is added before moving and damping. From ySpeed 0 and no jitter, the
        // first move is 0.004, after which vy becomes 0.0036.
        this.field_187130_j += .004;
        this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);

        this.field_187129_i *= .9;
        this.field_187130_j *= .9;
        this.field_187131_k *= .9;

        // On the ground the sideways speed is also cut to 70%, giving 0.63 of the old speed per
        // tick.
        if (this.field_187132_l) {
            this.field_187129_i *= .7;
            this.field_187131_k *= .7;
        }
    }

    @ParametersAreNonnullByDefault
    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite spriteSet;

        public Factory(IAnimatedSprite spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new SteamParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }
}
