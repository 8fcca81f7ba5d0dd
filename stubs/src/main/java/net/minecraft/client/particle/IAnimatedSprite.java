// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** The frames of an animated particle texture. */
public interface IAnimatedSprite {

    /** The frame for the given age out of the given lifetime. */
    TextureAtlasSprite func_217591_a(int age, int maxAge);

    /** A random frame. */
    TextureAtlasSprite func_217590_a(Random random);
}
