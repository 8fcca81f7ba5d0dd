// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.gui.widget.button;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;

/** A button drawn from a part of a texture (the hovered look yDiffTex pixels lower). */
public class ImageButton extends Button {
    private final ResourceLocation resourceLocation;
    private final int xTexStart;
    private final int yTexStart;
    private final int yDiffTex;

    public ImageButton(int x, int y, int width, int height, int xTexStart, int yTexStart, int yDiffTex, ResourceLocation resourceLocation, IPressable onPress) {
        super(x, y, width, height, new StringTextComponent(""), onPress);
        this.xTexStart = xTexStart;
        this.yTexStart = yTexStart;
        this.yDiffTex = yDiffTex;
        this.resourceLocation = resourceLocation;
    }

    /** Moves the button. */
    public void func_191746_c(int x, int y) {
        this.field_230690_l_ = x;
        this.field_230691_m_ = y;
    }
}
