/*
 * Draws a flat panel of widgets that floats beside a tile entity in the world, works out where the
 * local player's crosshair lands on it, and passes mouse-key presses and ticks to registered
 * listeners. Each tick and each render first calls calcRenderData, which fills the temporary
 * fields (position, rotation, face axes, cursor in GUI pixels, focused layer) that the other
 * methods read; render clears them again through freeTempData when it finishes. Drawing happens in
 * a matrix stack moved to the panel's top-left corner, where one GUI pixel is 1/pixelPerBlock
 * blocks and GUI y grows downward. Clipping is a stack of rectangles, each turned into four OpenGL
 * clip planes, pushed and popped around elements. Elements and element listeners are kept sorted
 * by descending Z layer.
 */
package com.github.gardelio.lyonheart.client.gui.holo_gui;

import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiElement;
import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.render.renderer.ShapeRenderer;
import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler;
import com.github.gardelio.lyonheart.client.util.handler.QueuedRenderHandler;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.HoloGuiEventMessage;
import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import com.github.gardelio.lyonheart.common.util.enums.MouseInteractionKey;
import com.github.gardelio.lyonheart.common.util.handler.LyonheartConfigHandler;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;
import com.github.gardelio.lyonheart.common.util.other.Triple;
import com.github.gardelio.lyonheart.common.util.other.Tuple;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.nio.DoubleBuffer;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Stack;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.math.vector.Vector4f;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.client.gui.GuiUtils;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Generic over the tile entity type so that elements, listeners and overridable hooks all receive
 * the concrete tile entity they are attached to.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class HoloGui<T extends TileEntity> {
	/**
	 * The four fixed-function clip plane ids, in the same order as the plane buffers stored in
	 * each clippingPlanes entry, so index i of one pairs with index i of the other.
	 */
	protected static final int[] GL_CLIPPING_PLANES = new int[] { GL11.GL_CLIP_PLANE0, GL11.GL_CLIP_PLANE1, GL11.GL_CLIP_PLANE2, GL11.GL_CLIP_PLANE3 };
	/**
	 * Sentinel for "crosshair not on this panel". calcCursorPos returns this exact instance, so
	 * tick can test it with != rather than by value.
	 */
	public static final Vec2f CURSOR_NOT_SET = new Vec2f(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
	/**
	 * Depth step in blocks between Z layers. For example, foregroundZLayer 1 lifts the foreground
	 * by 0.001 blocks so it draws over the background and the elements.
	 */
	public static final float FOREGROUND_OFFSET = 0.001F;
	
	// +----------------+
	// | Render Setting |
	// +----------------+
	protected final ITexture backgroundTexture;
	protected final RenderType backgroundRenderType;
	/**
	 * Only takes effect when a background texture and render type exist, because render checks all
	 * three.
	 */
	protected boolean shouldRenderBackground = true;
	/**
	 * Set from the texture's own size when the texture-only constructor is used.
	 */
	public int widthPixel, heightPixel; //Size of the HoloGui in Gui pixels
	public float widthBlocks, heightBlocks; //Size of the HoloGui in blocks
	/**
	 * Derived once in the constructor and not recomputed if the sizes change later. Example: 256
	 * pixels over 2 blocks gives 128.
	 */
	public float pixelPerBlockX, pixelPerBlockY; //Divide a position in Gui pixels by this to get it in blocks
	protected Vector3d constRelPos = Vector3d.field_186680_a; //Fixed Position in front of the TileEntity in Block Coordinates
	protected Vec2f constRotation = Vec2f.ZERO; //Fixed Rotation in front of the TileEntity, axes not covered by rotationMode are taken from here
	protected EnumRotationMode rotationMode = EnumRotationMode.CONSTANT; //Defines how this HoloGui is being rotated
	protected float alpha = LyonheartConfigHandler.CLIENT.HOLO_GUI_ALPHA.get().floatValue();
	public int foregroundZLayer = 1; // ZLayer of the foreground, each layer is offset by FOREGROUND_OFFSET
	public int tooltipZLayer = 2; // ZLayer of tooltips, each layer is offset by FOREGROUND_OFFSET
	protected List<HoloGuiElement<T>> elements = new LinkedList<>(); //The Elements associated with this HoloGui, can be used for example for buttons
	protected List<IHoloGuiTickListener<T>> tickListeners = new LinkedList<>(); //All TickListeners, should be self-explanatory
	protected List<IHoloGuiMouseInputListener<T>> mouseInputListeners = new LinkedList<>(); //All Listeners that get notified if the player is placing the crosshair over the HoloGui and pressing a mouse key, should be self-explanatory
	
	// +---------------------------+
	// | Temporary data for render |
	// +---------------------------+
    public Vector3d relPosition = Vector3d.field_186680_a; //Calculated relative Position in front of the TileEntity in the world in Block Coordinates
	/**
	 * x is pitch and y is yaw in degrees, matching the order used by render and getRotation.
	 */
	public Vec2f rotation = Vec2f.ZERO; //Calculated rotation from the HoloGui to the player (or constant rotation, depending on rotationMode) in front of the TileEntity
	public Vec2f cursorPos = CURSOR_NOT_SET; //either calculated position of the cursor when looking at this holo gui or CURSOR_NOT_SET
	public Vector3d holoGuiNormal = Vector3d.field_186680_a; //the normal vector of the hologui face
	public Vector3d holoGuiX = Vector3d.field_186680_a; //the x vector of the hologui represented in world coords
	public Vector3d holoGuiY = Vector3d.field_186680_a; //the y vector of the hologui represented in world coords
	/**
	 * Recomputed by calcFocusedLayer on every calcRenderData. It is 0 when the cursor is over no
	 * blocking element.
	 */
	public int focusedLayer; //the layer which is focused - elements with a layer < this shouldn't interact
	/**
	 * Stored during render so that code called from inside the render can read the light and tick
	 * fraction without having them passed in.
	 */
	public int combinedLight = 0;
	public float partialTicks = 0;
	
	// +----------+
	// | Clipping |
	// +----------+
	protected boolean clipOverlap = false;
	/**
	 * Homogeneous point (w = 1). initClipping transforms it into the panel's top-left corner, and
	 * calcPlaneEqu uses it as the origin of every plane.
	 */
	public Vector4f clippingRootPos = new Vector4f(0, 0, 0, 1);
    /**
     * Panel x and y axes rotated into the same space as clippingRootPos. They give the plane
     * normals and the offsets along the panel.
     */
    public Vector3d clippingX = Vector3d.field_186680_a;
    public Vector3d clippingY = Vector3d.field_186680_a;
	/**
	 * Each entry holds the clip rectangle's top-left and size in GUI pixels plus its four plane
	 * equations. A null entry, pushed by pushClippedAreaDisable, means clipping is switched off
	 * until it is popped.
	 */
	public Stack<Triple<Vec2f,Vec2f,DoubleBuffer[]>> clippingPlanes = new Stack<>();

	// +-------------+
	// | Constructor |
	// +-------------+
	
	public HoloGui(@Nullable ITexture backgroundTexture, float widthBlocks, float heightBlocks, int widthPixel, int heightPixel) {
		// A null texture leaves backgroundRenderType null as well. renderBackground is then
		// skipped, and the texture-less renderInHoloGui overloads draw nothing.
		this.backgroundTexture = backgroundTexture;
		this.backgroundRenderType = backgroundTexture != null ? RenderHelper.EnumLyonheartRenderTypes.HOLO_GUI.getRenderType(this.backgroundTexture) : null;
		this.widthBlocks = widthBlocks;
		this.heightBlocks = heightBlocks;
		this.widthPixel = widthPixel;
		this.heightPixel = heightPixel;
		// Float division, because widthBlocks is a float even though widthPixel is an int.
		this.pixelPerBlockX = this.widthPixel/this.widthBlocks;
		this.pixelPerBlockY = this.heightPixel/this.heightBlocks;
	}
	
	/**
	 * Uses the texture's own pixel size as the panel's pixel size, so one GUI pixel maps to one
	 * texel of the background.
	 */
	public HoloGui(@Nonnull ITexture backgroundTexture, float widthBlocks, float heightBlocks) {
		this(backgroundTexture, widthBlocks, heightBlocks, backgroundTexture.getWidth(), backgroundTexture.getHeight());
	}
	
	/**
	 * Panel with no background texture. Only elements and the foreground are drawn.
	 */
	public HoloGui(float widthBlocks, float heightBlocks, int widthPixel, int heightPixel) {
		this(null, widthBlocks, heightBlocks, widthPixel, heightPixel);
	}
	
	// +------------+
	// | Render API |
	// +------------+
	
	public void enqueueRenderInWorld(T tileEntity, MatrixStack matrixStack, int combinedLight, float partialTick) {
		// The caller's stack keeps changing after this returns, so a copy is taken. The deferred
		// render then runs with the transform as it was at enqueue time.
		MatrixStack matrixStackCopy = RenderHelper.getMatrixStackCopy(matrixStack);
		// Defers drawing to the RenderWorldLastEvent pass. The light and partialTick values are
		// captured now, together with the copied stack.
		QueuedRenderHandler.enqueueRender(RenderWorldLastEvent.class, (event) -> this.render(tileEntity, matrixStackCopy, combinedLight, partialTick));
	}
	
	/**
	 * Does nothing when there is no local player, since the rotation and cursor both depend on
	 * one.
	 */
	public void render(T tileEntity, MatrixStack matrixStack, int combinedLight, float partialTicks) {
		if(Minecraft.func_71410_x().field_71439_g != null) {
			IRenderTypeBuffer.Impl buffer = Minecraft.func_71410_x().func_228019_au_().func_228487_b_();
			// Must run before the stack transform, because relPosition and rotation are read right
			// after. It also refreshes the cursor and the focused layer for this frame.
			calcRenderData(tileEntity, partialTicks);
			this.combinedLight = combinedLight;
			this.partialTicks = partialTicks;
			// Everything between this call and the matching call after the block is scoped, so the
			// panel's transforms do not leak into the caller's stack.
			matrixStack.func_227860_a_();
			{
				matrixStack.func_227861_a_(relPosition.field_72450_a, relPosition.field_72448_b, relPosition.field_72449_c); //RelPos
				// Yaw is applied before pitch, so the panel first turns about the vertical axis
				// and then tilts about its own x axis.
				matrixStack.func_227863_a_(new Quaternion(0, rotation.y, 0, true)); //Yaw
				matrixStack.func_227863_a_(new Quaternion(rotation.x, 0, 0, true)); //Pitch
				// Hook for subclasses. It runs after the rotation and before centring, so any
				// extra transform applies about the panel's centre point.
				this.modifyMatrixStack(tileEntity, matrixStack, partialTicks);
				// Moves the origin from the panel centre to its top-left corner, which is where
				// GUI pixel (0,0) lives.
				matrixStack.func_227861_a_(-widthBlocks/2, heightBlocks/2, 0); //Align center
				// Must come after the centring, so that clippingRootPos captures the top-left
				// corner that calcPlaneEqu measures offsets from.
				this.initClipping(matrixStack);
				// Pushed with override so it does not intersect any earlier area. It limits all
				// drawing to the panel's full pixel rectangle.
				if(this.clipOverlap) this.pushClippedArea(0, 0, widthPixel, heightPixel, true);
				if(shouldRenderBackground && backgroundTexture != null && backgroundRenderType != null) renderBackground(tileEntity, matrixStack, buffer, combinedLight, partialTicks);
				this.renderElements(elements, tileEntity, matrixStack, buffer, combinedLight, partialTicks);
				// The foreground is lifted by foregroundZLayer steps. This translation stays
				// inside the scoped block, so it ends with the block.
				matrixStack.func_227861_a_(0, 0, FOREGROUND_OFFSET*this.foregroundZLayer);
				this.renderForeground(tileEntity, matrixStack, buffer, combinedLight, partialTicks);
			}
			matrixStack.func_227865_b_();
			buffer.func_228461_a_();
			// Resets the per-frame data and empties the clip stack, so a later tick or frame
			// cannot see stale cursor or clipping values.
			this.freeTempData();
			// The clip stack may still have had planes enabled, so all four are switched off
			// explicitly before other world rendering continues.
			for(int i = 0; i < 4; i++) GL11.glDisable(GL_CLIPPING_PLANES[i]);
		}
	}
	
	/**
	 * Callers may pass a child list as well as the panel's own elements. The list is expected to
	 * be sorted by descending Z layer, as addElement keeps it.
	 */
	public void renderElements(List<HoloGuiElement<T>> elements, T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, float partialTicks) {
		ListIterator<HoloGuiElement<T>> reverseIt = elements.listIterator(elements.size());
		Minecraft.func_71410_x().func_228019_au_().func_228487_b_().func_228461_a_();
        // Walking backwards draws the lowest Z layer first and the highest last, so higher layers
        // end up on top.
        while(reverseIt.hasPrevious()) { //render in reverse list order
        	HoloGuiElement<T> element = reverseIt.previous();
        	if(element.isVisible(tileEntity)) {
        		boolean shouldPopClippingArea = false;
        		if(element.shouldClipOverlap()) {
            		// Intersected with the current area, so a nested element can never draw
            		// outside its parent's clip rectangle.
            		this.pushClippedArea(element.getX(), element.getY(), element.getWidth(), element.getHeight(), false);
            		shouldPopClippingArea = true;
            	} else {
            		// Elements that do not clip get the current top-of-stack planes re-applied, or
            		// clipping disabled if the stack is empty or its top is null.
            		this.applyClippedArea();
            	}
            	element.preRender(tileEntity, matrixStack, buffer, partialTicks, combinedLight);
            	element.render(tileEntity, matrixStack, buffer, partialTicks, combinedLight);
            	element.postRender(tileEntity, matrixStack, buffer, partialTicks, combinedLight);
            	// Popping only what was pushed keeps the stack balanced per element, so siblings
            	// drawn after this one see the parent's area again.
            	if(shouldPopClippingArea) {
            		this.popClippedArea();
            	}
        	}
        }
	}
	
	  //+------------------------------------------------------+
	  //| The top left corner of the HoloGui is located at 0,0 |
	  //+------------------------------------------------------+
	
    protected void renderBackground(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLightIn, float partialTicks){
    	// Quad from the top-left corner, widthBlocks to the right and heightBlocks down (negative
    	// y), with texture coordinates across the full pixel size.
    	IVertexBuilder vertexBuilder = buffer.getBuffer(this.backgroundRenderType);
		ShapeRenderer.get()
			.shape(new ShapeRenderer.QuadShape(new Vec3f(widthBlocks, 0, 0), new Vec3f(0, -heightBlocks, 0), new Vec2f(widthPixel, 0),    new Vec2f(0, heightPixel)))
			.light(combinedLightIn)
			.alpha(alpha)
			.render(matrixStack, vertexBuilder, true, backgroundTexture);
    }
	
    /**
     * Hook for subclasses. Called last inside render, already offset by foregroundZLayer.
     */
    protected void renderForeground(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLightIn, float partialTicks) { }
    
    /**
     * Default does nothing. Overrides change the transform between the rotation and the top-left
     * centring.
     */
    protected void modifyMatrixStack(T tileEntity, MatrixStack matrixStack, float partialTicks) { }
    
    /**
     * Draws a rectangle given in GUI pixels. A null texture falls back to the panel's background,
     * and nothing is drawn if there is no background either. Example: pos (64,32) with
     * pixelPerBlock 128 places the quad 0.5 blocks right and 0.25 blocks down from the top-left
     * corner.
     */
    public void renderInHoloGui(@Nullable ITexture texture, MatrixStack matrixStack, IRenderTypeBuffer buffer, Vec2f pos, float width, float height, Vec2f texPos, float texWidth, float texHeight, int combinedLightIn) {
    	RenderType renderType = texture != null ? RenderHelper.EnumLyonheartRenderTypes.HOLO_GUI.getRenderType(texture) : this.backgroundRenderType;
    	if(renderType != null) {
    		ShapeRenderer.get()
    			.shape(new ShapeRenderer.QuadShape(new Vec3f(width/this.pixelPerBlockX, 0, 0), new Vec3f(0, -height/this.pixelPerBlockY, 0), new Vec2f(texWidth, 0),    new Vec2f(0, texHeight)))
    			.pos(pos.x/this.pixelPerBlockX, -pos.y/this.pixelPerBlockY, 0)
    			.texPos(texPos)
    			.light(combinedLightIn)
    			.alpha(alpha)
    			.render(matrixStack, buffer.getBuffer(renderType), true, texture != null ? texture : this.backgroundTexture);
    	}
    }
    
    /**
     * The cast picks the nullable-texture overload, so the background texture is used.
     */
    public void renderInHoloGui(MatrixStack matrixStack, IRenderTypeBuffer buffer, Vec2f pos, float width, float height, Vec2f texPos, float texWidth, float texHeight, int combinedLightIn) {
    	this.renderInHoloGui((ITexture)null, matrixStack, buffer, pos, width, height, texPos, texWidth, texHeight, combinedLightIn);
    }
    
    /**
     * Draws the whole texture: the default Vec2f as the texture position and the texture's full
     * pixel size as the texture size.
     */
    public void renderInHoloGui(ITexture texture, MatrixStack matrixStack, IRenderTypeBuffer buffer, Vec2f pos, float width, float height, int combinedLightIn) {
    	this.renderInHoloGui(texture, matrixStack, buffer, pos, width, height, new Vec2f(), texture.getWidth(), texture.getHeight(), combinedLightIn);
    }
    
    /**
     * Returns the drawn width in GUI pixels after scaling, which renderTooltip uses to size its
     * box.
     */
    public float renderText(ITextComponent text, MatrixStack matrixStack, IRenderTypeBuffer buffer, float x, float y, float scale, int combinedLightIn) {
    	// Only the x ratio is used, so text is scaled evenly in both directions even when
    	// pixelPerBlockX and pixelPerBlockY differ.
    	float preScalingFactor = 1/this.pixelPerBlockX;
    	matrixStack.func_227860_a_();
		{
			// Converts pixels to blocks and negates y so text runs downward like the rest of the
			// GUI. Because of this pre-scale, the later translation is in GUI pixels.
			matrixStack.func_227862_a_(preScalingFactor, -preScalingFactor, -1);
			matrixStack.func_227861_a_(x, y, 0); // translate relative
			// The scale is applied after the translation, so x and y place the text in unscaled
			// pixels while the glyphs themselves are scaled.
			matrixStack.func_227862_a_(scale, scale, 1);
			int width = Minecraft.func_71410_x().field_71466_p.func_243247_a(text, 0, 0, 0xf0f0f0, false, matrixStack.func_227866_c_().func_227870_a_(), buffer, false, 0, combinedLightIn);
			// The matching pop comes before the return so the stack stays balanced. The width is
			// computed first.
			matrixStack.func_227865_b_();
			return width*scale;
		}
    }
    
    /**
     * Draws a framed tooltip box with x and y in GUI pixels. Clipping is switched off for the
     * duration, so a tooltip can extend past the panel or an element's area.
     */
    public void renderTooltip(Collection<ITextComponent> textLines, MatrixStack matrixStack, IRenderTypeBuffer buffer, float x, float y, float scale, int combinedLightIn) {
    	this.pushClippedAreaDisable();
    	int lineNum = 0;
    	matrixStack.func_227860_a_();
    	// The text sits one step above tooltipZLayer, over the box background drawn at
    	// tooltipZLayer itself.
    	matrixStack.func_227861_a_(0, 0, (tooltipZLayer+1)*FOREGROUND_OFFSET);
		float maxWidth = 0;
		for (ITextComponent textLine: textLines) {
			// Each line is drawn 3*scale pixels in from the top-left. The widest returned width is
			// kept for sizing the box.
			maxWidth = Math.max(renderText(textLine, matrixStack, buffer, x+3*scale, y+Minecraft.func_71410_x().field_71466_p.field_78288_b*lineNum+3*scale, scale, combinedLightIn), maxWidth);
			lineNum++;
		}
    	matrixStack.func_227865_b_();
		
    	int tooltipX = 0;
		int tooltipY = 0;
		int tooltipTextWidth = Math.round(maxWidth/scale) + 5;
		// One font line height per line plus 4 pixels of padding.
		int tooltipHeight = Minecraft.func_71410_x().field_71466_p.field_78288_b * textLines.size() + 4;
		
		matrixStack.func_227860_a_();
		{
			// Unlike renderText, y is negated here and the scale stays positive, so the box spans
			// from tooltipY down to tooltipY - tooltipHeight in these coordinates.
			matrixStack.func_227861_a_(x/this.pixelPerBlockX, -y/this.pixelPerBlockY, tooltipZLayer*FOREGROUND_OFFSET);
	        matrixStack.func_227862_a_(scale/this.pixelPerBlockX, scale/this.pixelPerBlockY, 1);
	        int borderThickness = 1;
	        // Five rectangles in the same colour form the background: top and bottom strips, left
	        // and right strips, and the inner fill. This leaves corner notches one pixel wide.
	        GuiUtils.drawGradientRect(matrixStack.func_227866_c_().func_227870_a_(), 0, tooltipX + borderThickness, tooltipY, tooltipX + tooltipTextWidth - borderThickness, tooltipY - borderThickness, 0xF0100010, 0xF0100010);
	        GuiUtils.drawGradientRect(matrixStack.func_227866_c_().func_227870_a_(), 0, tooltipX + borderThickness, tooltipY - tooltipHeight + borderThickness, tooltipX + tooltipTextWidth - borderThickness, tooltipY - tooltipHeight, 0xF0100010, 0xF0100010);
	        GuiUtils.drawGradientRect(matrixStack.func_227866_c_().func_227870_a_(), 0, tooltipX, tooltipY - borderThickness, tooltipX + borderThickness, tooltipY - tooltipHeight + borderThickness, 0xF0100010, 0xF0100010);
	        GuiUtils.drawGradientRect(matrixStack.func_227866_c_().func_227870_a_(), 0, tooltipX + tooltipTextWidth - borderThickness, tooltipY - borderThickness, tooltipX + tooltipTextWidth, tooltipY - tooltipHeight + borderThickness, 0xF0100010, 0xF0100010);
	        GuiUtils.drawGradientRect(matrixStack.func_227866_c_().func_227870_a_(), 0, tooltipX + borderThickness, tooltipY - borderThickness, tooltipX + tooltipTextWidth - borderThickness, tooltipY - tooltipHeight + borderThickness, 0xF0100010, 0xF0100010);
	
	        // render border
	        matrixStack.func_227861_a_(0, 0, FOREGROUND_OFFSET);
	        GuiUtils.drawGradientRect(matrixStack.func_227866_c_().func_227870_a_(), 0, tooltipX + borderThickness, tooltipY - borderThickness, tooltipX + tooltipTextWidth - borderThickness, tooltipY - 1 - borderThickness, 0x505000FF, 0x505000FF);
	        GuiUtils.drawGradientRect(matrixStack.func_227866_c_().func_227870_a_(), 0, tooltipX + borderThickness, tooltipY - tooltipHeight + 1 + borderThickness, tooltipX + tooltipTextWidth - borderThickness, tooltipY - tooltipHeight + borderThickness, 0x5028007F, 0x5028007F);
	        // The two side strips use a gradient from the top colour to the bottom colour,
	        // matching the top and bottom strips.
	        GuiUtils.drawGradientRect(matrixStack.func_227866_c_().func_227870_a_(), 0, tooltipX + borderThickness, tooltipY - 1 - borderThickness, tooltipX + 1 + borderThickness, tooltipY - tooltipHeight + 1 + borderThickness, 0x505000FF, 0x5028007F);
	        GuiUtils.drawGradientRect(matrixStack.func_227866_c_().func_227870_a_(), 0, tooltipX + tooltipTextWidth - 1 - borderThickness, tooltipY - 1 - borderThickness, tooltipX + tooltipTextWidth - borderThickness, tooltipY - tooltipHeight + 1 + borderThickness, 0x505000FF, 0x5028007F);
		}
		matrixStack.func_227865_b_();
		
		// Removes the null entry pushed at the start and restores the planes of whatever area was
		// active before.
		this.popClippedArea();
    }
    
    // +--------------+
 	// | Clipping API |
 	// +--------------+
 	
 	protected void initClipping(MatrixStack matrixStack) {
 		// Transforms the homogeneous origin by the current matrix, so clippingRootPos becomes the
 		// panel's top-left corner in the space the clip planes are given in.
 		clippingRootPos.func_229372_a_(matrixStack.func_227866_c_().func_227870_a_());
 		
 		// cameraRotation is built from two axis rotations and then applied to the panel axes
 		// below, so the clip axes are in the same space as clippingRootPos.
 		Quaternion cameraRotation = Vector3f.field_229179_b_.func_229187_a_(Minecraft.func_71410_x().field_71460_t.func_215316_n().func_216777_e());
 		cameraRotation.func_195890_a(Vector3f.field_229181_d_.func_229187_a_(Minecraft.func_71410_x().field_71460_t.func_215316_n().func_216778_f()));
 		Vector3f rotatedAxis = new Vector3f(this.holoGuiX);
 		rotatedAxis.func_214905_a(cameraRotation);
 		clippingX = new Vector3d(rotatedAxis);
 		// Only the y component of holoGuiY is flipped before the rotation, to match the downward
 		// GUI y used by the plane offsets.
 		rotatedAxis = new Vector3f(this.holoGuiY.func_216372_d(1, -1, 1));
 		rotatedAxis.func_214905_a(cameraRotation);
 		clippingY = new Vector3d(rotatedAxis);
 	}
 	
 	/**
 	 * x, y, width and height are in GUI pixels. Unless override is set, the new area is
 	 * intersected with the top one. Example: top area at (10,10) sized 50x40, new area at (30,5)
 	 * sized 100x20; width = min(130,60)-30 = 30, height = min(25,50)-10 = 15, and the origin
 	 * becomes (30,10).
 	 */
 	public void pushClippedArea(float x, float y, float width, float height, boolean overrideCurClippingArea) {
 		Minecraft.func_71410_x().func_228019_au_().func_228487_b_().func_228461_a_();
 		Tuple<Vec2f, Vec2f> curClippedArea = getCurClippedArea();
 		// Skipped when the top entry is null (clipping disabled) or the stack is empty, so the new
 		// area is used exactly as given.
 		if(curClippedArea != null && !overrideCurClippingArea) {
 			// Width and height must be computed before x and y are overwritten, because both use
 			// the original x and y.
 			width = Math.min(x+width, curClippedArea.a.x+curClippedArea.b.x)-Math.max(curClippedArea.a.x, x);
 			height = Math.min(y+height, curClippedArea.a.y+curClippedArea.b.y)-Math.max(curClippedArea.a.y, y);
 			x = Math.max(curClippedArea.a.x, x);
 			y = Math.max(curClippedArea.a.y, y);
 		}
 		// Four planes facing inward. Normal -clippingY at y and normal +clippingY at y+height
 		// bound the vertical range, and plane1 and plane3 do the same for x. OpenGL keeps points
 		// where ax+by+cz+d >= 0.
 		DoubleBuffer plane0 = calcPlaneEqu(0, y, clippingY.func_186678_a(-1));
 		DoubleBuffer plane1 = calcPlaneEqu(x + width, 0, clippingX);
 		DoubleBuffer plane2 = calcPlaneEqu(0, y + height, clippingY);
 		DoubleBuffer plane3 = calcPlaneEqu(x, 0, clippingX.func_186678_a(-1));
 		clippingPlanes.push(new Triple<>(new Vec2f(x, y), new Vec2f(width, height), new DoubleBuffer[] {plane0, plane1, plane2, plane3}));
 		// Applied at once, so the next draw is already clipped to the new top.
 		applyClippedArea();
 	}
 	
 	/**
 	 * Makes the GL state match the top of the stack. Clipping is disabled when the stack is empty
 	 * or its top is null.
 	 */
 	public void applyClippedArea() {
 		Triple<Vec2f, Vec2f, DoubleBuffer[]> clippedArea = !clippingPlanes.empty() ? clippingPlanes.peek() : null;
 		if (clippedArea != null) {
 			for(int i = 0; i < 4; i++) {
 				GL11.glClipPlane(GL_CLIPPING_PLANES[i], clippedArea.c[i]);
 		    	GL11.glEnable(GL_CLIPPING_PLANES[i]);
 			}
 		} else {
 			for(int i = 0; i < 4; i++) GL11.glDisable(GL_CLIPPING_PLANES[i]);
 		}
 	}
 	
 	public void pushClippedAreaDisable() {
 		Minecraft.func_71410_x().func_228019_au_().func_228487_b_().func_228461_a_();
 		// Null is pushed deliberately. applyClippedArea then disables the planes, and
 		// getCurClippedArea reports no area, so areas pushed on top are not intersected with
 		// anything.
 		clippingPlanes.add(null);
 		applyClippedArea();
 	}
 	
 	public void popClippedArea() {
 		Minecraft.func_71410_x().func_228019_au_().func_228487_b_().func_228461_a_();
 		// Popping an empty stack is ignored. The planes are still re-applied, which disables them.
 		if (!clippingPlanes.empty()) clippingPlanes.pop();
 		applyClippedArea();
 	}
 
 	/**
 	 * x and y are GUI pixels and are converted to blocks inside. Only one of them is non-zero in
 	 * each call made by pushClippedArea.
 	 */
 	protected DoubleBuffer calcPlaneEqu(float x, float y, Vector3d normal) { // returns the coefficients of the plane ax+by+cz+d=0 whereas normal is equal to Vec3f(a,b,c), in the format used by glClipPlane
 		// A buffer of 8 doubles is allocated but only 4 are written. flip then sets the limit to
 		// 4, which is the plane length glClipPlane reads.
 		DoubleBuffer equ = BufferUtils.createDoubleBuffer(8).put(new double[] {
 				normal.field_72450_a, 
 				normal.field_72448_b, 
 				normal.field_72449_c, 
 				-new Vector3d(clippingRootPos.func_195910_a(), clippingRootPos.func_195913_b(), clippingRootPos.func_195914_c()).func_178788_d(this.clippingX.func_186678_a(x/this.pixelPerBlockX)).func_178788_d(this.clippingY.func_186678_a(y/this.pixelPerBlockY)).func_72430_b(normal)
 		});
 		equ.flip();
 		return equ;
 	}
	
	// +-----------------------+
	// | Interaction Handling |
	// +-----------------------+
	
	protected boolean isInteractionPossible(T tileEntity, @Nullable PlayerEntity player) {
		// The panel position in the world is the tile entity's block position plus relPosition.
		// This relies on relPosition already being computed for this tick or frame.
		Vector3d holoGuiPos = Vector3d.func_237491_b_(tileEntity.func_174877_v()).func_178787_e(this.relPosition);
		// Requires a player who passes the further player check and whose eye-position offset from
		// the panel gives a value below 4 under that vector method.
		return player != null && !player.func_175149_v() && player.func_174824_e(1).func_178788_d(holoGuiPos).func_189985_c() < 4;
	}
	
	/**
	 * Returns true if any listener reported handling the key. Every listener up to the cut-off is
	 * still called after one of them returns true.
	 */
	public boolean onMouseInput(T tileEntity, MouseInteractionKey key, KeyState keyState) {
		boolean didInteract = false;
		if(Minecraft.func_71410_x().field_71439_g != null) {
			for(IHoloGuiMouseInputListener<T> listener : this.mouseInputListeners) {
				// All non-element listeners sit before all elements, and elements are sorted by
				// descending layer. So once an element below focusedLayer is reached, every
				// remaining element is lower too, and the loop can stop.
				if(listener instanceof HoloGuiElement && ((HoloGuiElement<?>) listener).getZLayer() < this.focusedLayer) break;
				if(listener.isInteractionPossible(tileEntity) && listener.onMouseInput(tileEntity, key, keyState, this.cursorPos)) didInteract = true;
			}
		}
		return didInteract;
	}
	
	// +-------------+
	// | Tick Update |
	// +-------------+
	
	public void tick(T tileEntity) {
		// Uses a partial tick of 1, so the cursor and rotation are taken at the current tick's end
		// position.
		this.calcRenderData(tileEntity, 1);
		PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		if(player != null && this.isInteractionPossible(tileEntity, player)) {
			// Set to 2 each tick the crosshair is on this panel. The input handler reads this
			// value.
			if(this.cursorPos != CURSOR_NOT_SET) LyonheartClientInputHandler.isInteractingWithHoloGui = 2;
			// Fires only on the tick the use key's state changes. A handled press triggers the
			// player's main-hand call.
			if(LyonheartClientInputHandler.KEY_USE_INTERACT_WITH_HOLO_GUI.getKeyState().justChanged() && this.onMouseInput(tileEntity, MouseInteractionKey.USE, LyonheartClientInputHandler.KEY_USE_INTERACT_WITH_HOLO_GUI.getKeyState())) player.func_184609_a(Hand.MAIN_HAND);
		}
		// Tick listeners run on every tick, whether or not the player is near or looking at the
		// panel.
		this.tickListeners.forEach(listener -> listener.tick(tileEntity));
	}
	
	 // +-----------------+
	 // | Client -> Server|
	 // +-----------------+
	 
	 public void sendEvent(T tileEntity, int eventId, @Nullable CompoundNBT extraData) {
		 // The event is identified on the server by the tile entity's position and eventId.
		 // extraData may be null.
		 LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HoloGuiEventMessage(tileEntity.func_174877_v(), eventId, extraData));
	 }
 
	// +-------------------------------------+
	// | Internal methods for elements cache |
	// +-------------------------------------+
	
	protected void calcRenderData(T tileEntity, float partialTicks) {
		// The order matters: rotation needs the position, the axes need the rotation, the cursor
		// needs the axes, and the focused layer needs the cursor.
		this.relPosition = this.getRelPosition(tileEntity);
		this.rotation = this.getRotation(tileEntity, relPosition, partialTicks);
		// The normal is the z unit vector turned by the negated pitch and then by the yaw. Both
		// angles are converted from degrees.
		this.holoGuiNormal = AdvancedMathHelper.Z_UNIT_VECTOR.func_178789_a(AdvancedMathHelper.toRadians(-this.rotation.x)).func_178785_b(AdvancedMathHelper.toRadians(this.rotation.y));
		// The x axis uses only yaw, turned a further 90 degrees, so it stays horizontal even when
		// the panel is pitched.
		this.holoGuiX = AdvancedMathHelper.Z_UNIT_VECTOR.func_178785_b(AdvancedMathHelper.toRadians(this.rotation.y+90));
		// The y axis is derived from the x axis and the normal, so it follows the pitch.
		this.holoGuiY = this.holoGuiX.func_72431_c(holoGuiNormal);
		this.cursorPos = this.calcCursorPos(tileEntity, Minecraft.func_71410_x().field_71439_g, partialTicks);
		this.focusedLayer = calcFocusedLayer(tileEntity, this.elements);
	}
	
	/**
	 * Returns the crosshair's hit point on the panel's plane in GUI pixels, or CURSOR_NOT_SET when
	 * there is no player, the player is out of reach, or the point lies off the panel.
	 */
	protected Vec2f calcCursorPos(T tileEntity, @Nullable PlayerEntity player, float partialTicks) {
		// Starting at -1 makes the bounds check fail when no hit is computed.
		float x = -1, y = -1;
		if(player != null) {
			if(this.isInteractionPossible(tileEntity, player)) {
				Vector3d holoGuiPos = Vector3d.func_237491_b_(tileEntity.func_174877_v()).func_178787_e(this.relPosition);
		        Vector3d eyePos = player.func_174824_e(partialTicks);
	        	Vector3d lookVec = player.func_70676_i(partialTicks);
	        	// Ray–plane intersection: the look vector is scaled by normal·(panel − eye) /
	        	// normal·look to land on the panel's plane.
	        	Vector3d hitVec = eyePos.func_178787_e(lookVec.func_186678_a(this.holoGuiNormal.func_72430_b(holoGuiPos.func_178788_d(eyePos))/this.holoGuiNormal.func_72430_b(lookVec)));
	        	Vector3d connectionVec = hitVec.func_178788_d(holoGuiPos);
	            // The offset from the panel centre is projected on each face axis, shifted by half
	            // the size so the top-left is 0, and scaled to pixels. Example: 2 blocks wide at
	            // 128 pixels per block, offset +0.5 gives (0.5+1)*128 = 192.
	            x = (float) ((this.holoGuiX.func_72430_b(connectionVec)+this.widthBlocks/2)*this.pixelPerBlockX);
	            y = (float) ((this.holoGuiY.func_72430_b(connectionVec)+this.heightBlocks/2)*this.pixelPerBlockY);
			}
		}
        // The inclusive bounds accept the exact edge pixel, for example x equal to widthPixel.
        return (x >= 0 && y >= 0 && x <= this.widthPixel && y <= this.heightPixel) ? new Vec2f(x, y) : CURSOR_NOT_SET;
	}
	
	/**
	 * Returns the highest Z layer of any visible, blocking element under the cursor, searching the
	 * children of every visible element under the cursor even when the parent itself does not
	 * block. Example: a blocking parent at layer 2 with a blocking child at layer 5 gives 5.
	 */
	protected int calcFocusedLayer(T tileEntity, List<HoloGuiElement<T>> elementsToCheck) {
        int focusedLayer = 0;
        for(HoloGuiElement<T> element : elementsToCheck) {
            if(element.isVisible(tileEntity) && element.isCursorInside(this.cursorPos)) {
            	List<HoloGuiElement<T>> children = element.getChildren();
            	if(element.blocksCursor()) focusedLayer = Math.max(focusedLayer, element.getZLayer());
                if(children != null && !children.isEmpty()) focusedLayer = Math.max(focusedLayer, calcFocusedLayer(tileEntity, children));
            }
        }
        return focusedLayer;
    }
	
	/**
	 * Restores the defaults the fields start with, including a fresh clip root, and empties the
	 * clip stack.
	 */
	protected void freeTempData() {
        this.relPosition = Vector3d.field_186680_a;
		this.rotation = Vec2f.ZERO;
		this.cursorPos = CURSOR_NOT_SET;
		this.holoGuiNormal = Vector3d.field_186680_a;
		this.holoGuiX = Vector3d.field_186680_a;
		this.holoGuiY = Vector3d.field_186680_a;
		this.clippingRootPos = new Vector4f(0, 0, 0, 1);
		this.clippingX = Vector3d.field_186680_a;
		this.clippingY = Vector3d.field_186680_a;
		this.clippingPlanes.clear();
	}
	
	// +--------------------------------------------------------------+
	// | BELOW: Method for adding/removing elements, tick/mouse input |
    // | listeners and other things which should rarely be overriden! |
	// +--------------------------------------------------------------+
	
	public <E extends HoloGuiElement<T>> E addElement(E element) {
		// Adding an element that is already present changes nothing. The new element goes before
		// the first element whose layer is less than or equal to its own. Example: layers [3,1,0]
		// plus a new 1 gives [3,new 1,1,0].
		if(this.elements.contains(element)) return element;
		ListIterator<HoloGuiElement<T>> iterator = this.elements.listIterator();
		int index = 0;
		while(iterator.hasNext() && element.getZLayer() < iterator.next().getZLayer()) index++;
		// Descending order is kept here because renderElements walks the list backwards and
		// onMouseInput's break depends on the order.
		this.elements.add(index, element); // Reverse
		return element;
	}
	
	public <E extends HoloGuiElement<T>> boolean removeElement(E element) {
		// Removes only from the element list. An element that was also added as a mouse or tick
		// listener stays registered there.
		return this.elements.remove(element);
	}
	
	public <E extends IHoloGuiTickListener<T>> E addTickListener(E listener) {
		// Duplicates are ignored. Listeners tick in the order they were added.
		if(this.tickListeners.contains(listener)) return listener;
		this.tickListeners.add(listener);
		return listener;
	}
	
	public <E extends IHoloGuiTickListener<T>> boolean removeTickListener(E listener) {
		return this.tickListeners.remove(listener);
	}
	
	/**
	 * Non-element listeners are always inserted at the front. Elements skip past those and past
	 * higher layers, so all non-elements come first and the elements stay in descending layer
	 * order.
	 */
	public <E extends IHoloGuiMouseInputListener<T>> E addMouseInputListener(E listener) {
		if(this.mouseInputListeners.contains(listener)) return listener;
		ListIterator<IHoloGuiMouseInputListener<T>> iterator = this.mouseInputListeners.listIterator();
		int index = 0;
		if(listener instanceof HoloGuiElement) {
			HoloGuiElement<?> holoGuiElement = (HoloGuiElement<?>) listener;
			IHoloGuiMouseInputListener<T> curListener; // Only compare ZLayers if both are an instance of HoloGuiElement
			while(iterator.hasNext() && (!((curListener = iterator.next()) instanceof HoloGuiElement) || holoGuiElement.getZLayer() < ((HoloGuiElement<?>) curListener).getZLayer())) index++;
		}
		this.mouseInputListeners.add(index, listener); // Reverse
		return listener;
	}
	
	public <E extends IHoloGuiMouseInputListener<T>> boolean removeMouseInputListener(E listener) {
		return this.mouseInputListeners.remove(listener);
	}
	
	/**
	 * Setting this to true still draws nothing if the panel has no background texture.
	 */
	public void shouldRenderBackground(boolean shouldRenderBackground) {
		this.shouldRenderBackground = shouldRenderBackground;
	}
	
	// +-----------------------------------------------------+
	// | BELOW: Position/Rotation Settings, override carefully! |
	// +-----------------------------------------------------+
	
	public Vector3d getRelPosition(T tileEntity) {
		// Called by calcRenderData on every tick and frame. Overrides can return a position that
		// depends on the tile entity, in place of the fixed one.
		return this.constRelPos;
	}
	
	/**
	 * Returns this for chaining. The new value is read on the next calcRenderData.
	 */
	public HoloGui<T> setRelativePos(double x, double y, double z) {
		this.constRelPos = new Vector3d(x, y, z);
		return this;
	}
	
	/**
	 * Starts from a copy of constRotation and replaces pitch and/or yaw with the angles towards
	 * the player's eye, as selected by rotationMode. With no player, the constant rotation is
	 * returned.
	 */
	protected Vec2f getRotation(T tileEntity, Vector3d relativePos, float partialTicks) {
		PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		Vec2f rotation = new Vec2f(this.constRotation.x, this.constRotation.y);
		if(player != null) {
			// The vector runs from the panel's world position to the eye, so the computed angles
			// face the panel towards the player.
			Vector3d diffVec = player.func_174824_e(partialTicks).func_178788_d(Vector3d.func_237491_b_(tileEntity.func_174877_v()).func_178787_e(relativePos));
			if(this.rotationMode.pitch) rotation.x = (float) AdvancedMathHelper.getPitch(diffVec);
			if(this.rotationMode.yaw) rotation.y = (float) AdvancedMathHelper.getYaw(diffVec);
		}
		return rotation;
	}
	
	/**
	 * Axes that rotationMode computes from the player override these values, so they take effect
	 * only for the remaining axes.
	 */
	public HoloGui<T> setRotation(float pitch, float yaw) {
		this.constRotation = new Vec2f(pitch, yaw);
		return this;
	}
	
	/**
	 * Returns this for chaining. The mode is read on the next rotation computation.
	 */
	public HoloGui<T> setRotationMode(EnumRotationMode rotationMode) {
		this.rotationMode = rotationMode;
		return this;
	}
	
	public float getAlpha() {
		return this.alpha;
	}
	
	/**
	 * The value is applied to the background and renderInHoloGui quads. It starts from the client
	 * config value.
	 */
	public HoloGui<T> setAlpha(float alpha) {
		this.alpha = alpha;
		return this;
	}
	
	/**
	 * When true, render clips everything to the panel's full pixel rectangle.
	 */
	public HoloGui<T> setClipOverlap(boolean clipOverlap) {
		this.clipOverlap = clipOverlap;
		return this;
	}
	
	/**
	 * Returns the top area's position and size in GUI pixels, or null when the stack is empty or
	 * clipping is disabled at the top.
	 */
	@Nullable
	public Tuple<Vec2f, Vec2f> getCurClippedArea() {
		if (clippingPlanes.empty()) return null;
		Triple<Vec2f, Vec2f, DoubleBuffer[]> curClippedArea = clippingPlanes.peek();
		return curClippedArea != null ? new Tuple<Vec2f,Vec2f>(curClippedArea.a, curClippedArea.b) : null;
	}
	
	// +------------------------+
	// | Listener Interfaces |
	// +------------------------+
	
	public static interface IHoloGuiTickListener<T extends TileEntity> {
		/**
		 * Called once per HoloGui tick with the tile entity, whether or not the player is
		 * interacting.
		 */
		public void tick(T tileEntity);
	}
	
	public static interface IHoloGuiMouseInputListener<T extends TileEntity> {
		/**
		 * cursorPos is in GUI pixels and may be CURSOR_NOT_SET. Returning true marks the input as
		 * handled, which HoloGui.tick uses to trigger the main-hand call.
		 */
		public boolean onMouseInput(T tileEntity, MouseInteractionKey key, KeyState keyState, Vec2f cursorPos);
		
		/**
		 * Default allows interaction. When an override returns false, that listener's onMouseInput
		 * is skipped.
		 */
		public default boolean isInteractionPossible(T tileEntity) {
			return true;
		}
	}
	
	// +------------------+
	// | Rotation Modes |
	// +------------------+
	
	public static enum EnumRotationMode {
		/**
		 * Each constant sets which axes follow the player: pitch first, then yaw. CONSTANT uses
		 * only the fixed rotation.
		 */
		CONSTANT(false, false), ONLY_YAW(false, true), YAW_AND_PITCH(true, true);
		
		/**
		 * The private flags are read directly by the enclosing HoloGui in getRotation.
		 */
		private final boolean pitch;
		private final boolean yaw;
		
		private EnumRotationMode(boolean pitch, boolean yaw) {
			this.pitch = pitch;
			this.yaw = yaw;
		}
	}
}
