// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * A screen: title, size, its widgets (buttons) and the other things that take mouse input. Init
 * (func_231158_b_) is run when the screen is opened; drawing only draws the widgets (no-ops).
 */
public abstract class Screen implements IGuiEventListener {
    protected final ITextComponent field_230704_d_;
    protected final List<IGuiEventListener> field_230705_e_ = new ArrayList<>();
    protected Minecraft field_230706_i_;
    public int field_230708_k_;
    public int field_230709_l_;
    protected final List<Widget> field_230710_m_ = new ArrayList<>();
    public boolean field_230711_n_;
    protected FontRenderer field_230712_o_;
    private IGuiEventListener focused;
    private int blitOffset;

    protected Screen(ITextComponent title) {
        this.field_230704_d_ = title;
    }

    public ITextComponent func_231171_q_() {
        return this.field_230704_d_;
    }

    /** Opens on the client with the given size: clears widgets and runs init between the Forge init events. */
    public void func_231158_b_(Minecraft minecraft, int width, int height) {
        this.field_230706_i_ = minecraft;
        this.field_230712_o_ = minecraft.field_71466_p;
        this.field_230708_k_ = width;
        this.field_230709_l_ = height;
        if (!MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Pre(this))) {
            this.field_230710_m_.clear();
            this.field_230705_e_.clear();
            this.focused = null;
            this.func_231160_c_();
        }
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this));
    }

    /** Adds widgets and the like; called by func_231158_b_. */
    protected void func_231160_c_() {
    }

    /** Adds a widget as button and as input listener. */
    protected <T extends Widget> T func_230480_a_(T button) {
        this.field_230710_m_.add(button);
        this.field_230705_e_.add(button);
        return button;
    }

    /** Draws the widgets. */
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        for (Widget widget : this.field_230710_m_) {
            widget.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        }
    }

    /** Draws the dimmed background. */
    public void func_230446_a_(MatrixStack matrixStack) {
    }

    /** Per-tick update while open. */
    public void func_231023_e_() {
    }

    /** The screen was closed or replaced. */
    public void func_231164_f_() {
    }

    /** Closes the screen. */
    public void func_231175_as__() {
        if (this.field_230706_i_ != null) {
            this.field_230706_i_.func_147108_a(null);
        }
    }

    /** Gives the press to the first listener under the mouse that takes it and focuses it. */
    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        for (IGuiEventListener listener : new ArrayList<>(this.field_230705_e_)) {
            if (listener.func_231044_a_(mouseX, mouseY, button)) {
                this.func_231035_a_(listener);
                return true;
            }
        }
        return false;
    }

    /** Gives the release to the focused listener. */
    @Override
    public boolean func_231048_c_(double mouseX, double mouseY, int button) {
        // Goes to the focused listener here; the game gives the release to the listener under the
        // mouse.
        return this.focused != null && this.focused.func_231048_c_(mouseX, mouseY, button);
    }

    public void func_231035_a_(IGuiEventListener listener) {
        this.focused = listener;
    }

    /** Focuses the listener when the screen opens. */
    public void func_212928_a(IGuiEventListener listener) {
        this.func_231035_a_(listener);
    }

    /** Draws a part of the bound texture. */
    public void func_238474_b_(MatrixStack matrixStack, int x, int y, int u, int v, int width, int height) {
    }

    /** Draws a part of the bound texture at a depth, with the texture's size given. */
    public static void func_238464_a_(MatrixStack matrixStack, int x, int y, int blitOffset, float u, float v, int width, int height, int textureHeight, int textureWidth) {
    }

    public int func_230927_p_() {
        return this.blitOffset;
    }

    /** Whether a Ctrl key is held. */
    public static boolean func_231172_r_() {
        // Always the Ctrl keys here; on macOS the game checks the Command keys instead.
        return InputMappings.func_216506_a(0L, 341) || InputMappings.func_216506_a(0L, 345);
    }

    /** Whether a Shift key is held. */
    public static boolean func_231173_s_() {
        return InputMappings.func_216506_a(0L, 340) || InputMappings.func_216506_a(0L, 344);
    }
}
