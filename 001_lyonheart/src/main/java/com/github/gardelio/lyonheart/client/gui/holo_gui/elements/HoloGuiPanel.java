/*
 * Holds child elements in a container element, keeping them ordered from highest to lowest
 * z-layer, and renders them through the owning HoloGui after its own base rendering. Adding a
 * child sets its parent to this panel. Removing the panel, or deleting all elements, calls remove
 * on each child.
 */
package com.github.gardelio.lyonheart.client.gui.holo_gui.elements;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.tileentity.TileEntity;

import org.jetbrains.annotations.Nullable;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class HoloGuiPanel<T extends TileEntity> extends HoloGuiElement<T>
{
	/**
	 * Kept in descending z-layer order by addElement, and returned directly by getChildren.
	 */
	protected final List<HoloGuiElement<T>> elements = new LinkedList<>();
	
	public HoloGuiPanel(HoloGui<T> holoGui, float x, float y, float width, float height)
	{
		super(holoGui, x, y, width, height);
	}
	
	public HoloGuiElement<T> addElement(HoloGuiElement<T> element)
	{
		// Adding the same element again changes nothing and returns it, so a child is listed at
		// most once.
		if(elements.contains(element))
			return element;
		
		// Example: with layers [3, 1, 1], adding a layer-1 element stops at the first 1 and steps
		// back, so it is inserted at index 1.
		ListIterator<HoloGuiElement<T>> it = elements.listIterator();
		while(it.hasNext())
			if(element.getZLayer() >= it.next().getZLayer())
			{
				it.previous();
				break;
			}
		
		// The new element goes ahead of an existing one whose layer is not higher, including one
		// on the same layer. Otherwise it goes at the end, which is index 0 for an empty list.
		elements.add(it.nextIndex(), element);
		element.setParent(this);
	
		return element;
	}
	
	@Override
	public void render(T tileEntity, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, float partialTick, int combinedLight)
	{
		super.render(tileEntity, matrixStack, renderTypeBuffer, partialTick, combinedLight);
		holoGui.renderElements(elements, tileEntity, matrixStack, renderTypeBuffer, combinedLight, partialTick);
	}
	
	public void deleteAllElements()
	{
		// Each child is told to remove itself before the list is emptied, and the panel can then
		// take new elements.
		elements.forEach(HoloGuiElement::remove);
		elements.clear();
	}
	
	@Override
	protected void remove()
	{
		// Unlike deleteAllElements, this keeps the children in the list after calling remove on
		// each of them.
		super.remove();
		elements.forEach(HoloGuiElement::remove);
	}
	
	@Override
	@Nullable
	public List<HoloGuiElement<T>> getChildren()
	{
		return elements;
	}
}
