// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.particle;

import java.util.Random;

import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.world.ClientWorld;

/**
 * A client-side particle: position, previous position, motion, age and lifetime, colour. The
 * default tick moves it with gravity and drag; moving is free (no collision with blocks).
 */
public abstract class Particle {
    protected final ClientWorld field_187122_b;
    protected double field_187123_c;
    protected double field_187124_d;
    protected double field_187125_e;
    protected double field_187126_f;
    protected double field_187127_g;
    protected double field_187128_h;
    protected double field_187129_i;
    protected double field_187130_j;
    protected double field_187131_k;
    protected boolean field_187132_l;
    protected boolean field_187133_m;
    protected final Random field_187136_p = new Random();
    protected int field_70546_d;
    protected int field_70547_e;
    protected float field_70545_g;
    protected float field_70552_h = 1.0F;
    protected float field_70553_i = 1.0F;
    protected float field_70551_j = 1.0F;
    protected float field_82339_as = 1.0F;

    protected Particle(ClientWorld world, double x, double y, double z) {
        this.field_187122_b = world;
        this.func_187109_b(x, y, z);
        this.field_187123_c = x;
        this.field_187124_d = y;
        this.field_187125_e = z;
        this.field_70547_e = (int) (4.0F / (this.field_187136_p.nextFloat() * 0.9F + 0.1F));
    }

    protected Particle(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(world, x, y, z);
        this.field_187129_i = xSpeed;
        this.field_187130_j = ySpeed;
        this.field_187131_k = zSpeed;
    }

    /** Sets the position. */
    public void func_187109_b(double x, double y, double z) {
        this.field_187126_f = x;
        this.field_187127_g = y;
        this.field_187128_h = z;
    }

    /** One game tick. */
    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
            return;
        }
        this.field_187130_j -= 0.04D * this.field_70545_g;
        this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
        // No ground slowdown here; the game's tick also damps sideways motion on the ground.
        this.field_187129_i *= 0.98D;
        this.field_187130_j *= 0.98D;
        this.field_187131_k *= 0.98D;
    }

    /** Draws the particle. */
    public abstract void func_225606_a_(IVertexBuilder buffer, ActiveRenderInfo renderInfo, float partialTicks);

    /** The group it is drawn with. */
    public abstract IParticleRenderType func_217558_b();

    /** Moves by the given amounts. */
    public void func_187110_a(double x, double y, double z) {
        // Free move here; the game's move clips against block boxes.
        this.func_187109_b(this.field_187126_f + x, this.field_187127_g + y, this.field_187128_h + z);
    }

    /** Removes the particle at the next cleanup. */
    public void func_187112_i() {
        this.field_187133_m = true;
    }

    /** Whether the particle is still alive. */
    public boolean func_187113_k() {
        return !this.field_187133_m;
    }

    /** Sets the lifetime in ticks. */
    public void func_187114_a(int maxAge) {
        this.field_70547_e = maxAge;
    }

    /** Packed light at the particle's position: full brightness, there is no light engine. */
    protected int func_189214_a(float partialTick) {
        // Fixed full light; the game reads light at the position.
        return 15 << 20 | 15 << 4;
    }
}
