/*
 * Collects what renderers emit so tests can inspect it. Each setter writes into fixed slots of a
 * 14-element working array, and func_181675_d appends that array and starts a new one. getBuffer
 * logs the requested RenderType and returns this same object, so one instance acts as both buffer
 * source and vertex sink.
 */
package com.github.gardelio.lyonheart.client.render;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;

/** Keeps every finished vertex the code hands over; also a buffer source that hands out itself. */
public class RecordingVertexBuilder implements IVertexBuilder, IRenderTypeBuffer {
    /** One vertex: x, y, z, red, green, blue, alpha (0-255), u, v, block light, sky light, nx, ny, nz. */
    public final List<double[]> vertices = new ArrayList<>();
    /**
     * Keeps buffer requests in call order, duplicates included.
     */
    public final List<RenderType> renderTypes = new ArrayList<>();
    /**
     * Swapped for a fresh array after each finished vertex, so stored vertices are never
     * overwritten; any slot a renderer never sets stays 0.
     */
    private double[] current = new double[14];

    public double[] get(int i) {
        return vertices.get(i);
    }

    @Override
    public IVertexBuilder getBuffer(RenderType renderType) {
        renderTypes.add(renderType);
        return this;
    }

    @Override
    public IVertexBuilder func_225582_a_(double x, double y, double z) {
        current[0] = x;
        current[1] = y;
        current[2] = z;
        return this;
    }

    @Override
    public IVertexBuilder func_225586_a_(int red, int green, int blue, int alpha) {
        current[3] = red;
        current[4] = green;
        current[5] = blue;
        current[6] = alpha;
        return this;
    }

    @Override
    public IVertexBuilder func_225583_a_(float u, float v) {
        current[7] = u;
        current[8] = v;
        return this;
    }

    /**
     * These two ints are dropped; no slot records them.
     */
    @Override
    public IVertexBuilder func_225585_a_(int u, int v) {
        return this;
    }

    @Override
    public IVertexBuilder func_225587_b_(int u, int v) {
        current[9] = u;
        current[10] = v;
        return this;
    }

    @Override
    public IVertexBuilder func_225584_a_(float x, float y, float z) {
        current[11] = x;
        current[12] = y;
        current[13] = z;
        return this;
    }

    @Override
    public void func_181675_d() {
        vertices.add(current);
        current = new double[14];
    }
}
