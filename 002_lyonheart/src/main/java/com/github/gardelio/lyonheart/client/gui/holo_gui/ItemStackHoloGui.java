/*
 * Shows an item model and its count on a small 16 pixel, 0.75 block panel placed at the block's
 * centre. The item and count come from a function of the tile entity on each frame. The panel
 * rotation ignores the player and follows the block's orientation state. Two empty hooks let
 * subclasses shift the item and the count separately.
 */
package com.github.gardelio.lyonheart.client.gui.holo_gui;

import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.util.helper.BasicHelper;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.function.Function;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class ItemStackHoloGui<T extends TileEntity> extends AnimatedOpeningHoloGui<T> {
    /**
     * Supplies the item and the count to show. A null result, or air, hides both.
     */
    private final Function<T, Tuple<Item, Integer>> itemStackFunction;

    public ItemStackHoloGui(Function<T, Tuple<Item, Integer>> itemStackFunction) {
        super(0.75f, 0.75f, 16, 16);
        this.itemStackFunction = itemStackFunction;
        this.setRelativePos(0.5d, 0.5d, 0.5d);
    }

    @Override
    protected void modifyMatrixStack(T tileEntity, MatrixStack matrixStack, float partialTicks) {
        // Moves the panel 0.7 along its own depth before the scale, which then also scales the
        // corner offset, background and text that follow.
        matrixStack.func_227861_a_(0d, 0d, 0.7d);

        matrixStack.func_227862_a_(this.widthBlocks, this.heightBlocks, this.widthBlocks);

        super.modifyMatrixStack(tileEntity, matrixStack, partialTicks);
    }

    @Override
    protected Vec2f getRotation(T tileEntity, Vector3d relativePos, float partialTicks) {
        // Ignores the player: yaw is the constant yaw minus the angle derived from the block's
        // orientation, and pitch stays constant.
        return this.constRotation.add(0f, -BasicHelper.getRotationFromRotation(OrientableBlock.getRotationFromState(tileEntity.func_195044_w())));
    }

    protected void modifyItemPosition(MatrixStack matrixStack, Tuple<Item, Integer> tuple) {}

    protected void modifyCountPosition(MatrixStack matrixStack, Tuple<Item, Integer> tuple) {}

    @Override
    @MethodsReturnNonnullByDefault
    @ParametersAreNonnullByDefault
    protected void renderForeground(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLightIn, float partialTicks) {
        Tuple<Item, Integer> tuple = this.itemStackFunction.apply(tileEntity);
        if (tuple != null && tuple.func_76341_a() != Items.field_190931_a) {
            matrixStack.func_227860_a_();

            // Lifts the count 0.05 in front of the panel and keeps this in its own push/pop so it
            // does not affect the item.
            matrixStack.func_227861_a_(0d, 0d, 0.05d);
            this.modifyCountPosition(matrixStack, tuple);
            // Counts above 9 start at pixel 12 instead of 15, so wider numbers keep the text near
            // the right edge. The text is white and opaque at 0.6 scale.
            renderText(new StringTextComponent(Integer.toString(tuple.func_76340_b())), matrixStack, buffer, tuple.func_76340_b() > 9 ? 12f : 15f, 14.5f, 0.6f, combinedLightIn, 255, 255, 255, 255);

            matrixStack.func_227865_b_();
            matrixStack.func_227860_a_();

            // Moves from the top-left corner to the panel centre so the item model is centred
            // there.
            matrixStack.func_227861_a_(this.widthBlocks / 2D, -this.heightBlocks / 2D, 0D);
            modifyItemPosition(matrixStack, tuple);
            // Negating x and z turns the model half a turn around the vertical axis.
            matrixStack.func_227862_a_(-1F, 1, -1F);
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(new ItemStack((IItemProvider) tuple.func_76341_a()), ItemCameraTransforms.TransformType.FIXED, combinedLightIn, OverlayTexture.field_229196_a_, matrixStack, buffer);

            matrixStack.func_227865_b_();
        }
    }
}
