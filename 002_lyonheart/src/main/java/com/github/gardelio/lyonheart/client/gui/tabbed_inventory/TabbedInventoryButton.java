/*
 * An image button placed on the survival or creative inventory screen that asks the server to open
 * the tabbed inventory. Its position is stored as an offset from the screen's left and top and is
 * recomputed every frame, so it follows the screen when those values change.
 */
package com.github.gardelio.lyonheart.client.gui.tabbed_inventory;

import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.intern.OpenTabbedInventoryMessage;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.screen.inventory.CreativeScreen;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.gui.widget.button.ImageButton;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TabbedInventoryButton extends ImageButton {
    
    private static final ResourceLocation TABBED_INVENTORY_BUTTON_TEX = new ResourceLocation("lyonheart", "textures/gui/tabbed_inventory_button.png");
    
    /**
     * Used on the survival inventory; sends the message with false.
     */
    private static final Button.IPressable OPEN_ON_PRESSED = button -> {
        LyonheartMessageHandler.INTERN_CHANNEL.sendToServer(new OpenTabbedInventoryMessage(false));
    };
    /**
     * Used on the creative screen; sends the message with true.
     */
    private static final Button.IPressable FORCE_OPEN_ON_PRESSED = button -> {
        LyonheartMessageHandler.INTERN_CHANNEL.sendToServer(new OpenTabbedInventoryMessage(true));
    };

    private final ContainerScreen<?> screen;
    /**
     * Kept because the position given to the super constructor is computed only once.
     */
    private final int xOffset;
    private final int yOffset;
    
    public TabbedInventoryButton(InventoryScreen screen) {
        // An 11 by 10 button whose texture starts at (0, 0), with the hover image 10 pixels lower;
        // it sits 161 right of the GUI left and 10 above the GUI top.
        super(screen.getGuiLeft() + 161, screen.getGuiTop() - 10, 11, 10, 0, 0, 10, TABBED_INVENTORY_BUTTON_TEX, OPEN_ON_PRESSED);
        this.screen = screen;
        this.xOffset = 161;
        this.yOffset = -10;
    }
    
    public TabbedInventoryButton(CreativeScreen screen) {
        // A 10 by 11 button whose texture starts at (12, 0), with the hover image 11 pixels lower;
        // it sits 195 right of the GUI left and 4 below the GUI top.
        super(screen.getGuiLeft() + 195, screen.getGuiTop() + 4, 10, 11, 12, 0, 11, TABBED_INVENTORY_BUTTON_TEX, FORCE_OPEN_ON_PRESSED);
        this.screen = screen;
        this.xOffset = 195;
        this.yOffset = 4;
    }
    
    @Override
    public void func_230430_a_(MatrixStack matrixStack, int xMouse, int yMouse, float partialTick) {
        // Repositions the button before drawing: with a GUI left of 100 and top of 50 on the
        // survival screen, it is placed at (261, 40).
        func_191746_c(this.screen.getGuiLeft() + xOffset, this.screen.getGuiTop() + yOffset);
        super.func_230430_a_(matrixStack, xMouse, yMouse, partialTick);
    }

}
