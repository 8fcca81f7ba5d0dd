// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.model.BakedQuad;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;

/** Receives vertex data (position, colour, texture, overlay, light, normal) one vertex at a time. */
public interface IVertexBuilder {

    /** Position of the current vertex. */
    IVertexBuilder func_225582_a_(double x, double y, double z);

    /** Colour, 0-255 per channel. */
    IVertexBuilder func_225586_a_(int red, int green, int blue, int alpha);

    /** Texture coordinates. */
    IVertexBuilder func_225583_a_(float u, float v);

    /** Overlay coordinates. */
    IVertexBuilder func_225585_a_(int u, int v);

    /** Light coordinates (block, sky). */
    IVertexBuilder func_225587_b_(int u, int v);

    /** Normal. */
    IVertexBuilder func_225584_a_(float x, float y, float z);

    /** Ends the current vertex. */
    void func_181675_d();

    /** Colour, 0-1 per channel. */
    default IVertexBuilder func_227885_a_(float red, float green, float blue, float alpha) {
        return func_225586_a_((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    /** Packed light: low 16 bits block, high 16 bits sky. */
    default IVertexBuilder func_227886_a_(int packedLight) {
        return func_225587_b_(packedLight & 0xFFFF, packedLight >> 16 & 0xFFFF);
    }

    /** Packed overlay: low 16 bits u, high 16 bits v. */
    default IVertexBuilder func_227891_b_(int packedOverlay) {
        return func_225585_a_(packedOverlay & 0xFFFF, packedOverlay >> 16 & 0xFFFF);
    }

    /** Position transformed by the given pose matrix. */
    default IVertexBuilder func_227888_a_(Matrix4f pose, float x, float y, float z) {
        float tx = pose.get(0, 0) * x + pose.get(0, 1) * y + pose.get(0, 2) * z + pose.get(0, 3);
        float ty = pose.get(1, 0) * x + pose.get(1, 1) * y + pose.get(1, 2) * z + pose.get(1, 3);
        float tz = pose.get(2, 0) * x + pose.get(2, 1) * y + pose.get(2, 2) * z + pose.get(2, 3);
        return func_225582_a_(tx, ty, tz);
    }

    /** Normal transformed by the given normal matrix. */
    default IVertexBuilder func_227887_a_(Matrix3f normal, float x, float y, float z) {
        float tx = normal.get(0, 0) * x + normal.get(0, 1) * y + normal.get(0, 2) * z;
        float ty = normal.get(1, 0) * x + normal.get(1, 1) * y + normal.get(1, 2) * z;
        float tz = normal.get(2, 0) * x + normal.get(2, 1) * y + normal.get(2, 2) * z;
        return func_225584_a_(tx, ty, tz);
    }

    /**
     * Adds the quad's four vertices (8 ints each: x, y, z, colour, u, v, light, normal) transformed
     * by the entry, with the given colour; light and overlay as given (Forge).
     */
    default void addVertexData(MatrixStack.Entry entry, BakedQuad quad, float red, float green, float blue, float alpha, int packedLight, int packedOverlay, boolean readExistingColor) {
        // readExistingColor is ignored here; Forge, given true, multiplies the given colour by the
        // quad's stored colour.
        int[] data = quad.func_178209_a();
        for (int v = 0; v + 8 <= data.length; v += 8) {
            float x = Float.intBitsToFloat(data[v]);
            float y = Float.intBitsToFloat(data[v + 1]);
            float z = Float.intBitsToFloat(data[v + 2]);
            float u = Float.intBitsToFloat(data[v + 4]);
            float tv = Float.intBitsToFloat(data[v + 5]);
            int normal = data[v + 7];
            float nx = (byte) (normal & 0xFF) / 127.0F;
            float ny = (byte) (normal >> 8 & 0xFF) / 127.0F;
            float nz = (byte) (normal >> 16 & 0xFF) / 127.0F;
            this.func_227888_a_(entry.func_227870_a_(), x, y, z);
            this.func_227885_a_(red, green, blue, alpha);
            this.func_225583_a_(u, tv);
            this.func_227891_b_(packedOverlay);
            this.func_227886_a_(packedLight);
            this.func_227887_a_(entry.func_227872_b_(), nx, ny, nz);
            this.func_181675_d();
        }
    }
}
