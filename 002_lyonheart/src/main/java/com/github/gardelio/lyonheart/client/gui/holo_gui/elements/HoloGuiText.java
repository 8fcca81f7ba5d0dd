/*
 * Draws a line of text in a holo GUI. The element is sized from the text and the scale, and
 * drawing is clipped by an OpenGL clip plane placed a little ahead of the element's transform and
 * facing along a camera-derived direction. Buffered geometry is flushed before the plane is
 * enabled and again before it is disabled, so that the plane applies only to this text.
 */
package com.github.gardelio.lyonheart.client.gui.holo_gui.elements;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.other.Color;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.nio.DoubleBuffer;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector4f;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

@OnlyIn(Dist.CLIENT) @MethodsReturnNonnullByDefault @ParametersAreNonnullByDefault
public class HoloGuiText<T extends TileEntity> extends HoloGuiElement<T> {
    
    protected ITextComponent text;
    protected float scale;
    
    protected Color textColor = Color.WHITE;
    
    public HoloGuiText(HoloGui<T> holoGui, float x, float y, ITextComponent text, float scale) {
        // Width is the value the font renderer returns for the text multiplied by the scale, and
        // height is 9 times the scale: a value of 40 at scale 0.5 gives a box of 20 by 4.5. The
        // size is fixed here and is not updated if the text changes.
        super(holoGui, x, y, Minecraft.func_71410_x().field_71466_p.func_238414_a_(text) * scale, 9 * scale);
        this.text = text;
        this.scale = scale;
    }
    
    public HoloGuiText(HoloGui<T> holoGui, float x, float y, String text, float scale) {
        this(holoGui, x, y, new StringTextComponent(text), scale);
    }
    
    @Override public void render(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, int combinedLight) {
        super.render(tileEntity, matrixStack, renderTypeBuffer, combinedLight);
        // Flushes whatever the base render queued, so the background is drawn before the clip
        // plane is enabled.
        Minecraft.func_71410_x().func_228019_au_().func_228487_b_().func_228461_a_();
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(0.15d, 0d, 0d);
        // The homogeneous origin (0, 0, 0, 1) is transformed by the current matrix after the 0.15
        // offset along x, giving the point the clip plane passes through.
        Vector4f origin = new Vector4f(0f, 0f, 0f, 1f);
        origin.func_229372_a_(matrixStack.func_227866_c_().func_227870_a_());
        matrixStack.func_227865_b_();
        // A unit direction built by rotating (1, 0, 0) through two angles read from the renderer,
        // converted to radians, with the second angle negated.
        Vector3d viewDir = new Vector3d(1d, 0d, 0d)
                .func_178785_b(AdvancedMathHelper.toRadians(Minecraft.func_71410_x().field_71460_t.func_215316_n().func_216778_f()))
                .func_178789_a(AdvancedMathHelper.toRadians(-Minecraft.func_71410_x().field_71460_t.func_215316_n().func_216777_e())).func_72432_b();
        // Clip plane through the shifted origin, facing along the camera direction
        DoubleBuffer clipPlane = BufferUtils.createDoubleBuffer(8).put(new double[] {viewDir.field_72450_a, viewDir.field_72448_b, viewDir.field_72449_c, -new Vector3d(origin.func_195910_a(), origin.func_195913_b(), origin.func_195914_c()).func_72430_b(viewDir)});
        // The buffer holds 8 doubles but only 4 are written; flip sets the limit to 4 and the
        // position to 0, so GL reads exactly the plane equation. With viewDir (1, 0, 0) and origin
        // (2, 0, 0), the plane is (1, 0, 0, -2), and GL keeps only points with x of at least 2.
        clipPlane.flip();
        GL11.glClipPlane(GL11.GL_CLIP_PLANE0, clipPlane);
        GL11.glEnable(GL11.GL_CLIP_PLANE0);
        IRenderTypeBuffer.Impl buffer = Minecraft.func_71410_x().func_228019_au_().func_228487_b_();
        holoGui.renderText(text, matrixStack, buffer, pos.x, pos.y, scale, combinedLight,
                textColor.getRed(), textColor.getGreen(), textColor.getBlue(), Math.round(holoGui.getAlpha()));
        // Flushes the text while the plane is still enabled; disabling the plane first would draw
        // it unclipped.
        buffer.func_228461_a_();
        GL11.glDisable(GL11.GL_CLIP_PLANE0);
    }
    
    protected ITextComponent getText() {
        return text;
    }
    
    public HoloGuiText<T> setColor(int red, int green, int blue) {
        this.textColor = new Color(red, green, blue, 255);
        return this;
    }
    
}
