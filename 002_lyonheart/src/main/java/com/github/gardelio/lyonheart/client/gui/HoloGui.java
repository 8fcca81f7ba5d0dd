/*
 * Draws a flat panel tied to a tile entity, with an optional textured background and a foreground
 * that subclasses fill in. render applies relativePos through modifyMatrixStack(false), then a yaw
 * and a pitch from applyRotation, then modifyMatrixStack(true). It then offsets by half the width
 * and height before drawing the background, and offsets by foregroundOffset along z before the
 * foreground. Panel sizes are in blocks, and pixelPerBlockX/Y convert the background cutout's
 * pixel space into blocks, so renderInHoloGui and renderText can take pixel coordinates. Setters
 * return this so configuration can be chained.
 */
package com.github.gardelio.lyonheart.client.gui;

import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.render.renderer.ShapeRenderer;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class HoloGui<T extends TileEntity> {
    protected final ITexture backgroundTexture;
    /**
     * Built once in the constructor from the texture, and null when there is no background
     * texture.
     */
    protected final RenderType backgroundRenderType;
    protected Vector3d relativePos = Vector3d.field_186680_a;
    /**
     * cutoutPos1 and cutoutPos2 bound the texture region used as background; this class never
     * reassigns cutoutPos1 after initialisation.
     */
    protected Vec2f cutoutPos1 = Vec2f.ZERO;
    protected Vec2f cutoutPos2 = Vec2f.ZERO;
    /**
     * Panel size in blocks; stays 0 until setSize, because the constructor's width and height only
     * set cutoutPos2.
     */
    protected float width = 0.0F;
    protected float height = 0.0F;
    protected float foregroundOffset = 0.0001F;
    /**
     * The value 16 is also restored whenever the cutout has zero width or height.
     */
    protected float pixelPerBlockX = 16.0F;
    protected float pixelPerBlockY = 16.0F;
    protected EnumRotationMode rotationMode = EnumRotationMode.CONSTANT;
    protected float constantPitch = 0.0F;
    protected float constantYaw = 0.0F;
    protected float alpha = 1.0F;

    public HoloGui(@Nullable ITexture backgroundTexture) {
        // Without a texture, width and height are 0, which leaves cutoutPos2 at zero and both
        // pixel ratios at 16.
        this(backgroundTexture, backgroundTexture != null ? backgroundTexture.getWidth() : 0, backgroundTexture != null ? backgroundTexture.getHeight() : 0);
    }

    public HoloGui(@Nullable ITexture backgroundTexture, int width, int height) {
        this.backgroundTexture = backgroundTexture;
        this.cutoutPos2 = new Vec2f(width, height);
        this.backgroundRenderType = this.backgroundTexture != null ? RenderHelper.EnumLyonheartRenderTypes.TRANSLUCENT_WITHOUT_DIFFUSE_LIGHT.getRenderType(this.backgroundTexture) : null;
        // Runs while width and height are still 0, so with a non-empty cutout the ratios are only
        // finite once setSize has run.
        this.updatePixelPerBlock();
    }

    public void render(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLightIn, float partialTicks) {
        matrixStack.func_227860_a_();

        // The hook runs twice, before and after rotation, so subclasses can choose whether a
        // change follows the panel's facing.
        this.modifyMatrixStack(tileEntity, matrixStack, partialTicks, false);

        this.applyRotation(tileEntity, matrixStack, partialTicks);

        this.modifyMatrixStack(tileEntity, matrixStack, partialTicks, true);

        // Offsetting by minus half the size centres the panel on its anchor, so it turns about its
        // middle.
        matrixStack.func_227861_a_(-this.width / 2.0F, -this.height / 2.0F, 0.0D);
        if(this.backgroundTexture != null && this.backgroundRenderType != null) {
            this.renderBackground(tileEntity, matrixStack, buffer, combinedLightIn, partialTicks);
        }

        // The foreground gets a tiny z step so it does not share a plane with the background.
        matrixStack.func_227861_a_(0, 0, this.foregroundOffset);
        this.renderForeground(tileEntity, matrixStack, buffer, combinedLightIn, partialTicks);

        matrixStack.func_227865_b_();
    }

    protected void modifyMatrixStack(T tileEntity, MatrixStack matrixStack, float partialTicks, boolean wasRotated) {
        if(!wasRotated) {
            matrixStack.func_227861_a_(this.relativePos.field_72450_a, this.relativePos.field_72448_b, this.relativePos.field_72449_c);
        }
    }

    @SuppressWarnings("unused")
    protected void renderBackground(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLightIn, float partialTicks) {
        IVertexBuilder vertexBuilder = buffer.getBuffer(this.backgroundRenderType);
        // Signed spans are used here, unlike the absolute values in updatePixelPerBlock.
        float backgroundTexWidth = this.cutoutPos2.x - this.cutoutPos1.x;
        float backgroundTexHeight = this.cutoutPos2.y - this.cutoutPos1.y;
        // The quad spans width by height; texPos starts at cutoutPos1.y plus the region height and
        // the v edge is negative, so a cutout (0,0)-(64,32) runs v from 32 back to 0.
        ShapeRenderer.get().shape(new ShapeRenderer.QuadShape(new Vec3f(this.width, 0.0F, 0.0F), new Vec3f(0.0F, this.height, 0.0F), new Vec2f(backgroundTexWidth, 0.0F), new Vec2f(0.0F, -backgroundTexHeight)))
                       .texPos(new Vec2f(this.cutoutPos1.x, this.cutoutPos1.y + backgroundTexHeight)).light(combinedLightIn).alpha(this.alpha).render(matrixStack, vertexBuilder, false, this.backgroundTexture);
    }

    @SuppressWarnings("unused")
    protected void renderForeground(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLightIn, float partialTicks) {
    }

    protected void renderInHoloGui(@Nullable ITexture texture, MatrixStack matrixStack, IRenderTypeBuffer buffer, Vec2f pos, float width, float height, Vec2f texPos, float texWidth, float texHeight, int combinedLightIn) {
        // A null texture falls back to the background's render type and texture.
        RenderType renderType = texture != null ? RenderHelper.EnumLyonheartRenderTypes.TRANSLUCENT_WITHOUT_DIFFUSE_LIGHT.getRenderType(texture) : this.backgroundRenderType;
        // Pixel position and size are divided by the ratios; at 128 px per block, a 32 px wide
        // element at x 16 becomes 0.25 blocks wide at 0.125.
        ShapeRenderer.get().shape(new ShapeRenderer.QuadShape(new Vec3f(width / this.pixelPerBlockX, 0.0F, 0.0F), new Vec3f(0.0F, height / this.pixelPerBlockY, 0.0F), new Vec2f(texWidth, 0.0F), new Vec2f(0.0F, -texHeight)))
                       .pos(pos.x / this.pixelPerBlockX, pos.y / this.pixelPerBlockY, 0.0F).texPos(texPos.add(new Vec2f(0, texHeight))).light(combinedLightIn)
                       .alpha(this.alpha).render(matrixStack, buffer.getBuffer(renderType), false, texture != null ? texture : this.backgroundTexture);
    }

    protected void renderInHoloGui(MatrixStack matrixStack, IRenderTypeBuffer buffer, Vec2f pos, float width, float height, Vec2f texPos, float texWidth, float texHeight, int combinedLightIn) {
        this.renderInHoloGui(null, matrixStack, buffer, pos, width, height, texPos, texWidth, texHeight, combinedLightIn);
    }

    protected void renderInHoloGui(ITexture texture, MatrixStack matrixStack, IRenderTypeBuffer buffer, Vec2f pos, float width, float height, int combinedLightIn) {
        // Uses the whole texture from its origin.
        this.renderInHoloGui(texture, matrixStack, buffer, pos, width, height, new Vec2f(), texture.getWidth(), texture.getHeight(), combinedLightIn);
    }

    protected void renderText(ITextComponent text, MatrixStack matrixStack, IRenderTypeBuffer buffer, float x, float y, float scale, int combinedLightIn, int red, int green, int blue, int alpha) {
        float preScalingFactor = 1 / this.pixelPerBlockX;
        // Packs alpha, red, green and blue into one int, 8 bits each, alpha highest; 255 for all
        // four gives 0xFFFFFFFF.
        int color = (((((alpha << 8) | red) << 8) | green) << 8) | blue;
        matrixStack.func_227860_a_();
        // Divides by the horizontal pixel ratio with y and z negated, so x and y below are in
        // pixel units; the vertical ratio is not used.
        matrixStack.func_227862_a_(preScalingFactor, -preScalingFactor, -preScalingFactor);
        // y is negated, and the font's field_78288_b is subtracted from it.
        matrixStack.func_227861_a_(x, -y - Minecraft.func_71410_x().field_71466_p.field_78288_b, 0.0D);
        matrixStack.func_227862_a_(scale, scale, scale);
        Minecraft.func_71410_x().field_71466_p.func_243247_a(text, 0, 0, color, false, matrixStack.func_227866_c_().func_227870_a_(), buffer, false, 0, combinedLightIn);
        matrixStack.func_227865_b_();
    }

    protected void applyRotation(T tileEntity, MatrixStack matrixStack, float partialTicks) {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        Vec2f rotation = this.getConstantRotation(tileEntity);
        if(player != null) {
            // diffVec runs from the panel anchor, which is the block position plus relativePos, to
            // the player's func_174824_e position at partialTicks.
            Vector3d diffVec = player.func_174824_e(partialTicks).func_178788_d(Vector3d.func_237491_b_(tileEntity.func_174877_v()).func_178787_e(this.relativePos));
            // Each angle keeps its constant value unless the mode enables tracking it; without a
            // player both stay constant.
            if(this.rotationMode.pitch) {
                rotation.x = (float) AdvancedMathHelper.getPitch(diffVec);
            }
            if(this.rotationMode.yaw) {
                rotation.y = (float) AdvancedMathHelper.getYaw(diffVec);
            }
        }
        // Yaw is applied before pitch, so the pitch tilts about the already turned axis.
        matrixStack.func_227863_a_(new Quaternion(0.0F, rotation.y, 0.0F, true)); //Yaw
        matrixStack.func_227863_a_(new Quaternion(rotation.x, 0.0F, 0.0F, true)); //Pitch
    }

    /**
     * Subclasses may override this to derive the constant angles from the tile entity.
     */
    public Vec2f getConstantRotation(T tileEntity) {
        return new Vec2f(this.constantPitch, this.constantYaw);
    }

    public HoloGui<T> setRotationMode(EnumRotationMode rotationMode) {
        this.rotationMode = rotationMode;
        return this;
    }

    public HoloGui<T> setConstantRotation(float pitch, float yaw) {
        this.constantPitch = pitch;
        this.constantYaw = yaw;
        return this;
    }

    /**
     * Recomputes the ratios; a 64 by 32 cutout at size 2 by 1 gives 32 px per block on both axes.
     */
    public HoloGui<T> setSize(float width, float height) {
        this.width = width;
        this.height = height;
        this.updatePixelPerBlock();
        return this;
    }

    public HoloGui<T> setRelativePos(double x, double y, double z) {
        this.relativePos = new Vector3d(x, y, z);
        return this;
    }

    public HoloGui<T> setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    protected void updatePixelPerBlock() {
        // Absolute spans keep reversed cutout corners from producing negative ratios.
        float backgroundTexWidth = Math.abs(this.cutoutPos2.x - this.cutoutPos1.x);
        float backgroundTexHeight = Math.abs(this.cutoutPos2.y - this.cutoutPos1.y);
        if(backgroundTexWidth > 0.0F && backgroundTexHeight > 0.0F) {
            this.pixelPerBlockX = backgroundTexWidth / this.width;
            this.pixelPerBlockY = backgroundTexHeight / this.height;
        } else {
            this.pixelPerBlockX = 16.0F;
            this.pixelPerBlockY = 16.0F;
        }
    }

    public enum EnumRotationMode {
        /**
         * Flags are pitch then yaw: CONSTANT tracks neither, ONLY_YAW tracks yaw, YAW_AND_PITCH
         * tracks both.
         */
        CONSTANT(false, false), ONLY_YAW(false, true), YAW_AND_PITCH(true, true);
        private final boolean pitch, yaw;

        EnumRotationMode(boolean pitch, boolean yaw) {
            this.pitch = pitch;
            this.yaw = yaw;
        }
    }
}
