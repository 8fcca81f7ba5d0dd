/*
 * Draws a text component at a given scale. The starting width is a value the Minecraft client
 * computes for the text, times scale, and each render then replaces it with the width renderText
 * returns. The height stays at 9 times scale.
 */
package com.github.gardelio.lyonheart.client.gui.holo_gui.elements;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class HoloGuiText<T extends TileEntity> extends HoloGuiElement<T>
{
	protected ITextComponent text;
	protected float scale;
	
	public HoloGuiText(HoloGui<T> holoGui, float x, float y, ITextComponent text, float scale) 
	{
		// The height is 9 * scale, so a scale of 0.5 gives 4.5.
		super(holoGui, x, y, Minecraft.func_71410_x().field_71466_p.func_238414_a_(text) * scale, 9 * scale);
		this.text = text;
		this.scale = scale;
	}
	
	public HoloGuiText(HoloGui<T> holoGui, float x, float y, String text, float scale) 
	{
		// A plain string is wrapped in a StringTextComponent and then handled like any other
		// component.
		this(holoGui, x, y, new StringTextComponent(text), scale);
	}

	@Override
	public void render(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, float partialTick, int combinedLight)
	{
		super.render(tileEntity, matrixStack, renderTypeBuffer, partialTick, combinedLight);
		// Storing renderText's result keeps the element's width matched to the size actually drawn
		// from the first frame on.
		width = holoGui.renderText(text, matrixStack, renderTypeBuffer, getX(), getY(), scale, combinedLight);
	}
	
	protected ITextComponent getText()
	{
		return text;
	}
}
