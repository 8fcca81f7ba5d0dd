/*
 * Base for elements of a holographic GUI, holding a position relative to an optional parent, a
 * size, a z layer, an optional background texture with a hover variant and an optional tooltip.
 * preRender pushes the matrix stack and shifts it by the z layer, render draws the background, and
 * postRender draws the tooltip under the cursor and pops the stack, so the three must run in that
 * order as a pair. Position, layer, visibility and interaction are resolved through the parent
 * chain. The tick and mouse input methods do nothing here; subclasses such as HoloGuiButton
 * register and override them.
 */
package com.github.gardelio.lyonheart.client.gui.holo_gui.elements;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import com.github.gardelio.lyonheart.common.util.enums.MouseInteractionKey;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.other.Tuple;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.text.ITextComponent;

/**
 * The base class for {@link HoloGuiElement}s, comes with optional a background and tooltip functionality
 *
 * @param <T> the tile entity class which has the model
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class HoloGuiElement<T extends TileEntity> implements HoloGui.IHoloGuiTickListener<T>, HoloGui.IHoloGuiMouseInputListener<T> {

    protected final HoloGui<T> holoGui;
    protected HoloGuiElement<T> parent;
    /**
     * Position in GUI pixels, relative to the parent's child offset, or absolute when there is no
     * parent.
     */
    protected Vec2f initialPos;
    protected float width, height;
    /**
     * Size of the texture region; the default -1, or any value not above 0, means the element's
     * own width or height is used.
     */
    protected float texWidth = -1;
    protected float texHeight = -1;
    /**
     * Own layer offset; the effective layer adds those of every ancestor.
     */
    protected int zLayer = 0;

    protected boolean shouldRenderBackground = false;
    @Nullable
    protected ITexture backgroundTexture = null;
    protected Vec2f backgroundPos = Vec2f.ZERO;
    /**
     * Texture coordinates used instead of backgroundPos while hovered; null turns the hover change
     * off.
     */
    protected Vec2f hoverBackgroundPos;

    protected boolean interactionPossible = true, visible = true, clipOverlap = false;
    protected List<ITextComponent> tooltip;

    protected boolean blocksCursor = true;
    public float tooltipScale = 0.5F;

    public HoloGuiElement(HoloGui<T> holoGui, float x, float y, float width, float height) {
        this.holoGui = holoGui;
        this.initialPos = new Vec2f(x, y);
        this.width = width;
        this.height = height;
    }

    public void preRender(T t, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, float partialTick, int combinedLight) {
        matrixStack.func_227860_a_();
        // Pushed here and popped in postRender; each layer moves the element FOREGROUND_OFFSET
        // further along z, so elements on different layers sit at different depths.
        matrixStack.func_227861_a_(0, 0, zLayer * HoloGui.FOREGROUND_OFFSET);
    }

    public void render(T t, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, float partialTick, int combinedLight) {
        if (shouldRenderBackground) {
            // E.g. a 20 by 10 element with texWidth -1 and texHeight 5 samples a 20 by 5 texture
            // region.
            this.holoGui.renderInHoloGui(backgroundTexture, matrixStack, renderTypeBuffer, getPos(), width, height, getBackgroundPos(t), texWidth > 0 ? texWidth : width, texHeight > 0 ? texHeight : height, combinedLight);
        }
    }

    public void postRender(T t, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, float partialTick, int combinedLight) {
        Tuple<Vec2f, Vec2f> curClippedArea = this.holoGui.getCurClippedArea();
        // The tooltip shows only when the element is on or above the focused layer and the cursor
        // lies inside the element, inside the GUI's pixel bounds and, when a clipped area is set,
        // inside that area as well.
        if (getZLayer() >= this.holoGui.focusedLayer && isCursorInside(this.holoGui.cursorPos) && isCursorInside(0, 0, this.holoGui.widthPixel, this.holoGui.heightPixel, this.holoGui.cursorPos) && (curClippedArea == null || isCursorInside(curClippedArea.a.x, curClippedArea.a.y, curClippedArea.b.x, curClippedArea.b.y, this.holoGui.cursorPos))) {
            Collection<ITextComponent> tooltip = getTooltip(t);
            if (tooltip != null) {
                // Lifts the tooltip by half its scaled height: two lines with a 9 pixel font at
                // scale 0.5 give (2 * 9 + 6) * 0.5 / 2 = 6 pixels above the cursor.
                holoGui.renderTooltip(tooltip, matrixStack, renderTypeBuffer, holoGui.cursorPos.x, holoGui.cursorPos.y - ((tooltip.size() * Minecraft.func_71410_x().field_71466_p.field_78288_b + 6) * tooltipScale / 2f), tooltipScale, combinedLight);
            }
        }
        // Pops the entry pushed in preRender, whether or not a tooltip was drawn.
        matrixStack.func_227865_b_();
    }

    @Override
    public void tick(T t) {

    }

    @Override
    public boolean onMouseInput(T t, MouseInteractionKey mouseInteractionKey, KeyState state, Vec2f cursorPos) {
        // Returns false, leaving the input unhandled.
        return false;
    }

    public boolean isCursorInside(Vec2f cursorPos) {
        return isCursorInside(getX(), getY(), width, height, cursorPos);
    }

    public static boolean isCursorInside(float x, float y, float width, float height, Vec2f cursorPos) {
        // Edges count as inside: an element at x 10 with width 5 accepts cursor x from 10 to 15
        // inclusive.
        return cursorPos.x >= x && cursorPos.x <= x + width && cursorPos.y >= y && cursorPos.y <= y + height;
    }

    protected void remove() {
        // Unregisters from both listener lists, so a removed element no longer gets ticks or mouse
        // input.
        this.holoGui.removeMouseInputListener(this);
        this.holoGui.removeTickListener(this);
    }

    public HoloGuiElement<T> setParent(HoloGuiElement<T> parent) {
        // A call that would make the element its own parent is ignored and leaves the current
        // parent in place.
        if (parent != this) {
            this.parent = parent;
        }
        return this;
    }

    @Nullable
    public List<HoloGuiElement<T>> getChildren() {
        // The base element has no children and returns null rather than an empty list.
        return null;
    }

    /*
    * Gets the absolute pixels from the gui.*/
    public float getX() {
        // Adds the parent's child offset, which is the parent's absolute X unless overridden, so
        // offsets build up along the chain: a root at 5, its child at 10 and a grandchild at 3 sit
        // at 5, 15 and 18.
        return initialPos.x + (parent != null ? parent.getChildXOffset() : 0);
    }

    /*
     * Gets the absolute pixels from the gui.*/
    public float getY() {
        return initialPos.y + (parent != null ? parent.getChildYOffset() : 0);
    }

    public Vec2f getPos() {
        return new Vec2f(getX(), getY());
    }

    public HoloGuiElement<T> setPos(float x, float y) {
        this.initialPos = new Vec2f(x, y);
        return this;
    }

    /**
     * Origin that children add to their own position; here it is this element's absolute position.
     */
    public float getChildXOffset() {
        return getX();
    }

    public float getChildYOffset() {
        return getY();
    }

    /*
     * Gets the absolute width from the gui.*/
    public float getWidth() {
        return width;
    }

    /*
     * Gets the absolute height from the gui.*/
    public float getHeight() {
        return height;
    }

    public int getZLayer() {
        // Sums layers up the chain, e.g. layer 1 under a parent on layer 2 gives 3.
        return zLayer + (parent != null ? parent.getZLayer() : 0);
    }

    public HoloGuiElement<T> setSize(float width, float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public HoloGuiElement<T> setTexSize(float texWidth, float texHeight) {
        this.texWidth = texWidth;
        this.texHeight = texHeight;
        return this;
    }

    @Override
    public boolean isInteractionPossible(T t) {
        // Interaction needs the element's own flag, its visibility, and interaction being possible
        // for every ancestor.
        return interactionPossible && isVisible(t) && (parent == null || parent.isInteractionPossible(t));
    }

    public HoloGuiElement<T> setInteractionPossible(boolean interactionPossible) {
        this.interactionPossible = interactionPossible;
        return this;
    }

    public boolean isVisible(T t) {
        // Hidden if it or any ancestor is hidden.
        return visible && (parent == null || parent.isVisible(t));
    }

    public HoloGuiElement<T> setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public HoloGuiElement<T> setRenderBackground(boolean shouldRenderBackground) {
        this.shouldRenderBackground = shouldRenderBackground;
        return this;
    }

    public HoloGuiElement<T> setBackgroundTexture(@Nullable ITexture backgroundTexture) {
        this.backgroundTexture = backgroundTexture;
        return this;
    }

    protected Vec2f getBackgroundPos(T t) {
        // The hover coordinates apply only when they are set, the element is on or above the
        // focused layer and the cursor is inside it.
        return getZLayer() >= holoGui.focusedLayer && hoverBackgroundPos != null && isCursorInside(holoGui.cursorPos) ? hoverBackgroundPos : backgroundPos;
    }

    public HoloGuiElement<T> setBackgroundPos(float x, float y) {
        this.backgroundPos = new Vec2f(x, y);
        return this;
    }

    public HoloGuiElement<T> setHoverBackgroundPos(float x, float y) {
        this.hoverBackgroundPos = new Vec2f(x, y);
        return this;
    }

    public HoloGuiElement<T> resetHoverBackgroundPos() {
        this.hoverBackgroundPos = null;
        return this;
    }

    public boolean shouldClipOverlap() {
        return clipOverlap;
    }

    public HoloGuiElement<T> setClipOverlap(boolean clipOverlap) {
        this.clipOverlap = clipOverlap;
        return this;
    }

    public HoloGuiElement<T> setZLayer(int zLayer) {
        this.zLayer = zLayer;
        return this;
    }

    @Nullable
    protected Collection<ITextComponent> getTooltip(T t) {
        // May be null, which postRender treats as no tooltip; subclasses can override it to build
        // the text from the tile.
        return tooltip;
    }

    public HoloGuiElement<T> setTooltip(@Nullable List<ITextComponent> tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public void setBlocksCursor(boolean blocksCursor) {
        this.blocksCursor = blocksCursor;
    }

    public boolean blocksCursor() {
        return blocksCursor;
    }
}
