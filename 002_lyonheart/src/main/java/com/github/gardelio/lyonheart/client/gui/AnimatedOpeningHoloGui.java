/*
 * Keeps a hologram panel hidden until the local player both targets its block and passes the
 * func_225608_bj_ check. While the tile entity's look counter is above zero, the panel keeps being
 * drawn. A static player-tick handler stores the targeted block in clientFocusedPos, and
 * shouldBeRendered compares each tile entity's position against it. During drawing, the
 * interpolated counter divided by its maximum becomes a progress value. The chosen
 * EnumAnimationType passes that value to func_227862_a_ after the parent's rotation step.
 */
package com.github.gardelio.lyonheart.client.gui;

import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.lyonheart.common.util.interfaces.ITileEntityWithAnimatedHoloGui;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.function.BiConsumer;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(value = Dist.CLIENT)
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class AnimatedOpeningHoloGui<T extends TileEntity & ITileEntityWithAnimatedHoloGui> extends HoloGui<T> {
    /**
     * Defaults to NONE, whose lambda does nothing, so the panel shows at full size unless
     * setAnimationType picks another constant.
     */
    private EnumAnimationType animationType = EnumAnimationType.NONE;
    /**
     * Static, so every instance shares it; while it is null, shouldBeRendered returns false for
     * every tile entity.
     */
    protected static BlockPos clientFocusedPos = null;

    public AnimatedOpeningHoloGui(@Nullable ITexture backgroundTexture) {
        super(backgroundTexture);
    }

    public AnimatedOpeningHoloGui(@Nullable ITexture backgroundTexture, int width, int height) {
        super(backgroundTexture, width, height);
    }

    @Override
    public void render(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLightIn, float partialTicks) {
        boolean shouldBeRendered = this.shouldBeRendered(tileEntity, partialTicks);
        // Drawing also goes ahead when focus is lost but the counter is still above zero, so the
        // panel does not vanish at once.
        if(shouldBeRendered || tileEntity.getTicksLookingAt() > 0) {
            matrixStack.func_227860_a_();
            super.render(tileEntity, matrixStack, buffer, combinedLightIn, partialTicks);
            matrixStack.func_227865_b_();
            // lookAt is reached only in the focused case, and only after the panel has been drawn
            // for this frame.
            if(shouldBeRendered) {
                tileEntity.lookAt();
            }
        }
    }

    @Override
    protected void modifyMatrixStack(T tileEntity, MatrixStack matrixStack, float partialTicks, boolean wasRotated) {
        super.modifyMatrixStack(tileEntity, matrixStack, partialTicks, wasRotated);
        // The animation applies only on the second hook call, after rotation, so the scale acts
        // along the panel's turned axes rather than world axes.
        if(wasRotated) {
            // Interpolates from the previous to the current counter by partialTicks, then divides
            // by the maximum; prev 4, current 5, partialTicks 0.5 and max 10 give 4.5 / 10 = 0.45.
            float openingProgress = MathHelper.func_219799_g(partialTicks, tileEntity.getPrevTicksLookingAt(), tileEntity.getTicksLookingAt()) / tileEntity.getMaxTicksLookingAt();
            animationType.applyAnimation(matrixStack, openingProgress);
        }
    }

    public boolean shouldBeRendered(T tileEntity, float partialTicks) {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if(player != null) {
            // Both conditions must hold; with no client player the method returns false below.
            return tileEntity.func_174877_v().equals(clientFocusedPos) && player.func_225608_bj_();
        }
        return false;
    }

    public AnimatedOpeningHoloGui<T> setAnimationType(EnumAnimationType animationType) {
        this.animationType = animationType;
        return this;
    }

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        // Only the end phase of the local player's own tick writes the shared position, so ticks
        // for other players leave it unchanged.
        if(event.phase == TickEvent.Phase.END && event.player == Minecraft.func_71410_x().field_71439_g) {
            clientFocusedPos = EntityHelper.getLookingAt(event.player, EntityHelper.getDefaultPlayerReachDistance(event.player), 0.0F);
        }
    }

    /**
     * Each constant wraps a lambda taking the stack and the progress; at progress 0.45, VERTICAL
     * passes (1, 0.45, 1) to func_227862_a_, HORIZONTAL passes (0.45, 1, 0.45) and
     * HORIZONTAL_AND_VERTICAL passes 0.45 three times.
     */
    public enum EnumAnimationType {
        NONE((matrixStack, animationProgress) -> {
        }),
        VERTICAL((matrixStack, animationProgress) -> matrixStack.func_227862_a_(1.0F, animationProgress, 1.0F)),
        HORIZONTAL((matrixStack, animationProgress) -> matrixStack.func_227862_a_(animationProgress, 1.0F, animationProgress)),
        HORIZONTAL_AND_VERTICAL((matrixStack, animationProgress) -> matrixStack.func_227862_a_(animationProgress, animationProgress, animationProgress));
        private final BiConsumer<MatrixStack, Float> animation;

        EnumAnimationType(BiConsumer<MatrixStack, Float> animation) {
            this.animation = animation;
        }

        public void applyAnimation(MatrixStack matrixStack, float animationProgress) {
            this.animation.accept(matrixStack, animationProgress);
        }
    }
}
