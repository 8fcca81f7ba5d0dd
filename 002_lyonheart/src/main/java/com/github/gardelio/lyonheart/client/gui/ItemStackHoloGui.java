/*
 * Shows one item model and a count number on an animated panel with no background texture. Each
 * frame, the item and count come from a function applied to the tile entity. The panel is anchored
 * at the block centre with size 0.75, and its constant yaw is offset by the rotation read from the
 * block state. Subclasses can move the count and the item through modifyCountPosition and
 * modifyItemPosition.
 */
package com.github.gardelio.lyonheart.client.gui;

import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.util.helper.BasicHelper;
import com.github.gardelio.lyonheart.common.util.interfaces.ITileEntityWithAnimatedHoloGui;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.function.Function;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Tuple;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(value = Dist.CLIENT)
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class ItemStackHoloGui<T extends TileEntity & ITileEntityWithAnimatedHoloGui> extends AnimatedOpeningHoloGui<T> {
    /**
     * May return null or AIR, and then the foreground draws nothing.
     */
    private final Function<T, Tuple<Item, Integer>> itemStackFunction;

    public ItemStackHoloGui(Function<T, Tuple<Item, Integer>> itemStackFunction) {
        super(null);
        this.itemStackFunction = itemStackFunction;
        this.setRelativePos(0.5D, 0.5D, 0.5D);
        // With the null texture, the cutout is zero, so the pixel ratios stay 16 after this call.
        this.setSize(0.75f, 0.75f);
    }

    @Override
    protected void modifyMatrixStack(T tileEntity, MatrixStack matrixStack, float partialTicks, boolean wasRotated) {
        if(wasRotated) {
            // After rotation, the panel moves 0.7 along z and is scaled by width on x and z and by
            // height on y. The parent then applies the opening animation on top.
            matrixStack.func_227861_a_(0.0D, 0.0D, 0.7d);
            matrixStack.func_227862_a_(this.width, this.height, this.width);
        }
        super.modifyMatrixStack(tileEntity, matrixStack, partialTicks, wasRotated);
    }

    @Override
    public Vec2f getConstantRotation(T tileEntity) {
        BlockState state = tileEntity.func_195044_w();
        // Subtracts the block's orientation from the constant yaw, so the panel turns with the
        // block.
        return new Vec2f(this.constantPitch, this.constantYaw - BasicHelper.getRotationFromRotation(OrientableBlock.getRotationFromState(state)));
    }

    @SuppressWarnings("unused")
    protected void modifyItemPosition(MatrixStack matrixStack, Tuple<Item, Integer> tuple) {
    }

    @SuppressWarnings("unused")
    protected void modifyCountPosition(MatrixStack matrixStack, Tuple<Item, Integer> tuple) {
    }

    @MethodsReturnNonnullByDefault
    @ParametersAreNonnullByDefault
    @Override
    protected void renderForeground(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLightIn, float partialTicks) {
        Tuple<Item, Integer> tuple = this.itemStackFunction.apply(tileEntity);
        // A null tuple or an AIR item skips both the count and the item.
        if(tuple != null && tuple.func_76341_a() != Items.field_190931_a) {
            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(0.0D, 0.0D, 0.05D);
            this.modifyCountPosition(matrixStack, tuple);
            // Counts above 9 start at x 8 instead of 11, leaving room for the second digit; the
            // text is white, fully opaque and drawn at scale 0.6.
            this.renderText(new StringTextComponent(Integer.toString(tuple.func_76340_b())), matrixStack, buffer, tuple.func_76340_b() > 9 ? 8.0F : 11.0F, -5.5F, 0.6F, combinedLightIn,
                    255, 255, 255, 255);
            matrixStack.func_227865_b_();
            matrixStack.func_227860_a_();
            // Half the width and height cancel the parent's centring offset, putting the item back
            // on the panel's anchor.
            matrixStack.func_227861_a_(this.width / 2.0D, this.height / 2.0D, 0.0D);
            this.modifyItemPosition(matrixStack, tuple);
            // Passes -1 for x and z to func_227862_a_ before the model is drawn.
            matrixStack.func_227862_a_(-1.0F, 1.0F, -1.0F);
            // The ItemStack is built from the item alone, so the tuple's count does not reach the
            // model renderer.
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(new ItemStack(tuple.func_76341_a()), ItemCameraTransforms.TransformType.FIXED, combinedLightIn, OverlayTexture.field_229196_a_, matrixStack, buffer);
            matrixStack.func_227865_b_();
        }
    }
}
