// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client;

/** The game window's GUI-scaled size; there is no real window. */
public class MainWindow {
    private final int scaledWidth;
    private final int scaledHeight;

    /**
     * The size is fixed here, while the game's follows window resizes and GUI scale.
     */
    public MainWindow(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    public int func_198107_o() {
        return this.scaledWidth;
    }

    public int func_198087_p() {
        return this.scaledHeight;
    }
}
