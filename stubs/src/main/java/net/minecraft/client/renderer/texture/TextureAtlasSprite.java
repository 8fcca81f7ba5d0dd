// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/** A named rectangle of a texture atlas, given by its UV bounds. */
public class TextureAtlasSprite {
    private final AtlasTexture atlas;
    private final ResourceLocation name;
    private final float minU;
    private final float maxU;
    private final float minV;
    private final float maxV;

    public TextureAtlasSprite(AtlasTexture atlas, ResourceLocation name, float minU, float maxU, float minV, float maxV) {
        this.atlas = atlas;
        this.name = name;
        this.minU = minU;
        this.maxU = maxU;
        this.minV = minV;
        this.maxV = maxV;
    }

    public float func_94209_e() {
        return this.minU;
    }

    public float func_94212_f() {
        return this.maxU;
    }

    public float func_94206_g() {
        return this.minV;
    }

    public float func_94210_h() {
        return this.maxV;
    }
}
