// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.gui.screen.inventory;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.IHasContainer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.util.text.ITextComponent;

/**
 * A screen over a container: the container's slots drawn in a xSize by ySize box centred on the
 * screen. Clicking a slot does the container's slot click for the player, as the game does.
 */
public abstract class ContainerScreen<T extends Container> extends Screen implements IHasContainer<T> {
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected final T field_147002_h;
    protected final PlayerInventory field_213127_e;
    protected int field_147003_i;
    protected int field_147009_r;
    protected Slot field_147006_u;
    /** Y of the player inventory's label. */
    protected int field_238745_s_ = this.field_147000_g - 94;

    public ContainerScreen(T screenContainer, PlayerInventory inv, ITextComponent title) {
        super(title);
        this.field_147002_h = screenContainer;
        this.field_213127_e = inv;
        this.field_230711_n_ = true;
    }

    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();
        this.field_147003_i = (this.field_230708_k_ - this.field_146999_f) / 2;
        this.field_147009_r = (this.field_230709_l_ - this.field_147000_g) / 2;
    }

    /** Draws background, widgets and labels, and finds the slot under the mouse. */
    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230450_a_(matrixStack, partialTicks, mouseX, mouseY);
        // No Forge GuiContainerEvent.DrawBackground or DrawForeground is posted here; the game
        // with Forge posts both.
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        this.field_147006_u = this.slotAt(mouseX, mouseY);
        this.func_230451_b_(matrixStack, mouseX, mouseY);
    }

    private Slot slotAt(double mouseX, double mouseY) {
        for (Slot slot : this.field_147002_h.field_75151_b) {
            if (slot.func_111238_b() && this.func_195359_a(slot.field_75223_e, slot.field_75221_f, 16, 16, mouseX, mouseY)) {
                return slot;
            }
        }
        return null;
    }

    /** Draws the background. */
    protected abstract void func_230450_a_(MatrixStack matrixStack, float partialTicks, int x, int y);

    /** Draws the title labels. */
    protected void func_230451_b_(MatrixStack matrixStack, int x, int y) {
    }

    /** Draws the tooltip of the hovered slot. */
    protected void func_230459_a_(MatrixStack matrixStack, int x, int y) {
    }

    /** Whether the mouse is in the box at (x, y) relative to the screen's corner, with a 1-pixel margin. */
    protected boolean func_195359_a(int x, int y, int width, int height, double mouseX, double mouseY) {
        double relX = mouseX - this.field_147003_i;
        double relY = mouseY - this.field_147009_r;
        return relX >= x - 1 && relX < x + width + 1 && relY >= y - 1 && relY < y + height + 1;
    }

    /** Whether the click is outside the container's box. */
    protected boolean func_195361_a(double mouseX, double mouseY, int guiLeft, int guiTop, int mouseButton) {
        return mouseX < guiLeft || mouseY < guiTop || mouseX >= guiLeft + this.field_146999_f || mouseY >= guiTop + this.field_147000_g;
    }

    /** Clicks the slot (id -999: outside) for the player. */
    protected void func_184098_a(Slot slot, int slotId, int mouseButton, ClickType type) {
        if (slot != null) {
            slotId = slot.field_75222_d;
        }
        if (this.field_230706_i_ != null && this.field_230706_i_.field_71439_g != null) {
            this.field_147002_h.func_184996_a(slotId, mouseButton, type, this.field_230706_i_.field_71439_g);
        }
    }

    /** Widgets first, then a slot (or the outside) gets a pick-up click. */
    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (super.func_231044_a_(mouseX, mouseY, button)) {
            return true;
        }
        Slot slot = this.slotAt(mouseX, mouseY);
        if (slot != null) {
            // Always PICKUP here; the game uses QUICK_MOVE while Shift is held and also handles
            // drags and double clicks.
            this.func_184098_a(slot, slot.field_75222_d, button, ClickType.PICKUP);
            return true;
        }
        if (this.func_195361_a(mouseX, mouseY, this.field_147003_i, this.field_147009_r, button)) {
            this.func_184098_a(null, -999, button, ClickType.PICKUP);
            return true;
        }
        return false;
    }

    @Override
    public T func_212873_a_() {
        return this.field_147002_h;
    }

    public Slot getSlotUnderMouse() {
        return this.field_147006_u;
    }

    public int getGuiLeft() {
        return this.field_147003_i;
    }

    public int getGuiTop() {
        return this.field_147009_r;
    }
}
