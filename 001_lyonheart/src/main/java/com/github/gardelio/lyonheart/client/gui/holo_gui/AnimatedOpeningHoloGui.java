/*
 * Grows a holographic GUI from nothing to its full size while the local player sneaks and looks at
 * its tile entity, and shrinks it back when they stop. A static tick handler records the block
 * position the local player is looking at. Each render call compares that position with the tile's
 * and steps a progress counter up or down. It then scales the GUI's block size and depth by the
 * interpolated progress and only then draws through the parent. Cursor position and interaction
 * stay off until progress reaches animationTime.
 */
package com.github.gardelio.lyonheart.client.gui.holo_gui;

import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Makes a {@link HoloGui} go from 0 size to full size when opening, as usual the gui will only be visible
 * when looking at the tile entity and sneaking
 *
 * @param <T> the tile entity class which has the model
 */
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class AnimatedOpeningHoloGui<T extends TileEntity> extends HoloGui<T> {

    /**
     * Chooses which axes shrink with progress; with NONE the size and depth stay fixed, but
     * progress still gates drawing, cursor and interaction.
     */
    protected EnumAnimationType animationType = EnumAnimationType.NONE;

    /**
     * Shared by every instance and written only by onTick; while it is null it never equals a tile
     * position, so no GUI opens.
     */
    protected static BlockPos clientFocusedPos = null;


    /**
     * Counts render calls from 0 (closed) to animationTime (fully open), clamped at both ends;
     * prevAnimationProgress keeps the value from the previous call for interpolation.
     */
    protected int animationProgress;
    protected int prevAnimationProgress;
    protected int animationTime = 10;
    /**
     * Full size captured at construction, because applyAnimation overwrites widthBlocks and
     * heightBlocks with a scaled copy every frame.
     */
    protected final float openedWidthBlocks;
    protected final float openedHeightBlocks;

    public AnimatedOpeningHoloGui(@NotNull ITexture backgroundTexture, float widthBlocks, float heightBlocks) {
        super(backgroundTexture, widthBlocks, heightBlocks);
        this.openedWidthBlocks = widthBlocks;
        this.openedHeightBlocks = heightBlocks;
    }

    public AnimatedOpeningHoloGui(@NotNull ITexture backgroundTexture, float widthBlocks, float heightBlocks, int widthPixel, int heightPixel) {
        super(backgroundTexture, widthBlocks, heightBlocks, widthPixel, heightPixel);
        this.openedWidthBlocks = widthBlocks;
        this.openedHeightBlocks = heightBlocks;
    }

    public AnimatedOpeningHoloGui(float widthBlocks, float heightBlocks, int widthPixel, int heightPixel) {
        super(widthBlocks, heightBlocks, widthPixel, heightPixel);
        this.openedWidthBlocks = widthBlocks;
        this.openedHeightBlocks = heightBlocks;
    }

    @Override
    public void render(T t, MatrixStack ms, int combinedLight, float partialTicks) {
        // Progress moves one step per call, so with animationTime 10 a GUI opens over ten render
        // calls; clamping keeps it between 0 and animationTime.
        prevAnimationProgress = animationProgress;

        animationProgress = MathHelper.func_76125_a(shouldBeRendered(t, partialTicks) ? animationProgress + 1 : animationProgress - 1, 0, animationTime);

        if (this.animationProgress > 0) {

            // Interpolates between the previous and current step and divides by animationTime,
            // e.g. previous 4, current 5 and partialTicks 0.5 give 4.5 / 10 = 0.45 of full size.
            float iOpeningProgress = MathHelper.func_219799_g(partialTicks, prevAnimationProgress, animationProgress) / (float) animationTime;
            // The size must be set before super.render, which draws with widthBlocks, heightBlocks
            // and the pixel ratios.
            applyAnimation(iOpeningProgress);

            super.render(t, ms, combinedLight, partialTicks);
        }
    }

    /**
     * Only the axes flagged by animationType are changed; the pixel-per-block ratio is recomputed
     * from the new block size, so the same pixel layout stretches over the smaller area.
     */
    protected void applyAnimation(float iOpeningProgress) {
        if (this.animationType.animateVertical) {
            this.heightBlocks = iOpeningProgress * openedHeightBlocks;
            this.pixelPerBlockY = heightPixel / heightBlocks;
        }
        if (this.animationType.animateHorizontal) {
            this.widthBlocks = iOpeningProgress * openedWidthBlocks;
            this.pixelPerBlockX = widthPixel / widthBlocks;
        }
    }

    @Override
    protected void modifyMatrixStack(T t, MatrixStack ms, float partialTicks) {
        if (animationType != EnumAnimationType.NONE) {
            float iOpeningProgress = MathHelper.func_219799_g(partialTicks, prevAnimationProgress, this.animationProgress) / (float) animationTime;
            // Scales only the depth axis here; width and height shrink through applyAnimation
            // instead.
            ms.func_227862_a_(1, 1, iOpeningProgress);
        }
    }

    /**
     * True only for a present, non-spectator local player who is sneaking while looking at this
     * tile's position.
     */
    public boolean shouldBeRendered(T t, float partialTicks) {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player != null && !player.func_175149_v()) {
            return t.func_174877_v().equals(clientFocusedPos) && player.func_225608_bj_();
        }
        return false;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public AnimatedOpeningHoloGui<T> setAnimationType(EnumAnimationType animationType) {
        this.animationType = animationType;
        return this;
    }

    /**
     * Runs at the end of a player tick and only for the local client player, so other players'
     * ticks never move the shared focus.
     */
    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            if (event.player == Minecraft.func_71410_x().field_71439_g) {
                clientFocusedPos = EntityHelper.getLookingAt(event.player, EntityHelper.getDefaultPlayerReachDistance(event.player), 0);
            }
        }
    }

    @Override
    protected boolean isInteractionPossible(T t, @Nullable PlayerEntity playerEntity) {
        // Blocks interaction until the GUI is fully open, and again as soon as it starts closing.
        return super.isInteractionPossible(t, playerEntity) && this.animationProgress == this.animationTime;
    }

    @Override
    protected Vec2f calcCursorPos(T t, @Nullable PlayerEntity playerEntity, float partialTicks) {
        // Reports no cursor until the GUI is fully open, so a partly open GUI has no hover or
        // click position.
        return animationProgress == animationTime ? super.calcCursorPos(t, playerEntity, partialTicks) : CURSOR_NOT_SET;
    }

    /**
     * Each constant sets whether the vertical and the horizontal block size follow the opening
     * progress.
     */
    public enum EnumAnimationType {
        NONE(false, false), VERTICAL(true, false), HORIZONTAL(false, true), HORIZONTAL_AND_VERTICAL(true, true);

        private final boolean animateVertical, animateHorizontal;

        EnumAnimationType(boolean animateVertical, boolean animateHorizontal) {
            this.animateVertical = animateVertical;
            this.animateHorizontal = animateHorizontal;
        }
    }
}
