/*
 * Configures and draws a solid body through one shared, mutable builder. get() resets the shared
 * instance, the chained setters fill in position, texture positions, colour, light and body, and
 * render() hands the whole builder to the body. CuboidBody turns that state into six quads by
 * driving the shared ShapeRenderer once per face, so every face gets the same colour, light and
 * texture. Because get() wipes the one instance, a configuration must be rendered before get() is
 * called again.
 */
package com.github.gardelio.lyonheart.client.render.renderer;

import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.util.Tuple;

public class BodyRenderer
{
    private static final BodyRenderer INSTANCE = new BodyRenderer();

    public Vec3f pos = new Vec3f();
    /**
     * Starts with one entry, and texPos ignores null or empty arrays. CuboidBody.render indexes
     * this modulo its length, so an empty array assigned straight to this field would throw there.
     */
    public Vec2f[] texPositions = new Vec2f[]{new Vec2f()};
    public float red = 1.0f;
    public float green = 1.0f;
    public float blue = 1.0f;
    public float alpha = 1.0f;
    public int combinedLight = 0;
    public boolean animated = false;
    /**
     * Null until set, and render() then draws nothing.
     */
    public Body body;

    public BodyRenderer pos(float x, float y, float z)
    {
        return pos(new Vec3f(x, y, z));
    }

    public BodyRenderer pos(Vec3f pos)
    {
        this.pos = pos.copy();
        return this;
    }

    public BodyRenderer texPos(float texX, float texY)
    {
        return texPos(new Vec2f(texX, texY));
    }

    public BodyRenderer texPos(Vec2f... texPos)
    {
        if (texPos != null && texPos.length > 0)
        {
            // The array itself is stored, not copied, so changing its entries after this call
            // changes what render() later uses.
            this.texPositions = texPos;
        }
        return this;
    }

    public BodyRenderer rgb(float red, float green, float blue)
    {
        // Keeps the current alpha; alpha() likewise keeps the current colour.
        return rgba(red, green, blue, alpha);
    }

    public BodyRenderer alpha(float alpha)
    {
        return rgba(red, green, blue, alpha);
    }

    public BodyRenderer rgba(float red, float green, float blue, float alpha)
    {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        return this;
    }

    public BodyRenderer light(int combinedLight)
    {
        this.combinedLight = combinedLight;
        return this;
    }

    public BodyRenderer body(Body body)
    {
        this.body = body;
        return this;
    }

    public BodyRenderer animated(boolean animated)
    {
        this.animated = animated;
        return this;
    }

    public void render(MatrixStack matrixStack, IVertexBuilder vertexBuilder, ITexture texture, boolean reverse)
    {
        if (body != null)
            body.render(this, matrixStack, vertexBuilder, texture, reverse);
    }

    private void clear()
    {
        // Writes through INSTANCE rather than this; get() calls it only on INSTANCE, so the two
        // are the same object there.
        INSTANCE.pos = new Vec3f();
        INSTANCE.texPositions = new Vec2f[]{new Vec2f()};
        INSTANCE.red = 1.0f;
        INSTANCE.green = 1.0f;
        INSTANCE.blue = 1.0f;
        INSTANCE.alpha = 1.0f;
        INSTANCE.combinedLight = 0;
        INSTANCE.body = null;
        INSTANCE.animated = false;
    }

    // Returns the shared instance reset to its defaults
    public static BodyRenderer get()
    {
        INSTANCE.clear();
        return INSTANCE;
    }

    private static abstract class Body
    {
        public abstract void render(BodyRenderer bodyRenderer, MatrixStack matrixStack, IVertexBuilder vertexBuilder, ITexture texture, boolean reverse);
    }

    /**
     * A box spanned by three edge vectors from the renderer's position. Each tuple gives the
     * texture spans for the face built from the two edges in its name, for example texVecs13 for
     * vec1 and vec3.
     */
    public static class CuboidBody extends Body
    {
        private final Vec3f vec1;
        private final Vec3f vec2;
        private final Vec3f vec3;
        private final Tuple<Vec2f, Vec2f> texVecs12;
        private final Tuple<Vec2f, Vec2f> texVecs13;
        private final Tuple<Vec2f, Vec2f> texVecs23;

        public CuboidBody(Vec3f vec1,
                          Vec3f vec2,
                          Vec3f vec3,
                          Tuple<Vec2f, Vec2f> texVecs12,
                          Tuple<Vec2f, Vec2f> texVecs13,
                          Tuple<Vec2f, Vec2f> texVecs23)
        {
            this.vec1 = vec1;
            this.vec2 = vec2;
            this.vec3 = vec3;
            this.texVecs12 = texVecs12;
            this.texVecs13 = texVecs13;
            this.texVecs23 = texVecs23;
        }

        // Renders the six faces; texture positions wrap around if fewer than six are given
        @Override
        public void render(BodyRenderer bodyRenderer, MatrixStack matrixStack, IVertexBuilder vertexBuilder, ITexture texture, boolean reverse)
        {
            // Face i uses texture position i modulo this length. With four positions the six faces
            // use 0, 1, 2, 3, 0, 1; with one position every face uses it.
            int texPosNum = bodyRenderer.texPositions.length;
            // Colour and light come from this renderer, and animated is set to true for every
            // face.
            ShapeRenderer shapeRenderer = ShapeRenderer.get().light(bodyRenderer.combinedLight).rgba(bodyRenderer.red, bodyRenderer.green, bodyRenderer.blue, bodyRenderer.alpha).animated(true);
            // First face sits at pos and is spanned by vec1 and vec2, wound with !reverse.
            shapeRenderer.shape(new ShapeRenderer.QuadShape(vec1, vec2, texVecs12.func_76341_a(), texVecs12.func_76340_b())).pos(bodyRenderer.pos).texPos(bodyRenderer.texPositions[0 % texPosNum]).render(matrixStack, vertexBuilder, !reverse, texture);
            // Sets no position, so this face and the next reuse the pos that the previous call
            // left on the shared ShapeRenderer.
            shapeRenderer.shape(new ShapeRenderer.QuadShape(vec1, vec3, texVecs13.func_76341_a(), texVecs13.func_76340_b())).texPos(bodyRenderer.texPositions[1 % texPosNum]).render(matrixStack, vertexBuilder, reverse, texture);
            shapeRenderer.shape(new ShapeRenderer.QuadShape(vec2, vec3, texVecs23.func_76341_a(), texVecs23.func_76340_b())).texPos(bodyRenderer.texPositions[2 % texPosNum]).render(matrixStack, vertexBuilder, !reverse, texture);
            // The last three faces repeat the first three, each shifted by the edge it lacks. Each
            // takes the opposite winding flag of its parallel face, so the two faces of each pair
            // are wound in opposite directions.
            shapeRenderer.shape(new ShapeRenderer.QuadShape(vec1, vec2, texVecs12.func_76341_a(), texVecs12.func_76340_b())).pos(bodyRenderer.pos.add(vec3)).texPos(bodyRenderer.texPositions[3 % texPosNum]).render(matrixStack, vertexBuilder, reverse, texture);
            shapeRenderer.shape(new ShapeRenderer.QuadShape(vec1, vec3, texVecs13.func_76341_a(), texVecs13.func_76340_b())).pos(bodyRenderer.pos.add(vec2)).texPos(bodyRenderer.texPositions[4 % texPosNum]).render(matrixStack, vertexBuilder, !reverse, texture);
            shapeRenderer.shape(new ShapeRenderer.QuadShape(vec2, vec3, texVecs23.func_76341_a(), texVecs23.func_76340_b())).pos(bodyRenderer.pos.add(vec1)).texPos(bodyRenderer.texPositions[5 % texPosNum]).render(matrixStack, vertexBuilder, reverse, texture);
        }
    }
}
