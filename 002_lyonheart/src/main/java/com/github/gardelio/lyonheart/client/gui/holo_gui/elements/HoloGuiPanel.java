/*
 * A holo GUI element with no behaviour of its own; it only draws the background provided by the
 * base class once enabled.
 */
package com.github.gardelio.lyonheart.client.gui.holo_gui.elements;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT) @MethodsReturnNonnullByDefault @ParametersAreNonnullByDefault
public class HoloGuiPanel<T extends TileEntity> extends HoloGuiElement<T> {
    
    public HoloGuiPanel(HoloGui<T> holoGui, float x, float y, float width, float height) {
        super(holoGui, x, y, width, height);
    }
    
}
