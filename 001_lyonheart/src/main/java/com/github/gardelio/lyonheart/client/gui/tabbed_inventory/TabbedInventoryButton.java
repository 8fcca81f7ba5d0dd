/*
 * An image button placed relative to the top-left corner of the survival or creative inventory
 * that, when pressed, asks the server to open the tabbed inventory. It moves itself to its stored
 * offsets before every draw, so it follows the screen when the screen's left or top position
 * changes.
 */
package com.github.gardelio.lyonheart.client.gui.tabbed_inventory;

import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.intern.OpenTabbedInventoryMessage;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.screen.inventory.CreativeScreen;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.gui.widget.button.ImageButton;
import net.minecraft.util.ResourceLocation;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TabbedInventoryButton extends ImageButton {

    private static final ResourceLocation TABBED_INVENTORY_BUTTON_TEX = new ResourceLocation("lyonheart","textures/gui/tabbed_inventory_button.png");
    private static final Button.IPressable ON_PRESSED_SURVIVAL = button -> LyonheartMessageHandler.INTERN_CHANNEL.sendToServer(new OpenTabbedInventoryMessage(false, null));
    /**
     * The creative variant sends true together with the result of func_70445_o on the local
     * player's field_71071_by, or null when there is no player.
     */
    private static final Button.IPressable ON_PRESSED_CREATIVE = button -> LyonheartMessageHandler.INTERN_CHANNEL.sendToServer(new OpenTabbedInventoryMessage(true, Minecraft.func_71410_x().field_71439_g != null ? Minecraft.func_71410_x().field_71439_g.field_71071_by.func_70445_o() : null));

    private final ContainerScreen<?> screen;
    private final int xOffset;
    private final int yOffset;

    public TabbedInventoryButton(InventoryScreen screen) {
        // Survival layout: 11 wide and 10 high, 161 right of and 10 above the gui corner, texture
        // starting at u 0 and v 0, with the hover image 10 pixels lower.
        super(screen.getGuiLeft() + 161,screen.getGuiTop() - 10,11,10,0,0,10,TABBED_INVENTORY_BUTTON_TEX,ON_PRESSED_SURVIVAL);
        this.screen = screen;
        xOffset = 161;
        yOffset = -10;
    }

    public TabbedInventoryButton(CreativeScreen screen) {
        // Creative layout: 10 wide and 11 high, 195 right of and 4 below the corner, texture
        // starting at u 12, with the hover image 11 pixels lower.
        super(screen.getGuiLeft() + 195,screen.getGuiTop() + 4,10,11,12,0,11,TABBED_INVENTORY_BUTTON_TEX,ON_PRESSED_CREATIVE);
        this.screen = screen;
        xOffset = 195;
        yOffset = 4;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int xMouse, int yMouse, float partialTick) {
        // Passes guiLeft + xOffset and guiTop + yOffset to func_191746_c before drawing. For
        // example, a survival button on a screen with guiLeft 100 is drawn at x 261.
        func_191746_c(screen.getGuiLeft() + xOffset,screen.getGuiTop() + yOffset);
        super.func_230430_a_(matrixStack, xMouse, yMouse, partialTick);
    }
}
