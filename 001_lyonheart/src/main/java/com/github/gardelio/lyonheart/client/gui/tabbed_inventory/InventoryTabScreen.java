/*
 * Base class for the per-tab part of the tabbed inventory; each instance draws and handles input
 * for one InventoryTab inside a TabbedInventoryScreen. A static registry maps each tab type to a
 * factory, which createTabScreen calls while the screen is being built. The screen calls these
 * hooks on the selected instance, and onSelect and onDeselect flip field_230694_p_ on the widgets
 * added through addButton.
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

public class InventoryTabScreen<T extends InventoryTab> {

    /**
     * Filled by registerTabScreen. A later registration for the same type replaces the earlier
     * factory.
     */
    private static final Map<InventoryTab.InventoryTabType<?>, BiFunction<TabbedInventoryScreen, InventoryTab, InventoryTabScreen<?>>> TAB_SCREENS = new HashMap<>();
    protected static final Minecraft MINECRAFT = Minecraft.func_71410_x();
    protected final TabbedInventoryScreen screen;
    protected final T tab;
    protected final List<Widget> widgets = new ArrayList<>();
    protected final ITexture backgroundTexture;
    protected int backgroundWidth;
    protected int backgroundHeight;

    public InventoryTabScreen(TabbedInventoryScreen screen, InventoryTab tab, ITexture backgroundTexture) {
        // 176 by 166 is the default panel size. Subclasses may change it, and the screen uses
        // backgroundHeight to place the bottom row of tab buttons and to hit-test clicks on that
        // row.
        backgroundWidth = 176;
        backgroundHeight = 166;
        this.screen = screen;
        this.tab = (T) tab;
        this.backgroundTexture = backgroundTexture;
    }

    /**
     * Returning false makes the screen skip the tab buttons, the container rendering and
     * renderPost for that frame.
     */
    public boolean renderPre(MatrixStack matrixStack, int mouseX, int mouseY, float partialTick) { return true; }

    public void renderPost(MatrixStack matrixStack, int mouseX, int mouseY, float partialTick) {}

    public void renderBg(MatrixStack matrixStack, float partialTick, int x, int y) {
        MINECRAFT.func_110434_K().func_110577_a(backgroundTexture.getResourceLocation());
        screen.func_238474_b_(matrixStack,screen.getGuiLeft(),screen.getGuiTop(),0,0,backgroundWidth,backgroundHeight);
    }

    public void renderToolTip(MatrixStack matrixStack, int mouseX, int mouseY) {}

    public void renderLabels(MatrixStack matrixStack, FontRenderer fontRenderer, int mouseX, int mouseY) {}

    public void tick() {}

    public void init() {
        if(screen.selectedTabScreen == this)
            widgets.forEach((widget) -> widget.field_230694_p_ = true);
    }

    public void removed() {}

    protected boolean hasClickedOutside(double mouseX, double mouseY, int leftPos, int topPos, int button) { return true; }

    public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }

    public boolean renderEffects() { return true; }

    public void onSelect() {
        widgets.forEach((widget) -> widget.field_230694_p_ = true);
    }

    public void onDeselect() {
        widgets.forEach((widget) -> widget.field_230694_p_ = false);
    }

    protected Button addButton(Button button) {
        // The button goes into this tab's widget list, so select and deselect can toggle it. It is
        // also added to the screen, which ignores a button it already holds, so adding it again
        // after a re-init does not create a duplicate.
        widgets.add(button);
        screen.addButtonIfNotExisting(button);
        return button;
    }

    public static void registerTabScreen(InventoryTab.InventoryTabType<?> type, BiFunction<TabbedInventoryScreen, InventoryTab,InventoryTabScreen<?>> factory) {
        TAB_SCREENS.put(type,factory);
    }

    public static <U extends InventoryTab> InventoryTabScreen<?> createTabScreen(TabbedInventoryScreen screen, U tab) {
        // Returns null for a tab type that has no registered factory, and the screen then keeps no
        // tab screen for that type.
        return TAB_SCREENS.containsKey(tab.getType()) ? TAB_SCREENS.get(tab.getType()).apply(screen,tab) : null;
    }
}
