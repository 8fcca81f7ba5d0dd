// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.text.ITextComponent;

/**
 * Text drawing without a font texture: every character counts 6 pixels wide (the width of most
 * characters of the vanilla font), lines are 9 pixels high, and nothing is drawn.
 */
public class FontRenderer {
    private static final int CHAR_WIDTH = 6;

    /** Line height. */
    public final int field_78288_b = 9;

    /** Width of a text component in pixels. */
    public int func_238414_a_(ITextComponent text) {
        String s = text.getString();
        return s == null ? 0 : s.length() * CHAR_WIDTH;
    }

    /** Draws a text component with shadow; returns the x after it. */
    public int func_243248_b(MatrixStack matrixStack, ITextComponent text, float x, float y, int color) {
        return (int) x + func_238414_a_(text);
    }

    /** Draws a text component into a buffer with a transform; returns the x after it. */
    public int func_243247_a(ITextComponent text, float x, float y, int color, boolean dropShadow, Matrix4f matrix, IRenderTypeBuffer buffer, boolean transparent, int backgroundColor, int packedLight) {
        return (int) x + func_238414_a_(text);
    }
}
