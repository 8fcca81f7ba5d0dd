/*
 * Draws a flat, textured panel floating at an offset from a tile entity and turns the player's
 * look ray into a pixel cursor on it. Each tick, render and mouse-input call first runs
 * calcRenderData, which refreshes position, rotation, the panel's three axis vectors and the
 * cursor, in that order, into the public fields. render then stacks background, the
 * renderForeground hook and the registered elements at slightly increasing depth. Use-key edges go
 * to mouse listeners with the stored cursor, and tick listeners run after input each tick. Sizes
 * are given in both blocks and pixels, and pixelPerBlock converts between them.
 */
package com.github.gardelio.lyonheart.client.gui.holo_gui;

import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiElement;
import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.render.renderer.ShapeRenderer;
import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler;
import com.github.gardelio.lyonheart.client.util.handler.QueuedRenderHandler;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import com.github.gardelio.lyonheart.common.util.enums.MouseInteractionKey;
import com.github.gardelio.lyonheart.common.util.handler.LyonheartConfigHandler;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.nio.DoubleBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderWorldLastEvent;

@OnlyIn(Dist.CLIENT)
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class HoloGui<T extends TileEntity> {
    /**
     * Depth step between layers so the foreground and the elements sit just in front of the
     * background instead of z-fighting with it.
     */
    protected static final float FOREGROUND_OFFSET = 0.0001f;
    /**
     * Initial cursor value until the first calcRenderData replaces it.
     */
    protected static final Vec2f CURSOR_NOT_SET = new Vec2f(-10f, -10f);

    protected final ITexture backgroundTexture;
    protected final RenderType backgroundRenderType;
    /**
     * Panel size in pixel units, used for texture coordinates and as the cursor and element
     * coordinate space.
     */
    protected int widthPixel;
    protected int heightPixel;
    protected float widthBlocks;
    protected float heightBlocks;
    /**
     * Conversion factors from pixels to blocks, fixed at construction; a 16 pixel panel that is
     * 0.75 blocks wide gives 21.33 pixels per block.
     */
    protected float pixelPerBlockX;
    protected float pixelPerBlockY;

    protected Vector3d constRelPos = Vector3d.field_186680_a;
    protected EnumRotationMode rotationMode = EnumRotationMode.CONSTANT;
    protected Vec2f constRotation = Vec2f.ZERO;
    /**
     * Read once from client config when the panel is created, and applied to every quad it draws.
     */
    protected float alpha = ((Double) LyonheartConfigHandler.CLIENT.HOLO_GUI_ALPHA.get()).floatValue();

    protected List<HoloGuiElement<T>> elements = new LinkedList<>();
    public List<IHoloGuiTickListener<T>> tickListeners = new LinkedList<>();
    public List<IHoloGuiMouseInputListener<T>> mouseInputListeners = new LinkedList<>();

    /**
     * Recomputed by calcRenderData and read by render and the cursor math, so they only hold
     * current values after that call.
     */
    public Vector3d relPosition = Vector3d.field_186680_a;
    public Vec2f rotation = Vec2f.ZERO;
    public Vec2f cursorPos = CURSOR_NOT_SET;
    /**
     * Unit axes of the panel in world space: its normal, its rightward X, and Y as the cross
     * product of X and the normal.
     */
    public Vector3d holoGuiNormal = Vector3d.field_186680_a;
    public Vector3d holoGuiX = Vector3d.field_186680_a;
    public Vector3d holoGuiY = Vector3d.field_186680_a;
    public Queue<DoubleBuffer[]> clippingPlanes = new LinkedList<>();

    /**
     * Uses the texture's own pixel size as the panel's pixel size.
     */
    public HoloGui(@Nonnull ITexture backgroundTexture, int widthBlocks, int heightBlocks) {
        this(backgroundTexture, widthBlocks, heightBlocks, backgroundTexture.getWidth(), backgroundTexture.getHeight());
    }

    public HoloGui(@Nonnull ITexture backgroundTexture, float widthBlocks, float heightBlocks, int widthPixel, int heightPixel) {
        this.backgroundTexture = backgroundTexture;
        this.backgroundRenderType = RenderHelper.EnumLyonheartRenderTypes.TRANSLUCENT_WITHOUT_DIFFUSE_LIGHT.getRenderType(this.backgroundTexture);
        this.widthBlocks = widthBlocks;
        this.heightBlocks = heightBlocks;
        this.widthPixel = widthPixel;
        this.heightPixel = heightPixel;

        this.pixelPerBlockX = this.widthPixel / this.widthBlocks;
        this.pixelPerBlockY = this.heightPixel / this.heightBlocks;
    }

    /**
     * Builds a panel with no background, so render skips renderBackground, and renderInHoloGui
     * without a texture draws nothing.
     */
    public HoloGui(float widthBlocks, float heightBlocks, int widthPixel, int heightPixel) {
        this.backgroundTexture = null;
        this.backgroundRenderType = null;
        this.widthBlocks = widthBlocks;
        this.heightBlocks = heightBlocks;
        this.widthPixel = widthPixel;
        this.heightPixel = heightPixel;

        this.pixelPerBlockX = this.widthPixel / this.widthBlocks;
        this.pixelPerBlockY = this.heightPixel / this.heightBlocks;
    }

    /**
     * Recomputes the panel state with partialTicks 1, then reacts only to the tick on which the
     * use key's state changes. If any listener reports an interaction, the main hand swings.
     */
    public void tick(T tileEntity) {
        calcRenderData(tileEntity, 1f);

        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player != null && this.isInteractionPossible(tileEntity, player) && LyonheartClientInputHandler.KEY_USE.getState().justChanged())
            if (this.onMouseInput(tileEntity, MouseInteractionKey.USE, LyonheartClientInputHandler.KEY_USE.getState()))
                player.func_184609_a(Hand.MAIN_HAND);

        this.tickListeners.forEach(listener -> listener.tick(tileEntity));
    }

    /**
     * The caller's stack is copied because it keeps changing after this returns, while the queued
     * lambda runs later during RenderWorldLastEvent. The lambda draws into the client's buffer
     * source and then flushes it so the geometry is drawn inside that event.
     */
    public void enqueueRenderInWorld(T tileEntity, MatrixStack matrixStack, int packedLight, float partialTick) {
        MatrixStack matrixStackCopy = RenderHelper.getMatrixStackCopy(matrixStack);
        //noinspection ConstantConditions
        QueuedRenderHandler.enqueueRender(RenderWorldLastEvent.class, event -> {
            IRenderTypeBuffer.Impl renderTypeBuffer = Minecraft.func_71410_x().func_228019_au_().func_228487_b_();
            this.render(tileEntity, matrixStackCopy, renderTypeBuffer, packedLight, partialTick);
            renderTypeBuffer.func_228461_a_();
        });
    }

    public void render(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLightIn, float partialTicks) {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player != null) {
            this.calcRenderData(tileEntity, partialTicks);

            // Transforms run in this order: move to the panel centre, apply yaw, then pitch, then
            // the subclass hook, and finally move to the top-left corner so that later content is
            // laid out right and down from it.
            matrixStack.func_227860_a_();

            matrixStack.func_227861_a_(this.relPosition.field_72450_a, this.relPosition.field_72448_b, this.relPosition.field_72449_c);
            matrixStack.func_227863_a_(new Quaternion(0f, this.rotation.y, 0f, true));
            matrixStack.func_227863_a_(new Quaternion(this.rotation.x, 0f, 0f, true));
            this.modifyMatrixStack(tileEntity, matrixStack, partialTicks);
            matrixStack.func_227861_a_(-this.widthBlocks / 2f, this.heightBlocks / 2f, 0d);

            if (this.backgroundTexture != null && this.backgroundRenderType != null)
                this.renderBackground(tileEntity, matrixStack, buffer, combinedLightIn, partialTicks);

            matrixStack.func_227861_a_(0d, 0d, FOREGROUND_OFFSET);
            this.renderForeground(tileEntity, matrixStack, buffer, combinedLightIn, partialTicks);

            matrixStack.func_227861_a_(0d, 0d, FOREGROUND_OFFSET);
            for (HoloGuiElement<T> element : this.elements) {
                if (element.isVisible())
                    element.render(tileEntity, matrixStack, buffer, combinedLightIn);
            }

            matrixStack.func_227865_b_();
        }
    }

    /**
     * Draws one quad covering the whole panel, widthBlocks to the right and heightBlocks downward,
     * mapped to the full pixel size of the texture.
     */
    protected void renderBackground(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLightIn, float partialTicks) {
        IVertexBuilder renderBuffer = buffer.getBuffer(this.backgroundRenderType);
        ShapeRenderer.get().shape(new ShapeRenderer.QuadShape(
                        new Vec3f(this.widthBlocks, 0f, 0f),
                        new Vec3f(0, -this.heightBlocks, 0),
                        new Vec2f(this.widthPixel, 0),
                        new Vec2f(0, this.heightPixel)))
                .light(combinedLightIn)
                .alpha(this.alpha)
                .render(matrixStack, renderBuffer, true, this.backgroundTexture);
    }

    protected void renderForeground(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLightIn, float partialTicks) {}

    /**
     * pos, width and height are in panel pixels. Dividing by pixelPerBlock converts them to
     * blocks, and y is negated because panel pixels grow downward. A null texture falls back to
     * the background texture and its render type, and with neither nothing is drawn.
     */
    public void renderInHoloGui(@Nullable ITexture texture, MatrixStack matrixStack, IRenderTypeBuffer buffer, Vec2f pos, float width, float height, Vec2f texPos, float texWidth, float texHeight, int combinedLightIn) {
        RenderType renderType = texture != null ? RenderHelper.EnumLyonheartRenderTypes.TRANSLUCENT_WITHOUT_DIFFUSE_LIGHT.getRenderType(texture) : this.backgroundRenderType;
        if (renderType != null) {
            ShapeRenderer.get().shape(new ShapeRenderer.QuadShape(
                            new Vec3f(width / this.pixelPerBlockX, 0f, 0f),
                            new Vec3f(0, -height / this.pixelPerBlockY, 0),
                            new Vec2f(texWidth, 0f),
                            new Vec2f(0f, texHeight)))
                    .pos(pos.x / this.pixelPerBlockX, -pos.y / this.pixelPerBlockY, 0f)
                    .texPos(texPos)
                    .light(combinedLightIn)
                    .alpha(this.alpha)
                    .render(matrixStack, buffer.getBuffer(renderType), true, texture != null ? texture : this.backgroundTexture);
        }
    }

    public void renderInHoloGui(MatrixStack matrixStack, IRenderTypeBuffer buffer, Vec2f pos, float width, float height, Vec2f texPos, float texWidth, float texHeight, int combinedLightIn) {
        this.renderInHoloGui(null, matrixStack, buffer, pos, width, height, texPos, texWidth, texHeight, combinedLightIn);
    }

    /**
     * Maps the whole texture, starting at texture origin with its full size, onto the given area.
     */
    public void renderInHoloGui(ITexture texture, MatrixStack matrixStack, IRenderTypeBuffer buffer, Vec2f pos, float width, float height, int combinedLightIn) {
        this.renderInHoloGui(texture, matrixStack, buffer, pos, width, height, new Vec2f(), texture.getWidth(), texture.getHeight(), combinedLightIn);
    }

    /**
     * x, y and scale are in panel pixels. The first scale converts pixels to blocks and flips y so
     * text runs downward; x and y are applied after it and therefore stay in pixel units.
     * Components are shifted without masking, so each one must be within 0 to 255.
     */
    public void renderText(ITextComponent text, MatrixStack matrixStack, IRenderTypeBuffer buffer, float x, float y, float scale, int combinedLightIn, int red, int green, int blue, int alpha) {
        float preScalingFactor = 1f / this.pixelPerBlockX;
        // packed as ARGB
        int color = ((alpha << 8 | red) << 8 | green) << 8 | blue;

        matrixStack.func_227860_a_();

        matrixStack.func_227862_a_(preScalingFactor, -preScalingFactor, -preScalingFactor);
        matrixStack.func_227861_a_(x, y, 0d);
        matrixStack.func_227862_a_(scale, scale, scale);
        Minecraft.func_71410_x().field_71466_p.func_243247_a(text, 0, 0, color, false, matrixStack.func_227866_c_().func_227870_a_(), buffer, false, 0, combinedLightIn);

        matrixStack.func_227865_b_();
    }

    protected void modifyMatrixStack(T tileEntity, MatrixStack matrixStack, float partialTicks) {}

    /**
     * The player's eye must be less than 2 blocks from the panel centre, compared as a squared
     * distance against 4.
     */
    protected boolean isInteractionPossible(T tileEntity, @Nullable PlayerEntity player) {
        Vector3d holoGuiPos = Vector3d.func_237491_b_(tileEntity.func_174877_v()).func_178787_e(this.relPosition);
        return player != null && player.func_174824_e(1f).func_178788_d(holoGuiPos).func_189985_c() < 2d * 2d;
    }

    /**
     * Returns (0, 0) when the player is missing or out of range. Otherwise the hit point is
     * projected onto the panel axes and moved from the centre to the corner. For a 0.75 block, 16
     * pixel panel, a hit at the centre gives x = (0 + 0.375) × 21.33 = 8.
     */
    protected Vec2f calcCursorPos(T tileEntity, @Nullable PlayerEntity player, Vector3d relativePos, float partialTicks) {
        float x = 0f;
        float y = 0f;

        if (player != null && this.isInteractionPossible(tileEntity, player)) {
            Vector3d holoGuiPos = Vector3d.func_237491_b_(tileEntity.func_174877_v()).func_178787_e(relativePos);
            Vector3d eyePos = player.func_174824_e(partialTicks);
            Vector3d lookVec = player.func_70676_i(partialTicks);
            // intersection of the look ray with the holo gui plane
            Vector3d hitVec = eyePos.func_178787_e(lookVec.func_186678_a(this.holoGuiNormal.func_72430_b(holoGuiPos.func_178788_d(eyePos)) / this.holoGuiNormal.func_72430_b(lookVec)));
            Vector3d connectionVec = hitVec.func_178788_d(holoGuiPos);

            x = (float) ((this.holoGuiX.func_72430_b(connectionVec) + this.widthBlocks / 2d) * this.pixelPerBlockX);
            y = (float) ((this.holoGuiY.func_72430_b(connectionVec) + this.heightBlocks / 2d) * this.pixelPerBlockY);
        }

        return new Vec2f(x, y);
    }

    /**
     * Every listener whose gate passes is called, with no early exit. The result is true if at
     * least one of them returned true.
     */
    public boolean onMouseInput(T tileEntity, MouseInteractionKey key, KeyState keyState) {
        boolean didInteract = false;

        if (Minecraft.func_71410_x().field_71439_g != null) {
            this.calcRenderData(tileEntity, 1f);

            for (IHoloGuiMouseInputListener<T> listener : this.mouseInputListeners) {
                if (listener.isInteractionPossible()) {
                    if (listener.onMouseInput(tileEntity, key, keyState, this.cursorPos))
                        didInteract = true;
                }
            }
        }

        return didInteract;
    }

    public void pushClippingArea(float x, float y, float width, float height) {}

    public void pushClippingAreaDisabled() {}

    public void popClippingArea() {}

    /**
     * Each step reads the result of the step before it, so the order must be kept: the rotation
     * needs the position, the axes need the rotation, and the cursor needs the axes.
     */
    protected void calcRenderData(T tileEntity, float partialTicks) {
        this.relPosition = this.getRelPosition(tileEntity);
        this.rotation = this.getRotation(tileEntity, this.relPosition, partialTicks);
        this.holoGuiNormal = AdvancedMathHelper.Z_UNIT_VECTOR
                .func_178789_a(AdvancedMathHelper.toRadians(-this.rotation.x))
                .func_178785_b(AdvancedMathHelper.toRadians(this.rotation.y));
        // X comes from yaw only, so it stays horizontal whatever the pitch.
        this.holoGuiX = AdvancedMathHelper.Z_UNIT_VECTOR.func_178785_b(AdvancedMathHelper.toRadians(this.rotation.y + 90f));
        this.holoGuiY = this.holoGuiX.func_72431_c(this.holoGuiNormal);
        this.cursorPos = this.calcCursorPos(tileEntity, Minecraft.func_71410_x().field_71439_g, this.relPosition, partialTicks);
    }

    public Vector3d getRelPosition(T tileEntity) {
        return this.constRelPos;
    }

    /**
     * Starts from a copy of the constant rotation, so constRotation is never changed here. The
     * rotation mode then chooses whether pitch and/or yaw are replaced by the direction from the
     * panel to the player's eye.
     */
    protected Vec2f getRotation(T tileEntity, Vector3d relativePos, float partialTicks) {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        Vec2f rotation = new Vec2f(this.constRotation.x, this.constRotation.y);

        if (player != null) {
            Vector3d diffVec = player.func_174824_e(partialTicks).func_178788_d(Vector3d.func_237491_b_(tileEntity.func_174877_v()).func_178787_e(relativePos));

            if (this.rotationMode.pitch) rotation.x = (float) AdvancedMathHelper.getPitch(diffVec);
            if (this.rotationMode.yaw) rotation.y = (float) AdvancedMathHelper.getYaw(diffVec);
        }

        return rotation;
    }

    /**
     * Returns the element so the caller can keep its concrete type. Elements are drawn in the
     * order they were added.
     */
    public <E extends HoloGuiElement<T>> E addElement(E element) {
        this.elements.add(element);
        return element;
    }

    public HoloGui<T> setRelativePos(double x, double y, double z) {
        this.constRelPos = new Vector3d(x, y, z);
        return this;
    }

    public float getAlpha() {
        return this.alpha;
    }

    public HoloGui<T> setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public HoloGui<T> setConstantRotation(float pitch, float yaw) {
        this.constRotation = new Vec2f(pitch, yaw);
        return this;
    }

    public HoloGui<T> setRotationMode(EnumRotationMode rotationMode) {
        this.rotationMode = rotationMode;
        return this;
    }

    /**
     * Each constant says which angles follow the player: both fixed, yaw only, or both.
     */
    public enum EnumRotationMode {
        CONSTANT(false, false),
        ONLY_YAW(false, true),
        YAW_AND_PITCH(true, true);

        private final boolean pitch;
        private final boolean yaw;

        EnumRotationMode(boolean pitch, boolean yaw) {
            this.pitch = pitch;
            this.yaw = yaw;
        }
    }

    public interface IHoloGuiTickListener<T extends TileEntity> {
        void tick(T tileEntity);
    }

    public interface IHoloGuiMouseInputListener<T extends TileEntity> {

        boolean onMouseInput(T tileEntity, MouseInteractionKey key, KeyState keyState, Vec2f cursorPos);

        /**
         * Lets a listener opt out; HoloGui.onMouseInput skips it when this returns false.
         */
        default boolean isInteractionPossible() {
            return true;
        }
    }
}
