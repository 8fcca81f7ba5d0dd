/*
 * A vertical scroll bar element: the track is drawn as the background texture and the thumb is
 * drawn on top at a vertical offset kept between 0 and getThumbBottomDist. The constructor
 * registers the bar with the HoloGui for mouse input and ticks. A press on the thumb starts a
 * drag, a press elsewhere on the track jumps the thumb to the cursor, and tick follows the cursor
 * while dragging. Drawing and getThumbPosition both combine prevThumbOffset, currentThumbOffset
 * and partialTick, and subclasses react to moves through onThumbPositionChanged.
 */
package com.github.gardelio.lyonheart.client.gui.holo_gui.elements;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler;
import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import com.github.gardelio.lyonheart.common.util.enums.MouseInteractionKey;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.MathHelper;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class HoloGuiScrollBar<T extends TileEntity> extends HoloGuiElement<T>
{
	protected Vec2f
		thumbTexPos,
		thumbHoverTexPos,
		defaultThumbOffset;
	
	protected int
		thumbWidth,
		thumbHeight;
	
	/**
	 * Offsets are GUI units below defaultThumbOffset.y. prevThumbOffset holds the value from the
	 * last tick, and thumbBottomDist is a gap left below the thumb at the end of the track.
	 */
	protected float
		prevThumbOffset = 0,
		currentThumbOffset = 0,
		thumbBottomDist;

	protected boolean isThumbMoving = false;
	
	/**
	 * The cursor position at the last drag step, so each tick moves the thumb only by the change
	 * since then.
	 */
	protected Vec2f lastCursorPos;
	
	public HoloGuiScrollBar(HoloGui<T> holoGui, float x, float y, float width, float height, int trackTexX, int trackTexY, int thumbTexX, int thumbTexY, int thumbWidth, int thumbHeight, int defaultRelThumbX, int defaultRelThumbY, int thumbBottomDist)
	{
		super(holoGui, x, y, width, height);
		thumbTexPos = new Vec2f(thumbTexX, thumbTexY);
		defaultThumbOffset = new Vec2f(defaultRelThumbX, defaultRelThumbY);
		this.thumbWidth = thumbWidth;
		this.thumbHeight = thumbHeight;
		this.thumbBottomDist = thumbBottomDist;
		setRenderBackground(true);
		setBackgroundPos(trackTexX, trackTexY);
		this.holoGui.addMouseInputListener(this);
		this.holoGui.addTickListener(this);
	}
	
	@Override
	public void render(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, float partialTick, int combinedLight)
	{
		super.render(tileEntity, matrixStack, renderTypeBuffer, partialTick, combinedLight);
		// FOREGROUND_OFFSET moves the drawing forward so the thumb lies in front of the track
		// background.
		matrixStack.func_227861_a_(0, 0, HoloGui.FOREGROUND_OFFSET);
		holoGui.renderInHoloGui(
				null, 
				matrixStack, 
				renderTypeBuffer, 
				new Vec2f(
						getX() + defaultThumbOffset.x, 
						getY() + defaultThumbOffset.y + MathHelper.func_219799_g(partialTick, prevThumbOffset, currentThumbOffset)
				), 
				thumbWidth, 
				thumbHeight, 
				getThumbTexPos(), 
				thumbWidth, 
				thumbHeight, 
				combinedLight
		);
	}
	
	@Override
	public boolean onMouseInput(T tileEntity, MouseInteractionKey key, KeyState state, Vec2f cursorPos)
	{
		// Only the initial press of USE does anything, and the method returns false in every case.
		// A press on the track but not on the thumb centres the thumb on the cursor: with getY()
		// 10, cursor y 50 and thumbHeight 8, the offset becomes 36 before being limited to the
		// range 0 to getThumbBottomDist().
		if(key == MouseInteractionKey.USE && state == KeyState.INITIAL_PRESS)
			if(isCursorInside(getX() + defaultThumbOffset.x, getY() + defaultThumbOffset.y + currentThumbOffset, thumbWidth, thumbHeight, holoGui.cursorPos))
			{
				isThumbMoving = true;
				lastCursorPos = cursorPos;
			}else if(isCursorInside(cursorPos))
			{
				float oldThumbOffset = currentThumbOffset;
				currentThumbOffset = MathHelper.func_76131_a(cursorPos.y - getY() - thumbHeight / 2F, 0, getThumbBottomDist());
				onThumbPositionChanged(oldThumbOffset, currentThumbOffset);
			}
		return false;
	}
	
	@Override
	public void tick(T tileEntity)
	{
		// The old offset is saved before any change, so render and getThumbPosition can span last
		// tick's position and this one.
		prevThumbOffset = currentThumbOffset;
		
		// The drag ends when the interact key is up or a higher layer holds focus.
		if(LyonheartClientInputHandler.KEY_USE_INTERACT_WITH_HOLO_GUI.getKeyState().isUp() || getZLayer() < holoGui.focusedLayer)
			isThumbMoving = false;
		
		if(isThumbMoving && holoGui.cursorPos != HoloGui.CURSOR_NOT_SET)
		{
			// Example: offset 20 and a cursor moving from y 100 to 106 give 26, which is then
			// limited to the allowed range.
			currentThumbOffset = MathHelper.func_76131_a(currentThumbOffset + holoGui.cursorPos.y - lastCursorPos.y, 0, getThumbBottomDist());
			
			lastCursorPos = holoGui.cursorPos;
			
			// This fires on every tick while dragging, even when the offset stayed the same.
			onThumbPositionChanged(prevThumbOffset, currentThumbOffset);
		}
	}
	
	protected void onThumbPositionChanged(float oldPosition, float newPosition) {}
	
	public float getThumbPosition(float partialTick)
	{
		// Gives the thumb position as a fraction of the travel distance, 0 at the top and 1 at the
		// lowest offset.
		return MathHelper.func_219799_g(partialTick, prevThumbOffset, currentThumbOffset) / getThumbBottomDist();
	}
	
	public HoloGuiScrollBar<T> setThumbOffset(float offset)
	{
		float oldThumbOffset = currentThumbOffset;
		currentThumbOffset = MathHelper.func_76131_a(offset, 0, getThumbBottomDist());
		// Setting prev equal to current places the thumb at once, with no partial-tick movement
		// from its old spot.
		prevThumbOffset = currentThumbOffset;
		onThumbPositionChanged(oldThumbOffset, currentThumbOffset);
		return this;
	}
	
	protected Vec2f getThumbTexPos()
	{
		// The hover texture is used only when no higher layer has focus, a hover texture was set
		// and the cursor is over the thumb.
		return 
				getZLayer() < holoGui.focusedLayer || 
				thumbHoverTexPos == null || 
				!isCursorInside(getX() + defaultThumbOffset.x, getY() + defaultThumbOffset.y + currentThumbOffset, thumbWidth, thumbHeight, holoGui.cursorPos) ?
						thumbTexPos :
						thumbHoverTexPos;
	}
	
	public HoloGuiScrollBar<T> setThumbHoverTexPos(int x, int y)
	{
		thumbHoverTexPos = new Vec2f(x, y);
		return this;
	}
	
	protected float getThumbBottomDist()
	{
		// Example: height 100, defaultThumbOffset.y 2, thumbHeight 15 and thumbBottomDist 3 give a
		// travel of 80.
		return height - defaultThumbOffset.y - thumbHeight - thumbBottomDist;
	}
	
	public float getCurrentThumbOffset()
	{
		return currentThumbOffset;
	}
	
	@Override
	public HoloGuiElement<T> setSize(float width, float height)
	{
		super.setSize(width, height);
		// A new height changes the travel distance, so the current offset is limited again to the
		// new range.
		setThumbOffset(currentThumbOffset);
		return this;
	}
}
