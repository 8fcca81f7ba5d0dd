/*
 * Shows a single item and its count as a small hologram centred in the tile's block, turned with
 * the block's orientation. The supplied function is asked on every frame for the item and count to
 * show, and a null result or air draws nothing. It inherits the sneak-and-look opening animation
 * but never accepts interaction. Two empty hooks let subclasses shift the count text or the item.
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
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;

import org.jetbrains.annotations.Nullable;

/**
 * Holographic GUI that renders the given item together with its count
 *
 * @param <T> the tile entity class which has the model
 */
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class ItemStackHoloGui<T extends TileEntity> extends AnimatedOpeningHoloGui<T> {

    /**
     * Called with the tile each frame; it may return null, which hides the foreground.
     */
    private final Function<T, Tuple<Item, Integer>> itemStackFunction;

    public ItemStackHoloGui( Function<T, Tuple<Item, Integer>> itemStackFunction) {
        // A 16 by 16 pixel area three quarters of a block wide, placed at the block's centre by
        // the relative position below.
        super(0.75f, 0.75f, 16, 16);
        this.itemStackFunction = itemStackFunction;
        setRelativePos(0.5D, 0.5D, 0.5D);
    }

    @Override
    protected void modifyMatrixStack(T t, MatrixStack ms, float partialTicks) {
        // Moves the display 0.7 forward and scales it by the current block size on all three axes,
        // before the parent applies the opening depth scale.
        ms.func_227861_a_(0, 0, 0.7D);
        ms.func_227862_a_(widthBlocks, heightBlocks, widthBlocks);
        super.modifyMatrixStack(t, ms, partialTicks);

    }

    @Override
    protected Vec2f getRotation(T t, Vector3d relativePos, float partialTicks) {
        // Adds a yaw opposite to the block's orientation to the constant rotation, so the display
        // turns with the block.
        return constRotation.add(0, -BasicHelper.getRotationFromRotation(OrientableBlock.getRotationFromState(t.func_195044_w())));
    }

    /**
     * Empty hook called between its own push and pop, so any transform applied here affects only
     * the item.
     */
    protected void modifyItemPosition(MatrixStack matrixStack, Tuple<Item, Integer> itemStack) {
    }

    /**
     * Empty hook called between its own push and pop, so any transform applied here affects only
     * the count text.
     */
    protected void modifyCountPosition(MatrixStack matrixStack, Tuple<Item, Integer> itemStack) {
    }

    @Override
    @MethodsReturnNonnullByDefault
    @ParametersAreNonnullByDefault
    protected void renderForeground(T t, MatrixStack ms, IRenderTypeBuffer source, int combinedLightIn, float partialTicks) {
        Tuple<Item, Integer> tuple = itemStackFunction.apply(t);
        if (tuple != null && tuple.func_76341_a() != Items.field_190931_a) {
            //Render Item quantity
            ms.func_227860_a_();
            // Moves the count slightly forward so it sits in front of the item.
            ms.func_227861_a_(0, 0, 0.05D);
            modifyCountPosition(ms, tuple);
            // Shifts the text left for longer numbers: a one-digit count starts at x 15 and two or
            // more digits start at x 12 (5 at 15, 32 at 12), drawn at y 14.5 with scale 0.6.
            renderText(new StringTextComponent(Integer.toString(tuple.func_76340_b())), ms, source, tuple.func_76340_b() > 9 ? 12 : 15, 15 - 0.5f, 0.6f, combinedLightIn);
            ms.func_227865_b_();
            //Render Item
            ms.func_227860_a_();
            // Offsets by half the width and minus half the height to centre the item in the area.
            ms.func_227861_a_(widthBlocks / 2, -heightBlocks / 2, 0D);
            modifyItemPosition(ms, tuple);
            // Flipping x and z is a half turn about the y axis, applied before the item is drawn
            // with the FIXED transform and no overlay.
            ms.func_227862_a_(-1, 1, -1);
            // A fresh stack of count one is built from the item, so the shown count comes only
            // from the text above.
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(new ItemStack(tuple.func_76341_a()), ItemCameraTransforms.TransformType.FIXED, combinedLightIn, OverlayTexture.field_229196_a_, ms, source);
            ms.func_227865_b_();

        }
    }

    @Override
    protected boolean isInteractionPossible(T t, @Nullable PlayerEntity playerEntity) {
        // Always false, so the display only shows and never reacts to input.
        return false;
    }
}
