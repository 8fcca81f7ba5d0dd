// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.vertex.VertexFormat;

/**
 * Collects vertices between begin and draw. Nothing is uploaded; it keeps the draw mode, the format
 * and the finished vertices' positions and colours (until the next begin).
 */
public class BufferBuilder implements IVertexBuilder {
    private int drawMode;
    private VertexFormat format;
    private boolean building;
    private int vertexCount;
    private final List<double[]> vertices = new ArrayList<>();
    private double[] current = new double[7];

    /** Starts a batch with the GL draw mode and vertex format. */
    public void func_181668_a(int drawMode, VertexFormat format) {
        // Restarting an open batch is allowed here; the game throws.
        this.drawMode = drawMode;
        this.format = format;
        this.building = true;
        this.vertexCount = 0;
        this.vertices.clear();
    }

    /** Ends the batch. */
    public void func_178977_d() {
        this.building = false;
    }

    @Override
    public IVertexBuilder func_225582_a_(double x, double y, double z) {
        this.current[0] = x;
        this.current[1] = y;
        this.current[2] = z;
        return this;
    }

    @Override
    public IVertexBuilder func_225586_a_(int red, int green, int blue, int alpha) {
        this.current[3] = red;
        this.current[4] = green;
        this.current[5] = blue;
        this.current[6] = alpha;
        return this;
    }

    @Override
    public IVertexBuilder func_225583_a_(float u, float v) {
        // Texture coordinates are ignored here, as are overlay, light and normal below.
        return this;
    }

    @Override
    public IVertexBuilder func_225585_a_(int u, int v) {
        return this;
    }

    @Override
    public IVertexBuilder func_225587_b_(int u, int v) {
        return this;
    }

    @Override
    public IVertexBuilder func_225584_a_(float x, float y, float z) {
        return this;
    }

    @Override
    public void func_181675_d() {
        this.vertexCount++;
        this.vertices.add(this.current);
        this.current = new double[7];
    }

    /** The vertices of the last batch, each x, y, z, red, green, blue, alpha (host/test). */
    public List<double[]> getVertices() {
        return new ArrayList<>(this.vertices);
    }
}
