// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.texture;

/** The overlay (hurt flash / white) texture's coordinates. */
public class OverlayTexture {
    /** Packed overlay coordinates (u 0, v 10) meaning "no overlay". */
    public static final int field_229196_a_ = 10 << 16;
}
