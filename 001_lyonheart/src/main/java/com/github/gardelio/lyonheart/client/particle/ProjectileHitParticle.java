/*
 * Draws a flat textured square flush against a block face, facing one of six directions, for
 * roughly a minute of ticks. The factory reuses the three speed arguments as rotation id, scale
 * and an unused value. The constructor remembers the block behind the face. Each tick ends the
 * particle once its lifetime runs out or that block's state changes. Rendering rotates a unit
 * square by the chosen rotation, scales it and places it relative to the camera, using the whole
 * sprite's UV range.
 */
package com.github.gardelio.lyonheart.client.particle;

import com.mojang.blaze3d.vertex.IVertexBuilder;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TexturedParticle;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class ProjectileHitParticle extends TexturedParticle {

    /**
     * Indexed by rotationId, the same index the constructor passes to Direction, so an id outside
     * 0 to 5 makes rendering throw.
     */
    private static final Quaternion[] ROTATIONS = {
            new Quaternion(-90, 0, 0, true),
            new Quaternion(90, 0, 0, true),
            new Quaternion(0, 0, 0, true),
            new Quaternion(0, 180, 0, true),
            new Quaternion(0, 90, 0, true),
            new Quaternion(0, -90, 0, true)
    };

    private final TextureAtlasSprite sprite;
    private final int rotationId;
    private final BlockPos blockPos;
    private final BlockState blockState;

    protected ProjectileHitParticle(ClientWorld world, double x, double y, double z, double rotationId, double scale, double zSpeed, IAnimatedSprite animatedSprite) {
        super(world, x, y, z);
        // Example: a scale argument of 50 gives a quad size of 2.
        this.field_70544_f = (float) scale / 25;
        // Lifetime is 900 plus a random 0 to 300, so 900 to 1199 ticks.
        this.func_187114_a((int) (900.0 + Math.random() * 300));
        // The sprite is fixed once and never advanced.
        this.sprite = animatedSprite.func_217591_a(0, 1);
        this.rotationId = (int) rotationId;
        // Steps one block against the direction for rotationId, reaching the block the particle
        // rests on.
        this.blockPos = new BlockPos(x, y, z).func_177971_a(Direction.func_82600_a((int) rotationId).func_176734_d().func_176730_m());
        // Stays null when that block is not loaded; such a particle then expires only by age.
        this.blockState = world.func_195588_v(this.blockPos) ? world.func_180495_p(this.blockPos) : null;
    }

    @Override
    public void func_189213_a() {
        // The age is incremented on every tick whatever else happens, and the particle never
        // moves. The block check runs only while that block is loaded, and it compares states by
        // reference.
        if (this.field_70546_d++ >= this.field_70547_e || this.blockState!=null && this.field_187122_b.func_195588_v(this.blockPos) && this.field_187122_b.func_180495_p(this.blockPos)!=this.blockState) {
            this.func_187112_i();
        }
    }

    @Override
    public void func_225606_a_(IVertexBuilder iVertexBuilder, ActiveRenderInfo renderInfo, float partialTick) {
        Vector3d renderPos = renderInfo.func_216785_c();
        // Unit square in the XY plane, from -1 to 1, built fresh each frame because the loop below
        // changes the vectors in place.
        Vector3f[] vertices = new Vector3f[]{new Vector3f(-1.0F, -1.0F, 0.0F), new Vector3f(-1.0F, 1.0F, 0.0F), new Vector3f(1.0F, 1.0F, 0.0F), new Vector3f(1.0F, -1.0F, 0.0F)};
        float size = this.func_217561_b(partialTick);

        for(int i = 0; i < 4; ++i) {
            Vector3f vector3f = vertices[i];
            // Order matters: rotate first, then scale, then translate; translating before rotating
            // would swing the quad around the origin.
            vector3f.func_214905_a(ROTATIONS[this.rotationId]);
            vector3f.func_195898_a(size);
            // Offsets are taken from the camera position because the vertex builder expects
            // camera-relative coordinates.
            vector3f.func_195904_b((float) (this.field_187126_f - renderPos.func_82615_a()), (float) (this.field_187127_g - renderPos.func_82617_b()), (float) (this.field_187128_h - renderPos.func_82616_c()));
        }
        float u0 = this.func_217563_c();
        float v0 = this.func_217562_e();
        float u1 = this.func_217564_d();
        float v1 = this.func_217560_f();
        int combinedLight = this.func_189214_a(partialTick);
        // Corners go around the square, with UVs mirrored so that corner (-1,-1) takes (u1,v1).
        iVertexBuilder.func_225582_a_(vertices[0].func_195899_a(), vertices[0].func_195900_b(), vertices[0].func_195902_c()).func_225583_a_(u1, v1).func_227885_a_(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.field_82339_as).func_227886_a_(combinedLight).func_181675_d();
        iVertexBuilder.func_225582_a_(vertices[1].func_195899_a(), vertices[1].func_195900_b(), vertices[1].func_195902_c()).func_225583_a_(u1, v0).func_227885_a_(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.field_82339_as).func_227886_a_(combinedLight).func_181675_d();
        iVertexBuilder.func_225582_a_(vertices[2].func_195899_a(), vertices[2].func_195900_b(), vertices[2].func_195902_c()).func_225583_a_(u0, v0).func_227885_a_(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.field_82339_as).func_227886_a_(combinedLight).func_181675_d();
        iVertexBuilder.func_225582_a_(vertices[3].func_195899_a(), vertices[3].func_195900_b(), vertices[3].func_195902_c()).func_225583_a_(u0, v1).func_227885_a_(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.field_82339_as).func_227886_a_(combinedLight).func_181675_d();
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217602_b;
    }

    @Override
    protected float func_217563_c() {
        // These four overrides return the stored sprite's edges, so the quad shows the whole
        // sprite.
        return this.sprite.func_94209_e();
    }

    @Override
    protected float func_217562_e() {
        return this.sprite.func_94206_g();
    }

    @Override
    protected float func_217564_d() {
        return this.sprite.func_94212_f();
    }

    @Override
    protected float func_217560_f() {
        return this.sprite.func_94210_h();
    }

    @ParametersAreNonnullByDefault
    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite spriteSet;

        public Factory(IAnimatedSprite spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // xSpeed is passed as the rotation id and ySpeed as the scale.
            return new ProjectileHitParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }
}
