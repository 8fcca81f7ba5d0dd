/*
 * Base for the screen of one inventory tab, plus a static registry that maps each tab type to a
 * factory building its screen. TabbedInventoryScreen calls the render, tick, init and input hooks;
 * the defaults draw a 176 by 166 background at the GUI origin and otherwise do nothing. Widgets
 * added through addButton are tracked per tab and shown or hidden as the tab is selected or
 * deselected.
 */
package com.github.gardelio.lyonheart.client.gui.tabbed_inventory;

import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class InventoryTabScreen <T extends InventoryTab> {
    
    /**
     * Keyed by tab type; registering a type again replaces its factory.
     */
    private static final Map<InventoryTab.InventoryTabType<?>,  BiFunction<TabbedInventoryScreen, InventoryTab, InventoryTabScreen<?>>> TAB_SCREENS = new HashMap<>();
    
    protected static final Minecraft MINECRAFT = Minecraft.func_71410_x();
    protected final TabbedInventoryScreen screen;
    protected final T tab;
    
    protected final List<Widget> widgets = new ArrayList<>();
    
    protected final ITexture backgroundTexture;
    protected int backgroundWidth = 176;
    protected int backgroundHeight = 166;
    
    public InventoryTabScreen(TabbedInventoryScreen screen, InventoryTab tab, ITexture backgroundTexture) {
        this.screen = screen;
        // An unchecked cast: a tab whose class does not match T fails only when it is used as a T.
        this.tab = (T) tab;
        this.backgroundTexture = backgroundTexture;
    }
    
    public boolean renderPre(MatrixStack matrixStack, int mouseX, int mouseY, float partialTick) {
        return true;
    }
    
    public void renderPost(MatrixStack matrixStack, int mouseX, int mouseY, float partialTick) {
    
    }
    
    public void renderBg(MatrixStack matrixStack, float partialTick, int mouseX, int mouseY) {
        MINECRAFT.func_110434_K().func_110577_a(backgroundTexture.getResourceLocation());
        // Draws the region from texture coordinates (0, 0) of size backgroundWidth by
        // backgroundHeight at the screen's left and top.
        screen.func_238474_b_(matrixStack, screen.getGuiLeft(), screen.getGuiTop(), 0, 0, backgroundWidth, backgroundHeight);
    }
    
    public void renderToolTip(MatrixStack matrixStack, int mouseX, int mouseY) {
    
    }
    
    public void renderLabels(MatrixStack matrixStack, FontRenderer fontRenderer, int mouseX, int mouseY) {
    
    }
    
    public void tick() {
    
    }
    
    public void init() {
        // After a re-init only the selected tab shows its widgets; the widgets of other tabs keep
        // whatever flag they had.
        if(screen.selectedTabScreen == this) widgets.forEach(widget -> widget.field_230694_p_ = true);
    }
    
    public void removed() {
    
    }
    
    protected boolean hasClickedOutside(double mouseX, double mouseY, int leftPos, int topPos, int button) {
        return true;
    }
    
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }
    
    public boolean renderEffects() {
        return true;
    }
    
    public void onSelect() {widgets.forEach(widget -> widget.field_230694_p_ = true);}
    
    public void onDeselect() {widgets.forEach(widget -> widget.field_230694_p_ = false);}
    
    protected Button addButton(Button button) {
        widgets.add(button);
        // The widget is also handed to the shared screen, which adds it only if it is not already
        // present, so tabs re-adding the same button do not duplicate it.
        screen.addButtonIfNotExisting(button);
        return button;
    }
    
    public static void registerTabScreen(InventoryTab.InventoryTabType<?> type, BiFunction<TabbedInventoryScreen, InventoryTab, InventoryTabScreen<?>> factory) {
        TAB_SCREENS.put(type, factory);
    }
    
    public static <U extends InventoryTab> InventoryTabScreen<?> createTabScreen(TabbedInventoryScreen screen, U tab) {
        // Returns null when no factory is registered for the tab's type, so callers must handle a
        // missing screen.
        if(TAB_SCREENS.containsKey(tab.getType())) return TAB_SCREENS.get(tab.getType()).apply(screen, tab);
        return null;
    }
    
}
