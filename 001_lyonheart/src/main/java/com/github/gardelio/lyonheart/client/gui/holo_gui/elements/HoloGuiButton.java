/*
 * Runs an optional action with the tile when the use key is first pressed while the cursor is
 * inside the button's rectangle. Each button registers itself as a mouse input listener of its GUI
 * at construction. Children added to it have their cursor blocking turned off.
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

/**
 * A button implementation of {@link HoloGuiPanel} that performs an action when pressed
 *
 * @param <T> the tile entity class which has the model
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class HoloGuiButton<T extends TileEntity> extends HoloGuiPanel<T> {

    /**
     * May be null, as with the shorter constructor; a press then does nothing unless onPressed is
     * overridden.
     */
    protected Consumer<T> onPress;

    public HoloGuiButton(HoloGui<T> holoGui, float x, float y, float width, float height) {
        super(holoGui, x, y, width, height);
        this.holoGui.addMouseInputListener(this);
    }

    public HoloGuiButton(HoloGui<T> holoGui, float x, float y, float width, float height, Consumer<T> onPress) {
        super(holoGui, x, y, width, height);
        this.onPress = onPress;
        this.holoGui.addMouseInputListener(this);

    }

    protected void onPressed(T tile) {
        if (onPress != null) {
            onPress.accept(tile);
        }
    }

    @Override
    public boolean onMouseInput(T t, MouseInteractionKey mouseInteractionKey, KeyState keyState, Vec2f cursorPos) {
        // Only the initial press of USE counts, so holding the key fires once; true reports the
        // input as handled, and every other case returns false.
        if (isCursorInside(cursorPos)) {
            if (mouseInteractionKey == MouseInteractionKey.USE && keyState == KeyState.INITIAL_PRESS) {
                onPressed(t);
                return true;
            }
        }
        return false;
    }

    @Override
    public HoloGuiElement<T> addElement(HoloGuiElement<T> element) {
        // Clears the child's cursor blocking before handing it to the panel.
        element.setBlocksCursor(false);
        return super.addElement(element);
    }
}
