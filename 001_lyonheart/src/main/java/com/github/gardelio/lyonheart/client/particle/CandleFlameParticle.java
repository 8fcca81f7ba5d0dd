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

/**
 * The small flame above a lit candle. CandleBlock spawns one per display tick at the wick with no
 * speed, so the flame stays nearly in place, shrinks as it ages and is drawn at full brightness.
 */
@MethodsReturnNonnullByDefault
public class CandleFlameParticle extends SpriteTexturedParticle {

    protected CandleFlameParticle(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, IAnimatedSprite animatedSprite) {
        // The constructor without speeds is used, so the motion is only what is set below.
        super(world, x, y, z);
        // The given speed is kept as is, with a slight random drift of up to 0.002 per tick on
        // each axis so neighbouring flames do not move in step.
        this.field_187129_i = xSpeed + (Math.random() * 2.0 - 1.0) * 0.002;
        this.field_187130_j = ySpeed + (Math.random() * 2.0 - 1.0) * 0.002;
        this.field_187131_k = zSpeed + (Math.random() * 2.0 - 1.0) * 0.002;
        // Smaller than a torch flame, between 0.025 and 0.035.
        this.field_70544_f = 0.025F + this.field_187136_p.nextFloat() * 0.01F;
        // Lifetime is a random 8 to 11 ticks, short enough that the flame is renewed every few
        // display ticks.
        this.field_70547_e = (int) (this.field_187136_p.nextFloat() * 4.0 + 8.0);
        // One frame of the sprite set is picked at random and kept for the whole lifetime.
        this.func_217568_a(animatedSprite);
    }

    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217602_b;
    }

    /**
     * Full brightness, so the flame glows in the dark like other light sources.
     */
    @Override
    public int func_189214_a(float partialTick) {
        // Block light and sky light are both 15, each stored as 15 * 16 = 0xF0 in its half of the
        // packed value.
        return 0xF000F0;
    }

    /**
     * The size falls with the square of the age, so the flame stays full for most of its life and
     * shrinks to half at the end.
     */
    @Override
    public float func_217561_b(float partialTick) {
        // For example, a lifetime of 10 at age 5 gives a fraction of 0.5 and a size factor of 1 -
        // 0.25 * 0.5 = 0.875.
        float ageFraction = (this.field_70546_d + partialTick) / (float) this.field_70547_e;
        return this.field_70544_f * (1.0F - ageFraction * ageFraction * 0.5F);
    }

    public void func_189213_a() {
        // The previous position is saved before moving so the render can interpolate between
        // ticks.
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        // Age is compared before the increment. With a lifetime of 8, the flame moves on 8 ticks
        // and is removed on the 9th.
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
            // Returning skips the move on the tick of removal.
            return;
        }

        this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
        // Damping by 0.96 each tick keeps the small drift from carrying the flame off the wick.
        this.field_187129_i *= .96;
        this.field_187130_j *= .96;
        this.field_187131_k *= .96;

        // While this flag is set, horizontal speed falls by 0.96 * 0.7 = 0.672 per tick, and
        // vertical speed only by 0.96.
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
            // All particles of a factory share its sprite set, and each picks its own frame in the
            // constructor.
            return new CandleFlameParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }
}
