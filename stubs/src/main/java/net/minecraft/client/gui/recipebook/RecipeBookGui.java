// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.gui.recipebook;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.inventory.container.RecipeBookContainer;
import net.minecraft.inventory.container.Slot;

/**
 * The recipe book panel beside a crafting screen. Keeps whether it is open and the layout numbers;
 * there are no recipes to show, so clicks inside it do nothing.
 */
public class RecipeBookGui implements IGuiEventListener {
    private boolean widthTooNarrow;
    /**
     * Kept per panel here; the game keeps this in the player's recipe book, so it carries over
     * between screens.
     */
    private boolean visible;

    /** Sets up the panel for the screen's size. */
    public void func_201520_a(int width, int height, Minecraft minecraft, boolean widthTooNarrow, RecipeBookContainer<?> container) {
        this.widthTooNarrow = widthTooNarrow;
    }

    /** Lays out the panel's contents. */
    public void func_201518_a(boolean widthTooNarrow) {
        this.widthTooNarrow = widthTooNarrow;
    }

    /** The left edge of the container box: centred, and moved right by 77 while the book is open on a wide screen. */
    public int func_193011_a(boolean widthTooNarrow, int width, int xSize) {
        int centred = (width - xSize) / 2;
        return this.visible && !widthTooNarrow ? centred + 77 : centred;
    }

    /** Opens or closes the book. */
    public void func_191866_a() {
        this.visible = !this.visible;
    }

    public boolean func_191878_b() {
        return this.visible;
    }

    /** The screen is closing. */
    public void func_191871_c() {
    }

    /** Per-tick update. */
    public void func_193957_d() {
    }

    /** The known recipes changed. */
    public void func_193948_e() {
    }

    /** A slot of the container was clicked. */
    public void func_191874_a(Slot slot) {
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    }

    /** Draws the recipe placed as a ghost into the grid. */
    public void func_230477_a_(MatrixStack matrixStack, int leftPos, int topPos, boolean big, float partialTicks) {
    }

    public void func_238924_c_(MatrixStack matrixStack, int leftPos, int topPos, int mouseX, int mouseY) {
    }

    /** Only the open panel takes clicks; it has nothing to click on. */
    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** Whether a click is outside both the container box and the open book. */
    public boolean func_195604_a(double mouseX, double mouseY, int guiLeft, int guiTop, int xSize, int ySize, int mouseButton) {
        boolean outsideBox = mouseX < guiLeft || mouseY < guiTop || mouseX >= guiLeft + xSize || mouseY >= guiTop + ySize;
        boolean outsideBook = !this.visible || mouseX < guiLeft - 147 || mouseX >= guiLeft || mouseY < guiTop || mouseY >= guiTop + ySize;
        return outsideBox && outsideBook;
    }
}
