/*
 * Base for holo GUI elements: holds a rectangle in GUI coordinates, visibility and interaction
 * flags, and an optional background texture region that switches to a hover region while the
 * HoloGui cursor is inside the rectangle. Elements opt in to ticks or mouse input by adding
 * themselves to the HoloGui's listener lists. Setters return this so that calls can be chained.
 */
package com.github.gardelio.lyonheart.client.gui.holo_gui.elements;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import com.github.gardelio.lyonheart.common.util.enums.MouseInteractionKey;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT) @MethodsReturnNonnullByDefault @ParametersAreNonnullByDefault
public abstract class HoloGuiElement<T extends TileEntity> implements HoloGui.IHoloGuiTickListener<T>, HoloGui.IHoloGuiMouseInputListener<T> {
    
    protected final HoloGui<T> holoGui;
    
    protected Vec2f pos;
    protected float width;
    protected float height;
    
    protected boolean interactionPossible = true;
    protected boolean visible = true;
    
    protected boolean shouldRenderBackground = false;
    protected ITexture backgroundTexture;
    protected Vec2f backgroundPos = Vec2f.ZERO;
    /**
     * Null means no hover variant, and getBackgroundPos then always returns backgroundPos.
     */
    protected Vec2f hoverBackgroundPos;
    
    public HoloGuiElement(HoloGui<T> holoGui, float x, float y, float width, float height) {
        this.holoGui = holoGui;
        this.pos = new Vec2f(x, y);
        this.width = width;
        this.height = height;
    }
    
    public void render(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, int combinedLight) {
        // The element's width and height serve both as the drawn size and as the size of the
        // texture region read at getBackgroundPos.
        if(shouldRenderBackground) holoGui.renderInHoloGui(backgroundTexture, matrixStack, renderTypeBuffer, pos, width, height, getBackgroundPos(tileEntity), width, height, combinedLight);
    }
    
    @Override
    public void tick(T tileEntity) {
    
    }
    
    @Override
    public boolean onMouseInput(T tileEntity, MouseInteractionKey key, KeyState state, Vec2f cursorPos) {
        return false;
    }
    
    protected boolean isCursorInside(Vec2f cursorPos) {
        // Bounds are inclusive on every edge: with pos (10, 20), width 30 and height 10, a cursor
        // at (40, 30) counts as inside and one at (40.1, 30) does not.
        return cursorPos.x >= pos.x && cursorPos.x <= pos.x + width && cursorPos.y >= pos.y && cursorPos.y <= pos.y + height;
    }
    
    /**
     * The contains check keeps repeated calls from adding the element twice. When called from a
     * constructor, the element is already in the list before any subclass constructor body runs.
     */
    protected void listenToTick() {
        if(!holoGui.tickListeners.contains(this)) holoGui.tickListeners.add(this);
    }
    
    protected void listenToMouseInput() {
        if(!holoGui.mouseInputListeners.contains(this)) holoGui.mouseInputListeners.add(this);
    }
    
    @Override
    public boolean isInteractionPossible() {
        // A hidden element reports no interaction even when interactionPossible is true.
        return this.interactionPossible && isVisible();
    }
    
    public HoloGuiElement<T> setInteractionPossible(boolean interactionPossible) {
        this.interactionPossible = interactionPossible;
        return this;
    }
    
    public boolean isVisible() {
        return this.visible;
    }
    
    public HoloGuiElement<T> setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }
    
    public HoloGuiElement<T> setRenderBackground(boolean shouldRenderBackground) {
        this.shouldRenderBackground = shouldRenderBackground;
        return this;
    }
    
    public HoloGuiElement<T> setBackgroundTexture(ITexture backgroundTexture) {
        this.backgroundTexture = backgroundTexture;
        return this;
    }
    
    protected Vec2f getBackgroundPos(T tileEntity) {
        // Reads the shared HoloGui cursor rather than a passed position, so the hover state
        // follows the last cursor stored there.
        if(hoverBackgroundPos != null && isCursorInside(holoGui.cursorPos)) return hoverBackgroundPos;
        return backgroundPos;
    }
    
    public HoloGuiElement<T> setBackgroundPos(float x, float y) {
        this.backgroundPos = new Vec2f(x, y);
        return this;
    }
    
    public HoloGuiElement<T> setHoverBackgroundPos(float x, float y) {
        this.hoverBackgroundPos = new Vec2f(x, y);
        return this;
    }
    
}
