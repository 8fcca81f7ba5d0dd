// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.world.ClientWorld;

/** A particle drawn as one camera-facing textured quad of size quadSize. */
public abstract class TexturedParticle extends Particle {
    protected float field_70544_f = 0.1F * (this.field_187136_p.nextFloat() * 0.5F + 0.5F) * 2.0F;

    protected TexturedParticle(ClientWorld world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected TexturedParticle(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /** Draws nothing (no window), but goes through the corners' texture coordinates. */
    @Override
    public void func_225606_a_(IVertexBuilder buffer, ActiveRenderInfo renderInfo, float partialTicks) {
        float size = this.func_217561_b(partialTicks);
        float u0 = this.func_217563_c();
        float u1 = this.func_217564_d();
        float v0 = this.func_217562_e();
        float v1 = this.func_217560_f();
        int light = this.func_189214_a(partialTicks);
        double x = this.field_187123_c + (this.field_187126_f - this.field_187123_c) * partialTicks;
        double y = this.field_187124_d + (this.field_187127_g - this.field_187124_d) * partialTicks;
        double z = this.field_187125_e + (this.field_187128_h - this.field_187125_e) * partialTicks;
        // Corners lie flat in world x and y; the game turns them to face the camera, relative to
        // it.
        float[][] corners = {{-1, -1, u1, v1}, {-1, 1, u1, v0}, {1, 1, u0, v0}, {1, -1, u0, v1}};
        for (float[] c : corners) {
            buffer.func_225582_a_(x + c[0] * size, y + c[1] * size, z).func_225583_a_(c[2], c[3]).func_227885_a_(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.field_82339_as).func_227886_a_(light).func_181675_d();
        }
    }

    /** The quad's half size at the partial tick. */
    public float func_217561_b(float partialTicks) {
        return this.field_70544_f;
    }

    protected abstract float func_217563_c();

    protected abstract float func_217564_d();

    protected abstract float func_217562_e();

    protected abstract float func_217560_f();
}
