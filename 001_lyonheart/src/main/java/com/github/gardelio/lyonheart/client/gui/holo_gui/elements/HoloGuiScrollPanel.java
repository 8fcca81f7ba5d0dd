/*
 * A panel that shifts its children up according to a linked scroll bar's thumb position, so that
 * content taller than the panel can be scrolled through. Clip overlap is turned on in the
 * constructor.
 */
package com.github.gardelio.lyonheart.client.gui.holo_gui.elements;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.tileentity.TileEntity;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class HoloGuiScrollPanel<T extends TileEntity> extends HoloGuiPanel<T>
{
	/**
	 * actualScrollHeight keeps the requested content height, while scrollHeight is never less than
	 * the panel's own height.
	 */
	protected float
		scrollHeight,
		actualScrollHeight;
	
	protected HoloGuiScrollBar<T> scrollBar;
	
	public HoloGuiScrollPanel(HoloGui<T> holoGui, float x, float y, float width, float height, float scrollHeight)
	{
		super(holoGui, x, y, width, height);
		updateScrollHeight(scrollHeight);
		setClipOverlap(true);
	}
	
	protected float getScrollPosition(float partialTick)
	{
		return scrollBar != null ? scrollBar.getThumbPosition(partialTick) : 0;
	}
	
	@Override
	public float getChildYOffset()
	{
		// Example: scrollHeight 300, height 100 and the thumb at 0.5 shift the children up by 100.
		// With no scroll bar, or content no taller than the panel, the shift is 0.
		return super.getChildYOffset() - getScrollPosition(holoGui.partialTicks) * (scrollHeight - height);
	}
	
	public HoloGuiScrollPanel<T> setScrollBar(HoloGuiScrollBar<T> scrollBar)
	{
		this.scrollBar = scrollBar;
		return this;
	}
	
	public void updateScrollHeight(float scrollHeight)
	{
		actualScrollHeight = scrollHeight;
		this.scrollHeight = Math.max(height, scrollHeight);
	}
	
	@Override
	public HoloGuiElement<T> setSize(float width, float height)
	{
		super.setSize(width, height);
		// The requested height is applied again so that scrollHeight follows the new panel height.
		updateScrollHeight(actualScrollHeight);
		return this;
	}
}
