// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fml.client.gui;

import net.minecraft.util.math.vector.Matrix4f;

/** GUI drawing helpers (nothing is drawn without a window). */
public class GuiUtils {

    /** Fills the rectangle with a vertical colour gradient. */
    public static void drawGradientRect(Matrix4f mat, int zLevel, int left, int top, int right, int bottom, int startColor, int endColor) {
    }
}
