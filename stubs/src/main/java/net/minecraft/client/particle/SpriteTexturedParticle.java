// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.world.ClientWorld;

/** A textured particle that shows one sprite of an animated sprite set. */
public abstract class SpriteTexturedParticle extends TexturedParticle {
    protected TextureAtlasSprite field_217569_E;

    protected SpriteTexturedParticle(ClientWorld world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected SpriteTexturedParticle(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    protected void func_217567_a(TextureAtlasSprite sprite) {
        this.field_217569_E = sprite;
    }

    /** Picks a random frame. */
    public void func_217568_a(IAnimatedSprite sprites) {
        this.func_217567_a(sprites.func_217590_a(this.field_187136_p));
    }

    /** Picks the frame for the current age. */
    public void func_217566_b(IAnimatedSprite sprites) {
        this.func_217567_a(sprites.func_217591_a(this.field_70546_d, this.field_70547_e));
    }

    @Override
    protected float func_217563_c() {
        return this.field_217569_E.func_94209_e();
    }

    @Override
    protected float func_217564_d() {
        return this.field_217569_E.func_94212_f();
    }

    @Override
    protected float func_217562_e() {
        return this.field_217569_E.func_94206_g();
    }

    @Override
    protected float func_217560_f() {
        return this.field_217569_E.func_94210_h();
    }
}
