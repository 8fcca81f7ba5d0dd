/*
 * Extends HoloGui with an opening and closing animation tied to whether the client player is
 * focused on the tile entity. A static player-tick handler stores the block position the client
 * player is looking at, and every instance shares it. shouldBeRendered compares each tile entity's
 * position with that stored position. Each render call moves a per-instance counter one step up or
 * down and skips drawing when the counter is zero. modifyMatrixStack turns the counter into a
 * fraction that the chosen EnumAnimationType applies to the matrix stack.
 */
package com.github.gardelio.lyonheart.client.gui.holo_gui;

import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.function.BiConsumer;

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

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class AnimatedOpeningHoloGui<T extends TileEntity> extends HoloGui<T>
{
    private EnumAnimationType animationType = EnumAnimationType.NONE;
    /**
     * Shared by all instances and written by onTick; when it is null, no tile entity position
     * equals it, so every GUI closes.
     */
    protected static BlockPos clientFocusedPos = null;
    
    private int animationProgress;
    private int prevAnimationProgress;
    /**
     * Steps needed to open fully; progress 0 means closed and not drawn.
     */
    private int animationTime = 10;
    
    public AnimatedOpeningHoloGui(@NotNull ITexture backgroundTexture, int widthBlocks, int heightBlocks)
    {
        super(backgroundTexture, widthBlocks, heightBlocks);
    }
    
    public AnimatedOpeningHoloGui(@NotNull ITexture backgroundTexture, float widthBlocks, float heightBlocks, int widthPixel, int heightPixel)
    {
        super(backgroundTexture, widthBlocks, heightBlocks, widthPixel, heightPixel);
    }
    
    public AnimatedOpeningHoloGui(float widthBlocks, float heightBlocks, int widthPixel, int heightPixel)
    {
        super(widthBlocks, heightBlocks, widthPixel, heightPixel);
    }
    
    @Override
    public void render(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLightIn, float partialTicks)
    {
        // The previous value is saved first so modifyMatrixStack can blend between the last two
        // steps.
        prevAnimationProgress = this.animationProgress;
        // Steps by one per render call, up while shouldBeRendered holds and down otherwise, with 0
        // and animationTime passed as bounds.
        this.animationProgress = MathHelper.func_76125_a(shouldBeRendered(tileEntity, partialTicks) ? this.animationProgress + 1 : this.animationProgress - 1, 0, this.animationTime);
        if(this.animationProgress > 0)
            super.render(tileEntity, matrixStack, buffer, combinedLightIn, partialTicks);
    }
    
    @Override
    protected void modifyMatrixStack(T tileEntity, MatrixStack matrixStack, float partialTicks)
    {
        // Blends prevAnimationProgress toward animationProgress by partialTicks and divides by
        // animationTime, so a blended 5 with the default 10 gives 0.5.
        float openingProgress = MathHelper.func_219799_g(partialTicks, this.prevAnimationProgress, this.animationProgress) / this.animationTime;
        this.animationType.applyAnimation(matrixStack, openingProgress);
    }
    
    public boolean shouldBeRendered(T tileEntity, float partialTicks) 
    {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if(player != null)
            return tileEntity.func_174877_v().equals(clientFocusedPos) && player.func_225608_bj_();
        return false;
    }
    
    public AnimatedOpeningHoloGui<T> setAnimationType(EnumAnimationType animationType) 
    {
        this.animationType = animationType;
        return this;
    }
    
    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event)
    {
        // Runs only at the end of the tick and only for the client's own player, so other players'
        // ticks do not move the focus.
        if(event.phase == TickEvent.Phase.END && event.player == Minecraft.func_71410_x().field_71439_g)
        {
            AnimatedOpeningHoloGui.clientFocusedPos = EntityHelper.getLookingAt(event.player, EntityHelper.getDefaultPlayerReachDistance(event.player), 0.0f);
        }
    }
     
    /**
     * Each constant holds the matrix-stack change for a given progress fraction. NONE leaves the
     * stack untouched; VERTICAL passes the fraction as the middle factor to func_227862_a_,
     * HORIZONTAL as the first and third, and HORIZONTAL_AND_VERTICAL as all three.
     */
    public enum EnumAnimationType
    {
        NONE ((matrixStack, animationProgress) -> {}),
        VERTICAL ((matrixStack, animationProgress) -> matrixStack.func_227862_a_(1, animationProgress, 1)),
        HORIZONTAL ((matrixStack, animationProgress) -> matrixStack.func_227862_a_(animationProgress, 1, animationProgress)),
        HORIZONTAL_AND_VERTICAL ((matrixStack, animationProgress) -> matrixStack.func_227862_a_(animationProgress, animationProgress, animationProgress));
        
        private final BiConsumer<MatrixStack, Float> animation;
        
        EnumAnimationType(BiConsumer<MatrixStack, Float> animation)
        {
            this.animation = animation;
        }
        
        public void applyAnimation(MatrixStack matrixStack, float animationProgress) 
        {
            this.animation.accept(matrixStack, animationProgress);
        }
    }
}
