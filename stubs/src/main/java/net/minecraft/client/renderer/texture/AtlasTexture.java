// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/** A texture atlas: the sprites stitched into it, by name. */
public class AtlasTexture {
    /** The block (and item) atlas. */
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");

    private final ResourceLocation location;
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();

    public AtlasTexture(ResourceLocation location) {
        this.location = location;
    }

    /** The atlas' own location. */
    public ResourceLocation func_229223_g_() {
        return this.location;
    }

    /** The sprite with the name; an unknown name gets a sprite covering the whole atlas. */
    public synchronized TextureAtlasSprite func_195424_a(ResourceLocation name) {
        TextureAtlasSprite sprite = this.sprites.get(name);
        if (sprite == null) {
            // For an unknown name, the game returns its missing-texture sprite instead.
            sprite = new TextureAtlasSprite(this, name, 0.0F, 1.0F, 0.0F, 1.0F);
            this.sprites.put(name, sprite);
        }
        return sprite;
    }
}
