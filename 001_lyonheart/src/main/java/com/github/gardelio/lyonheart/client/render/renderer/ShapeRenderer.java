/*
 * Draws one textured shape through a shared, mutable builder. get() resets the shared instance,
 * and chained setters choose position, texture position, colour, light, overlay and shape.
 * render() asks the shape for its vertices and converts pixel texture coordinates into fractions
 * of the texture size. It then works out a normal and passes everything to
 * RenderHelper.renderVertices. QuadShape supplies four corners of a parallelogram and can reverse
 * their order, which also flips the derived normal.
 */
package com.github.gardelio.lyonheart.client.render.renderer;

import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.render.VertexData;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.ArrayList;
import java.util.List;

public class ShapeRenderer
{
    private static final ShapeRenderer INSTANCE = new ShapeRenderer();

    public Vec3f pos = new Vec3f();
    public Vec2f texPos = new Vec2f();
    /**
     * Null means render() derives the normal from the vertices; no setter is provided, so a fixed
     * normal must be assigned to this field directly.
     */
    public Vec3f normal = null;
    public float red = 1.0f;
    public float green = 1.0f;
    public float blue = 1.0f;
    public float alpha = 1.0f;
    public int combinedLight = 0;
    public int overlay = 0;
    /**
     * Passed to the texture's getTexOffset, whose result is added to texPos in render().
     */
    public boolean animated = false;
    public Shape shape;

    public ShapeRenderer pos(float x, float y, float z)
    {
        return pos(new Vec3f(x, y, z));
    }

    public ShapeRenderer pos(Vec3f pos)
    {
        this.pos = pos.copy();
        return this;
    }

    public ShapeRenderer texPos(float texX, float texY)
    {
        return texPos(new Vec2f(texX, texY));
    }

    public ShapeRenderer texPos(Vec2f texPos)
    {
        this.texPos = texPos.copy();
        return this;
    }

    public ShapeRenderer rgb(float red, float green, float blue)
    {
        return rgba(red, green, blue, alpha);
    }

    public ShapeRenderer alpha(float alpha)
    {
        return rgba(red, green, blue, alpha);
    }

    public ShapeRenderer rgba(float red, float green, float blue, float alpha)
    {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        return this;
    }

    public ShapeRenderer light(int combinedLight)
    {
        this.combinedLight = combinedLight;
        return this;
    }

    public ShapeRenderer overlay(int overlay)
    {
        this.overlay = overlay;
        return this;
    }

    public ShapeRenderer shape(Shape shape)
    {
        this.shape = shape;
        return this;
    }

    public ShapeRenderer animated(boolean animated)
    {
        this.animated = animated;
        return this;
    }

    public void render(MatrixStack matrixStack, IVertexBuilder vertexBuilder, boolean reverse, ITexture texture)
    {
        if (this.shape == null)
            return;
        List<VertexData> vertices = shape.getVertices(texture.getWidth(), texture.getHeight(), reverse);
        Vec2f texOffset = texture.getTexOffset(animated);
        // Converts pixels to fractions. For example, texPos (16, 0) plus offset (0, 32) on a 64 by
        // 64 texture gives (0.25, 0.5).
        Vec2f fixedTexPos = new Vec2f((this.texPos.x + texOffset.x) / texture.getWidth(), (this.texPos.y + texOffset.y) / texture.getHeight());
        Vec3f norm = this.normal;
        // Without an explicit normal, derive it from the first three vertices
        if (norm == null)
            norm = vertices.size() > 2 ?
                    ((vertices.get(1).getPos().subtract(vertices.get(0).getPos())).crossProduct(vertices.get(2).getPos().subtract(vertices.get(1).getPos()))) :
                    new Vec3f();
        // For a reversed QuadShape with edges X and Y the derived vector is X × (−Y), the negation
        // of the unreversed X × Y.
        norm = norm.normalize();
        norm.transform(matrixStack.func_227866_c_().func_227872_b_());
        RenderHelper.renderVertices(matrixStack, vertexBuilder, vertices, this.pos, fixedTexPos, norm, red, green, blue, alpha, combinedLight, overlay);
    }

    private void clear()
    {
        INSTANCE.pos = new Vec3f();
        INSTANCE.texPos = new Vec2f();
        INSTANCE.normal = null;
        INSTANCE.red = 1.0f;
        INSTANCE.green = 1.0f;
        INSTANCE.blue = 1.0f;
        INSTANCE.alpha = 1.0f;
        INSTANCE.combinedLight = 0;
        INSTANCE.overlay = 0;
        INSTANCE.shape = null;
        INSTANCE.animated = false;
    }

    // Returns the shared instance reset to its defaults
    public static ShapeRenderer get()
    {
        // Every caller gets the same object, so a renderer set up and then left aside is wiped by
        // any later get(), including the one inside BodyRenderer's CuboidBody.render.
        INSTANCE.clear();
        return INSTANCE;
    }

    public static abstract class Shape
    {
        /**
         * Private, so only classes nested inside ShapeRenderer can extend Shape.
         */
        private Shape()
        {
        }

        public abstract List<VertexData> getVertices(int texWidth, int texHeight, boolean reverse);
    }

    public static class QuadShape extends Shape
    {
        /**
         * xVec and yVec are the two edges from the shape's first corner; xTexVec and yTexVec are
         * the matching texture spans in pixels.
         */
        private final Vec3f xVec;
        private final Vec3f yVec;
        private final Vec2f xTexVec;
        private final Vec2f yTexVec;

        public QuadShape(Vec3f xVec, Vec3f yVec, Vec2f xTexVec, Vec2f yTexVec)
        {
            this.xVec = xVec;
            this.yVec = yVec;
            this.xTexVec = xTexVec;
            this.yTexVec = yTexVec;
        }

        @Override
        public List<VertexData> getVertices(int texWidth, int texHeight, boolean reverse)
        {
            List<VertexData> vertices = new ArrayList<>();
            // Pixel spans become fractions; for example xTexVec (8, 0) on a 64-wide texture
            // becomes (0.125, 0).
            Vec2f fixedXTexVec = new Vec2f(this.xTexVec.x / texWidth, this.xTexVec.y / texHeight);
            Vec2f fixedYTexVec = new Vec2f(this.yTexVec.x / texWidth, this.yTexVec.y / texHeight);
            // Inserting at the front when reversed flips the winding order
            vertices.add(0, new VertexData(new Vec3f(), new Vec2f()));
            // Unreversed, the order is the first corner, X, X+Y, Y. Reversed, each insert goes to
            // the front, giving Y, X+Y, X, first corner.
            vertices.add(reverse ? 0 : 1, new VertexData(this.xVec, fixedXTexVec));
            vertices.add(reverse ? 0 : 2, new VertexData(this.yVec.add(this.xVec), fixedYTexVec.add(fixedXTexVec)));
            vertices.add(reverse ? 0 : 3, new VertexData(this.yVec, fixedYTexVec));
            return vertices;
        }
    }
}
