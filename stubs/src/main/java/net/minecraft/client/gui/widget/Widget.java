// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.util.text.ITextComponent;

/** A rectangle on a screen that can be shown, hidden, enabled and clicked. */
public class Widget implements IGuiEventListener {
    public int field_230690_l_;
    public int field_230691_m_;
    protected int field_230688_j_;
    protected int field_230689_k_;
    public boolean field_230693_o_ = true;
    public boolean field_230694_p_ = true;
    protected boolean field_230692_n_;
    private ITextComponent message;

    public Widget(int x, int y, int width, int height, ITextComponent message) {
        this.field_230690_l_ = x;
        this.field_230691_m_ = y;
        this.field_230688_j_ = width;
        this.field_230689_k_ = height;
        this.message = message;
    }

    /** Draws it (nothing without a window) and notes whether the mouse is over it. */
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        if (this.field_230694_p_) {
            this.field_230692_n_ = this.isOver(mouseX, mouseY);
        }
    }

    private boolean isOver(double mouseX, double mouseY) {
        return mouseX >= this.field_230690_l_ && mouseY >= this.field_230691_m_ && mouseX < this.field_230690_l_ + this.field_230688_j_ && mouseY < this.field_230691_m_ + this.field_230689_k_;
    }

    /** A left click inside it, while active and visible, is handled by onClick. */
    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (this.field_230693_o_ && this.field_230694_p_ && button == 0 && this.isOver(mouseX, mouseY)) {
            // The game also plays the button click sound before onClick; this stub plays none.
            this.func_230982_a_(mouseX, mouseY);
            return true;
        }
        return false;
    }

    /** Clicked. */
    public void func_230982_a_(double mouseX, double mouseY) {
    }
}
