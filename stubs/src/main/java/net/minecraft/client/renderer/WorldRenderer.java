// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.util.math.vector.Matrix4f;

/** Draws the world. */
public class WorldRenderer {

    /**
     * Writes the 12 edges of the box as 24 line vertices in the given colour; the three edges at
     * the minimum corner use the axis colours (x red, y green, z blue).
     */
    public static void func_228428_a_(MatrixStack matrixStack, IVertexBuilder buffer, double minX, double minY, double minZ, double maxX, double maxY, double maxZ, float red, float green, float blue, float alpha, float xAxisRed, float yAxisGreen, float zAxisBlue) {
        Matrix4f pose = matrixStack.func_227866_c_().func_227870_a_();
        float x0 = (float) minX;
        float y0 = (float) minY;
        float z0 = (float) minZ;
        float x1 = (float) maxX;
        float y1 = (float) maxY;
        float z1 = (float) maxZ;
        line(buffer, pose, x0, y0, z0, x1, y0, z0, red, yAxisGreen, zAxisBlue, alpha);
        line(buffer, pose, x0, y0, z0, x0, y1, z0, xAxisRed, green, zAxisBlue, alpha);
        line(buffer, pose, x0, y0, z0, x0, y0, z1, xAxisRed, yAxisGreen, blue, alpha);
        line(buffer, pose, x1, y0, z0, x1, y1, z0, red, green, blue, alpha);
        line(buffer, pose, x1, y1, z0, x0, y1, z0, red, green, blue, alpha);
        line(buffer, pose, x0, y1, z0, x0, y1, z1, red, green, blue, alpha);
        line(buffer, pose, x0, y1, z1, x0, y0, z1, red, green, blue, alpha);
        line(buffer, pose, x0, y0, z1, x1, y0, z1, red, green, blue, alpha);
        line(buffer, pose, x1, y0, z1, x1, y0, z0, red, green, blue, alpha);
        line(buffer, pose, x0, y1, z1, x1, y1, z1, red, green, blue, alpha);
        line(buffer, pose, x1, y0, z1, x1, y1, z1, red, green, blue, alpha);
        line(buffer, pose, x1, y1, z0, x1, y1, z1, red, green, blue, alpha);
    }

    private static void line(IVertexBuilder buffer, Matrix4f pose, float xa, float ya, float za, float xb, float yb, float zb, float red, float green, float blue, float alpha) {
        buffer.func_227888_a_(pose, xa, ya, za).func_227885_a_(red, green, blue, alpha).func_181675_d();
        buffer.func_227888_a_(pose, xb, yb, zb).func_227885_a_(red, green, blue, alpha).func_181675_d();
    }
}
