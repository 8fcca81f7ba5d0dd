// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.vertex;

import com.google.common.collect.ImmutableList;

/** The common vertex elements and formats. */
public class DefaultVertexFormats {
    /** Position, 3 floats. */
    public static final VertexFormatElement field_181713_m = new VertexFormatElement("position", 3);
    /** Colour, 4 unsigned bytes. */
    public static final VertexFormatElement field_181714_n = new VertexFormatElement("color", 4);
    /** Texture coordinates, 2 floats. */
    public static final VertexFormatElement field_181715_o = new VertexFormatElement("uv0", 2);
    /** Overlay coordinates, 2 shorts. */
    public static final VertexFormatElement field_181716_p = new VertexFormatElement("uv1", 2);
    /** Light coordinates, 2 shorts. */
    public static final VertexFormatElement field_227848_e_ = new VertexFormatElement("uv2", 2);
    /** Normal, 3 bytes. */
    public static final VertexFormatElement field_181717_q = new VertexFormatElement("normal", 3);
    /** Padding byte. */
    public static final VertexFormatElement field_181718_r = new VertexFormatElement("padding", 1);

    /** Entity format: position, colour, texture, overlay, light, normal. */
    public static final VertexFormat field_227849_i_ = new VertexFormat(ImmutableList.of(field_181713_m, field_181714_n, field_181715_o, field_181716_p, field_227848_e_, field_181717_q, field_181718_r));
    /** Position and colour. */
    public static final VertexFormat field_181706_f = new VertexFormat(ImmutableList.of(field_181713_m, field_181714_n));
    /** Position, colour and texture. */
    public static final VertexFormat field_227851_o_ = new VertexFormat(ImmutableList.of(field_181713_m, field_181714_n, field_181715_o));
    /** Position, colour, texture and light (blocks). */
    public static final VertexFormat field_176600_a = new VertexFormat(ImmutableList.of(field_181713_m, field_181714_n, field_181715_o, field_227848_e_, field_181717_q, field_181718_r));
}
