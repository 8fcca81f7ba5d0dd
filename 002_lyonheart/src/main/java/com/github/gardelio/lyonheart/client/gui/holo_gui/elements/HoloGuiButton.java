/*
 * A clickable holo GUI element: on construction it registers itself as a mouse-input listener of
 * its HoloGui, and when the use key is first pressed inside its bounds it runs an optional action
 * with the tile entity. Subclasses can override onPressed instead of passing an action.
 */
package com.github.gardelio.lyonheart.client.gui.holo_gui.elements;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import com.github.gardelio.lyonheart.common.util.enums.MouseInteractionKey;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;

import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT) @MethodsReturnNonnullByDefault @ParametersAreNonnullByDefault
public class HoloGuiButton<T extends TileEntity> extends HoloGuiElement<T> {
    
    /**
     * Null when the four-argument constructor is used, in which case a press does nothing unless
     * onPressed is overridden.
     */
    protected Consumer<T> onPress;
    
    public HoloGuiButton(HoloGui<T> holoGui, float x, float y, float width, float height) {
        super(holoGui, x, y, width, height);
        listenToMouseInput();
    }
    
    public HoloGuiButton(HoloGui<T> holoGui, float x, float y, float width, float height, Consumer<T> onPress) {
        super(holoGui, x, y, width, height);
        this.onPress = onPress;
        listenToMouseInput();
    }
    
    protected void onPressed(T tileEntity) {
        if(onPress != null) {
            onPress.accept(tileEntity);
        }
    }
    
    @Override
    public boolean onMouseInput(T tileEntity, MouseInteractionKey key, KeyState state, Vec2f cursorPos) {
        // Only the initial press of USE counts, so holding the key does not repeat the action;
        // returning true reports the input as handled.
        if(isCursorInside(cursorPos) && key == MouseInteractionKey.USE && state == KeyState.INITIAL_PRESS) {
            onPressed(tileEntity);
            return true;
        }
        return false;
    }
    
}
