// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer;

/** Lighting set-up for drawing (no GL without a window). */
public class RenderHelper {

    /** Lighting for items drawn flat in a GUI. */
    public static void func_227783_c_() {
    }
}
