/*
 * Container screen for a TabbedInventoryContainer that keeps a recipe book component and draws tab
 * buttons above and below the panel. The constructor registers the screen as the container's tab
 * listener and builds one InventoryTabScreen for each tab whose type has a factory. When the
 * container changes its selected tab, onSelectedTabChanged deselects the old tab screen and
 * selects the new one. Background, labels, tooltips, ticks and clicks are passed to the selected
 * tab screen whenever one exists.
 */
package com.github.gardelio.lyonheart.client.gui.tabbed_inventory;

import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer;
import com.github.gardelio.lyonheart.common.util.interfaces.ISelectedTabChangedListener;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.gui.DisplayEffectsScreen;
import net.minecraft.client.gui.recipebook.IRecipeShownListener;
import net.minecraft.client.gui.recipebook.RecipeBookGui;
import net.minecraft.client.gui.screen.inventory.CreativeScreen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.RecipeBookContainer;
import net.minecraft.inventory.container.Slot;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TabbedInventoryScreen extends DisplayEffectsScreen<TabbedInventoryContainer> implements IRecipeShownListener, ISelectedTabChangedListener {

    private static final ResourceLocation CREATIVE_TABS_LOCATION = new ResourceLocation("lyonheart","textures/gui/tabs.png");

    //Vanilla code
    protected float xMouse;
    protected float yMouse;
    protected boolean widthTooNarrow;
    protected boolean buttonClicked;
    protected final RecipeBookGui recipeBookComponent = new RecipeBookGui();
    protected boolean recipeBookComponentInitialized;

    //Tabbed inventory code
    protected final Map<InventoryTab.InventoryTabType<?>, InventoryTabScreen<?>> tabScreens = new HashMap<>();
    protected InventoryTabScreen<?> selectedTabScreen;

    public TabbedInventoryScreen(TabbedInventoryContainer container, PlayerInventory playerInventory, ITextComponent title) {
        super(container, playerInventory, title);
        field_147002_h.addTabListener(this);
        field_230711_n_ = true;
        for(InventoryTab tab : field_147002_h.getTabs()) {
            InventoryTabScreen<?> tabScreen = InventoryTabScreen.createTabScreen(this,tab);
            // A tab type without a factory gets no entry here, so selecting that tab leaves
            // selectedTabScreen null.
            if(tabScreen != null)
                tabScreens.put(tab.getType(),tabScreen);
        }
    }

    public void addButtonIfNotExisting(Button button) {
        // Checks the screen's button list first, which lets tab screens re-add their buttons on
        // every init without creating duplicates.
        if(!this.field_230710_m_.contains(button))
            func_230480_a_(button);
    }

    @Override
    public void onSelectedTabChanged(@Nullable InventoryTab oldTab, InventoryTab newTab) {
        if(selectedTabScreen != null) selectedTabScreen.onDeselect();
        // Can become null when the new tab's type has no tab screen, and every hook in this class
        // checks for that.
        selectedTabScreen = tabScreens.get(newTab.getType());
        if(selectedTabScreen != null) selectedTabScreen.onSelect();
    }

    public void func_231023_e_() {
        // When the field_71442_b.func_78758_h() check holds, a player is present and the
        // container's forceOpen is false, this screen is replaced by a CreativeScreen instead of
        // ticking.
        if (this.field_230706_i_ != null && this.field_230706_i_.field_71442_b != null && this.field_230706_i_.field_71442_b.func_78758_h() && this.field_230706_i_.field_71439_g != null && !field_147002_h.forceOpen())
            this.field_230706_i_.func_147108_a(new CreativeScreen(this.field_230706_i_.field_71439_g));
        else
            if(selectedTabScreen != null)
                selectedTabScreen.tick();
    }

    protected void func_231160_c_() { //init
        // The same replacement check as in the tick method also runs here, so the switch happens
        // before any layout work is done.
        if (this.field_230706_i_ != null && this.field_230706_i_.field_71442_b != null && this.field_230706_i_.field_71442_b.func_78758_h() && this.field_230706_i_.field_71439_g != null && !field_147002_h.forceOpen())
            this.field_230706_i_.func_147108_a(new CreativeScreen(this.field_230706_i_.field_71439_g));
        else {
            super.func_231160_c_();
            // A screen narrower than 379 pixels is flagged; while the recipe book is shown, the
            // hover and click overrides below then refuse slot interaction.
            this.widthTooNarrow = this.field_230708_k_ < 379;
            this.recipeBookComponent.func_201520_a(this.field_230708_k_, this.field_230709_l_, this.field_230706_i_, this.widthTooNarrow, this.field_147002_h);
            this.recipeBookComponentInitialized = true;
            this.field_230705_e_.add(this.recipeBookComponent);
            // The order matters. Tab screens run init first, then every button on the screen gets
            // field_230694_p_ set to false, and finally onSelect turns only the selected tab
            // screen's widgets back on.
            tabScreens.values().forEach(InventoryTabScreen::init);
            this.field_230710_m_.forEach(button -> button.field_230694_p_ = false);
            // On the first init nothing is selected yet, so the container's selected tab is
            // applied as a change from null.
            if(selectedTabScreen == null) onSelectedTabChanged(null,field_147002_h.getSelectedTab());
            else selectedTabScreen.onSelect();
        }
    }

    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
        if(selectedTabScreen != null)
            selectedTabScreen.renderLabels(matrixStack,field_230712_o_, mouseX, mouseY);
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTick) {
        this.func_230446_a_(matrixStack);
        // Follows the selected tab screen's renderEffects, and defaults to true when there is no
        // selected tab screen.
        this.field_147045_u = selectedTabScreen == null || selectedTabScreen.renderEffects();
        if (selectedTabScreen == null || selectedTabScreen.renderPre(matrixStack, mouseX, mouseY, partialTick)) {
            // Unselected tab buttons are drawn before the panel and the selected one after it, so
            // the selected tab is drawn over the panel edge.
            int selectedTabId = this.renderTabButtons(matrixStack);
            super.func_230430_a_(matrixStack, mouseX, mouseY, partialTick);
            if(selectedTabScreen != null)
                selectedTabScreen.renderPost(matrixStack, mouseX, mouseY, partialTick);
            if(selectedTabId >= 0)
                this.renderTabButton(matrixStack,field_147002_h.getSelectedTab(),selectedTabId);
        }
        // Tooltips are drawn even when renderPre has skipped the rest of the frame.
        this.func_230459_a_(matrixStack, mouseX, mouseY);
        if(selectedTabScreen != null)
            selectedTabScreen.renderToolTip(matrixStack,mouseX,mouseY);
        this.xMouse = mouseX;
        this.yMouse = mouseY;
    }

    public void func_230450_a_(MatrixStack matrixStack, float partialTick, int x, int y) {
        if(selectedTabScreen != null)
            selectedTabScreen.renderBg(matrixStack,partialTick,x,y);
    }

    protected int renderTabButtons(MatrixStack matrixStack) {
        // slot counts the active tabs that were actually drawn, plus the selected tab. The
        // selected tab's position is reserved here but drawn later by the caller, once the panel
        // is on screen.
        int slot = 0, selectedTabId = -1;
        for(InventoryTab tab : field_147002_h.getTabs()) {
            if(!tab.isActive() || (tab != field_147002_h.getSelectedTab() && !renderTabButton(matrixStack,tab,slot)))
                continue;
            if(tab == field_147002_h.getSelectedTab()) selectedTabId = slot;
            slot++;
        }
        return selectedTabId;
    }

    protected boolean renderTabButton(MatrixStack matrixStack, InventoryTab tab, int slot) {
        if(field_230706_i_ != null) {
            field_230706_i_.func_110434_K().func_110577_a(CREATIVE_TABS_LOCATION);
            if(tab.isActive()) {
                // Slots 0 to 5 form the top row and slots 6 and up the bottom row, each 28 pixels
                // wide. For slot 8, isTopRow is false and relativeX is (8 - 6) * 28 = 56.
                boolean isTopRow = slot < 6;
                int relativeX = (slot - (isTopRow ? 0 : 6)) * 28;
                // The bottom row starts 4 pixels above the panel's lower edge and uses the tab
                // screen's backgroundHeight when one is selected.
                int relativeY = this.field_147009_r + (isTopRow ? -28 : (selectedTabScreen != null ? selectedTabScreen.backgroundHeight : this.field_147000_g) - 4);
                // Texture v is 0 for top tabs and 64 for bottom tabs, plus 32 when the tab is the
                // selected one.
                this.func_238474_b_(matrixStack,this.field_147003_i + relativeX,relativeY,relativeX,(isTopRow ? 0 : 64) + (tab == field_147002_h.getSelectedTab() ? 32 : 0),28,32);
                this.field_230706_i_.func_175599_af().func_180450_b(tab.getTabIcon(),field_147003_i + relativeX + 6,relativeY + 8 + (isTopRow ? 1 : -1));
                return true;
            }
        }
        return false;
    }

    protected boolean func_195359_a(int x0, int y0, int width, int height, double mouseX, double mouseY) {
        return (!this.widthTooNarrow || !this.recipeBookComponent.func_191878_b()) && super.func_195359_a(x0, y0, width, height, mouseX, mouseY);
    }

    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // Tab buttons get the click first and the selected tab screen second. The container
        // handling runs only if neither of them handles it, and it is blocked while the narrow
        // recipe book is shown.
        if(!checkTabButtonClicked(mouseX,mouseY,button) && (selectedTabScreen == null || !selectedTabScreen.mouseClicked(mouseX,mouseY,button)))
            return (!this.widthTooNarrow || !this.recipeBookComponent.func_191878_b()) && super.func_231044_a_(mouseX, mouseY, button);
        return true;
    }

    protected boolean checkTabButtonClicked(double mouseX, double mouseY, int button) {
        if(button == 0) {
            int slot = -1;
            int panelHeight = selectedTabScreen != null ? selectedTabScreen.backgroundHeight : this.field_147000_g;
            // The top strip is the 28 pixels above the panel and the bottom strip the 28 pixels
            // below panelHeight, with both edges excluded.
            if(mouseY > this.field_147009_r - 28 && mouseY < this.field_147009_r)
                slot = 0;
            else if(mouseY > this.field_147009_r + panelHeight && mouseY < this.field_147009_r + panelHeight + 28)
                slot = 6;
            // 168 is six columns of 28 pixels, matching the six slots per row.
            if(slot >= 0 && mouseX > this.field_147003_i && mouseX < this.field_147003_i + 168) {
                // Adds the column. A mouse 60 pixels right of guiLeft gives 60 / 28 ≈ 2.14, which
                // the compound assignment truncates, so the result is slot 2 in the top row or
                // slot 8 in the bottom row.
                slot += (mouseX - this.field_147003_i) / 28;
                InventoryTab[] tabs = field_147002_h.getTabs();
                // The slot is counted over active tabs only, in container order, so slot n picks
                // the n-th active tab. Whatever selectTab returns decides whether the click counts
                // as handled.
                for(int i = 0; i < tabs.length; i++) {
                    if(!tabs[i].isActive()) continue;
                    if(slot == 0)
                        return field_147002_h.selectTab(i,true);
                    slot--;
                }
            }
        }
        return false;
    }

    public boolean func_231048_c_(double mouseX, double mouseY, int button) {
        if (this.buttonClicked) {
            this.buttonClicked = false;
            return true;
        } return super.func_231048_c_(mouseX, mouseY, button);
    }

    protected boolean func_195361_a(double mouseX, double mouseY, int leftPos, int topPos, int button) {
        // Checks against the screen's own field_146999_f by field_147000_g size rather than the
        // tab screen's background size. The selected tab screen can then overrule the result.
        boolean outsidePanel = mouseX < leftPos || mouseY < topPos || mouseX >= leftPos + this.field_146999_f || mouseY >= topPos + this.field_147000_g;
        return outsidePanel && (selectedTabScreen == null || selectedTabScreen.hasClickedOutside(mouseX,mouseY,leftPos,topPos,button));
    }

    protected void func_184098_a(Slot slot, int slotId, int buttonId, ClickType clickType) {
        super.func_184098_a(slot, slotId, buttonId, clickType);
        this.recipeBookComponent.func_191874_a(slot);
    }

    public void func_192043_J_() {
        this.recipeBookComponent.func_193948_e();
    }

    public void func_231164_f_() {
        // Every tab screen is told it was removed, not just the selected one, while the recipe
        // book is only notified if init actually ran.
        for(InventoryTabScreen<?> tabScreen : tabScreens.values())
            if(tabScreen != null)
                tabScreen.removed();
        if (this.recipeBookComponentInitialized)
            this.recipeBookComponent.func_191871_c();
        super.func_231164_f_();
    }

    public void func_231175_as__() {
        super.func_231175_as__();
    }

    public void setLeftPos(int leftPos) {
        this.field_147003_i = leftPos;
    }

    public void setTopPos(int topPos) {
        this.field_147009_r = topPos;
    }

    public RecipeBookGui func_194310_f() {
        return recipeBookComponent;
    }
}
