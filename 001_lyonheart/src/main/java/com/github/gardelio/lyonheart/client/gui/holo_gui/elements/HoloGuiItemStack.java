/*
 * Draws one item stack inside a HoloGui as a square element whose side is 16 times the scale, and
 * can also draw the stack's count and use a value taken from the stack as the tooltip. render
 * first lets the base element draw, then places and sizes the item model in block units, using the
 * GUI's pixel-per-block ratios, and then overlays the count text when enabled. The two setters
 * return this so they can be chained after construction.
 */
package com.github.gardelio.lyonheart.client.gui.holo_gui.elements;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Collection;
import java.util.Collections;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

import org.jetbrains.annotations.Nullable;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class HoloGuiItemStack<T extends TileEntity> extends HoloGuiElement<T>
{
	protected ItemStack stackToRender;
	protected float scale;
	protected boolean useHoverNameAsTooltip = false;
	protected boolean renderCount = false;
	
	public HoloGuiItemStack(HoloGui<T> holoGui, float x, float y, ItemStack stackToRender, float scale)
	{
		// The footprint is 16 times scale on each side, so a scale of 2 gives a 32 by 32 element.
		super(
				holoGui, 
				x, 
				y, 
				16 * scale, 
				16 * scale
		);
		
		this.stackToRender = stackToRender;
		this.scale = scale;
	}
	
	@Override
	public void render(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, float partialTick, int combinedLight)
	{
		// Position, scale and stack are read through getters rather than fields, so a subclass
		// that overrides getScale or getStackToRender changes what is drawn.
		float
			x = getX(),
			y = getY(),
			scale = getScale();
		
		ItemStack stackToRender = getStackToRender();
		
		super.render(tileEntity, matrixStack, renderTypeBuffer, partialTick, combinedLight);
		
		matrixStack.func_227860_a_();
		// The arguments are the element's centre converted from GUI pixels to block units, for
		// example x 0, width 32 and pixelPerBlockX 16 give 1. The y value is negated, so a larger
		// GUI y maps to a lower position.
		matrixStack.func_227861_a_(
				(x + width / 2) / holoGui.pixelPerBlockX, 
				-(y + height / 2) / holoGui.pixelPerBlockY, 
				0
		);
		
		// The 16 * scale extent is divided by the same ratios so the model spans exactly the
		// element's footprint, while the third factor is only 0.01.
		matrixStack.func_227862_a_(
				16 * scale / holoGui.pixelPerBlockX, 
				16 * scale / holoGui.pixelPerBlockY, 
				0.01F
		);
		
		// The item is written to a buffer taken from the Minecraft instance rather than to
		// renderTypeBuffer, and the call on bufferImpl after drawing comes before the count text
		// is drawn.
		@SuppressWarnings("deprecation")
		IRenderTypeBuffer.Impl bufferImpl = Minecraft.func_71410_x().func_228019_au_().func_228487_b_();
		
		RenderHelper.func_227783_c_();

		Minecraft.func_71410_x().func_175599_af().func_229110_a_(
				stackToRender,
				ItemCameraTransforms.TransformType.GUI, 
				combinedLight,
				OverlayTexture.field_229196_a_, 
				matrixStack, 
				bufferImpl
		);
		
		bufferImpl.func_228461_a_();
		
		matrixStack.func_227865_b_();
		
		// A count appears only when enabled and above 1, so a single item never shows a number.
		if(renderCount && stackToRender.func_190916_E() > 1)
		{
			matrixStack.func_227860_a_();
			// The small 0.005 offset keeps the count apart from the item along the third axis.
			matrixStack.func_227861_a_(0, 0, 0.005F);
			String text = Integer.toString(stackToRender.func_190916_E());
			// The text is right-aligned by assuming 5 units per character: a count of 12 has
			// length 2 and starts at x + 7 * scale, and 5 starts at x + 12 * scale. It sits 10.5 *
			// scale down at three quarters of the scale.
			holoGui.renderText(
					new StringTextComponent(text), 
					matrixStack, 
					renderTypeBuffer, 
					x + (17 - text.length() * 5) * scale,  
					y + 10.5f * scale, 
					scale * 0.75f,
					combinedLight
			);
			matrixStack.func_227865_b_();
		}
	}
	
	public HoloGuiItemStack<T> setTooltipToHoverName()
	{
		useHoverNameAsTooltip = true;
		return this;
	}
	
	public HoloGuiItemStack<T> setRenderCount(boolean renderCount)
	{
		this.renderCount = renderCount;
		return this;
	}
	/**
	 * Once setTooltipToHoverName has been called, the tooltip is one entry taken from the current
	 * stack; otherwise the base element decides, and that result may be null.
	 */
	@SuppressWarnings("null")
	@Override
	@Nullable
	protected Collection<ITextComponent> getTooltip(T tileEntity)
	{
		return useHoverNameAsTooltip ?
				Collections.singleton(getStackToRender().func_200301_q()) :
				super.getTooltip(tileEntity);
	}
	
	protected ItemStack getStackToRender()
	{
		return stackToRender;
	}
	
	protected float getScale()
	{
		return scale;
	}
}
