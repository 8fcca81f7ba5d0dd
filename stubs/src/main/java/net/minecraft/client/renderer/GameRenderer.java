// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

/** Draws a frame (nothing without a window); holds the camera. */
public class GameRenderer {
    private final ActiveRenderInfo activeRender;

    public GameRenderer(Minecraft minecraft) {
        this.activeRender = new ActiveRenderInfo(minecraft);
    }

    public ActiveRenderInfo func_215316_n() {
        return this.activeRender;
    }
}
