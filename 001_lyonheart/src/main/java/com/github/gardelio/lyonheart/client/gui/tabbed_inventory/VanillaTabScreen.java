/*
 * Provides the vanilla inventory page of a tabbed inventory screen and couples it to the host
 * screen's shared recipeBookComponent. init creates the recipe button, and onSelect, onDeselect
 * and removed use wasRecipeBookOpen to hide the component on leaving the tab and reopen it on
 * return. The render, click and tick hooks forward to that same component. After every state
 * change, the host's left position is recomputed through func_193011_a, because the component's
 * state changes the layout width.
 */
package com.github.gardelio.lyonheart.client.gui.tabbed_inventory;

import com.github.gardelio.lyonheart.client.LyonheartClientInit;
import com.github.gardelio.lyonheart.client.util.interfaces.IToggleableSlot;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.VanillaTab;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.gui.widget.button.ImageButton;
import net.minecraft.inventory.container.Slot;
import net.minecraft.util.ResourceLocation;

/**
 * The background texture is chosen once, at construction, from the owner's func_184812_l_ flag, so
 * the creative and normal layouts use different art.
 */
public class VanillaTabScreen extends InventoryTabScreen<VanillaTab> {
	private static final ResourceLocation RECIPE_BUTTON_LOCATION = new ResourceLocation("textures/gui/recipe_button.png");
	private static final ResourceLocation SLOT_LOCATION = new ResourceLocation("lyonheart", "textures/gui/slot.png");
	
	/**
	 * Kept so onSelect can set its field_230694_p_ flag for creative owners.
	 */
	protected Button recipeBookButton;
	
	/**
	 * Stays null until the first deselect, which lets removed tell "never left this tab" apart
	 * from a recorded false.
	 */
	protected Boolean wasRecipeBookOpen = null;
	
	public VanillaTabScreen(TabbedInventoryScreen screen, InventoryTab tab) {
		super(screen, tab, screen.func_212873_a_().getOwner().func_184812_l_() ? LyonheartClientInit.Texture.VANILLA_INVENTORY_GUI_CREATIVE : LyonheartClientInit.Texture.VANILLA_INVENTORY_GUI);
	}
	
	/**
	 * The button sits at guiLeft + 104 and height / 2 - 22. Clicking it calls func_201518_a and
	 * func_191866_a and then recomputes the left position, so the button is moved again with the
	 * same formula and stays aligned with the shifted panel.
	 */
	@Override
	public void init() {
		screen.setLeftPos(screen.recipeBookComponent.func_193011_a(screen.widthTooNarrow, screen.field_230708_k_, backgroundWidth));
        recipeBookButton = addButton(new ImageButton(screen.getGuiLeft() + 104, screen.field_230709_l_ / 2 - 22, 20, 18, 0, 0, 19, RECIPE_BUTTON_LOCATION, (button) -> {
        	screen.recipeBookComponent.func_201518_a(screen.widthTooNarrow);
        	screen.recipeBookComponent.func_191866_a();
        	screen.setLeftPos(screen.recipeBookComponent.func_193011_a(screen.widthTooNarrow, screen.field_230708_k_, backgroundWidth));
        	((ImageButton)button).func_191746_c(screen.getGuiLeft() + 104, screen.field_230709_l_ / 2 - 22);
            screen.buttonClicked = true;
         }));
	}

	@Override
	public void onSelect() {
		super.onSelect();
		if(screen.func_212873_a_().getOwner().func_184812_l_()) {
        	recipeBookButton.field_230694_p_ = false;
        	if(screen.recipeBookComponent.func_191878_b()) {
        		screen.recipeBookComponent.func_191866_a();
        	}
        }
		// Boolean.TRUE.equals accepts the null initial value; the component is reopened only if it
		// was open when this tab was last left and is not open now.
		if(Boolean.TRUE.equals(wasRecipeBookOpen) && !screen.recipeBookComponent.func_191878_b()) {
			screen.recipeBookComponent.func_191866_a();
		}
		screen.setLeftPos(screen.recipeBookComponent.func_193011_a(screen.widthTooNarrow, screen.field_230708_k_, backgroundWidth));
		// Runs after the creative branch, so for creative owners the button stays hidden and the
		// component is closed before it is handed to func_212928_a.
		screen.func_212928_a(screen.recipeBookComponent);
	}
	
	@Override
	public void onDeselect() {
		super.onDeselect();
		// The component's current func_191878_b state is recorded before closing it, so onSelect
		// can restore it later.
		wasRecipeBookOpen = screen.recipeBookComponent.func_191878_b();
		if(wasRecipeBookOpen) {
			screen.recipeBookComponent.func_191866_a();
		}
		screen.setLeftPos(screen.recipeBookComponent.func_193011_a(screen.widthTooNarrow, screen.field_230708_k_, backgroundWidth));
	}
	
	@Override
	public void removed() {
		// Runs only after at least one deselect. func_191866_a is called once when the recorded
		// flag differs from the component's current state.
		if(wasRecipeBookOpen != null && wasRecipeBookOpen != screen.recipeBookComponent.func_191878_b()) {
			screen.recipeBookComponent.func_191866_a();
		}
	}
	
	@Override
	protected boolean hasClickedOutside(double mouseX, double mouseY, int leftPos, int topPos, int button) {
		return screen.recipeBookComponent.func_195604_a(mouseX, mouseY, screen.getGuiLeft(), screen.getGuiTop(), backgroundWidth, backgroundHeight, button);
	}
	
	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if(screen.recipeBookComponent.func_231044_a_(mouseX, mouseY, button)) {
			screen.func_231035_a_(screen.recipeBookComponent);
			return true;
	    }
		return false;
	}
	
	@Override
	public boolean renderEffects() {
		return !screen.recipeBookComponent.func_191878_b();
	}
	
	/**
	 * When the component reports func_191878_b while the screen is too narrow, this method draws
	 * the background and the component itself and returns false. Otherwise it draws only the
	 * component and returns true.
	 */
	@Override
	public boolean renderPre(MatrixStack matrixStack, int mouseX, int mouseY, float partialTick) {
		if (screen.recipeBookComponent.func_191878_b() && screen.widthTooNarrow) {
	         renderBg(matrixStack, partialTick, mouseX, mouseY);
	         screen.recipeBookComponent.func_230430_a_(matrixStack, mouseX, mouseY, partialTick);
	         return false;
	    } 
		screen.recipeBookComponent.func_230430_a_(matrixStack, mouseX, mouseY, partialTick);
		return true;
	 }
	
	@Override
	public void renderPost(MatrixStack matrixStack, int mouseX, int mouseY, float partialTick) {
		screen.recipeBookComponent.func_230477_a_(matrixStack, screen.getGuiLeft(), screen.getGuiTop(), false, partialTick);
	}
	
	@Override
	public void renderBg(MatrixStack matrixStack, float partialTick, int mouseX, int mouseY) {
		super.renderBg(matrixStack, partialTick, mouseX, mouseY);
		if(MINECRAFT.field_71439_g != null) {
			// The player is drawn at guiLeft + 51, guiTop + 75 with size 30, facing the mouse. For
			// example, with guiLeft = 100 and mouseX = 120, the horizontal look offset is 151 -
			// 120 = 31.
			InventoryScreen.func_228187_a_(screen.getGuiLeft() + 51, screen.getGuiTop() + 75, 30, (float)(screen.getGuiLeft() + 51) - mouseX, (float)(screen.getGuiTop() + 75 - 50) - mouseY, MINECRAFT.field_71439_g);
		}
		MINECRAFT.func_110434_K().func_110577_a(SLOT_LOCATION);
		// Each extra slot that is a Slot gets an 18×18 frame drawn one pixel up and left of its
		// position. Other IToggleableSlot entries are skipped.
		for(IToggleableSlot<?> extraSlot : tab.extraSlots) {
			if(extraSlot instanceof Slot) {
				Slot slot = (Slot)extraSlot;
				TabbedInventoryScreen.func_238464_a_(matrixStack, screen.getGuiLeft() + slot.field_75223_e - 1, screen.getGuiTop() + slot.field_75221_f - 1, screen.func_230927_p_(), 0.0F, 0.0F, 18, 18, 18, 18);
			}
		}
	}
	
	
	@Override
	public void renderToolTip(MatrixStack matrixStack, int mouseX, int mouseY) {
		screen.recipeBookComponent.func_238924_c_(matrixStack, screen.getGuiLeft(), screen.getGuiTop(), mouseX, mouseY);
	}
	
	@Override
	public void renderLabels(MatrixStack matrixStack, FontRenderer fontRenderer, int mouseX, int mouseY) {
		// Creative owners get no title, to match their separate background texture.
		if(!screen.func_212873_a_().getOwner().func_184812_l_()) {
			fontRenderer.func_243248_b(matrixStack, screen.func_231171_q_(), 97.0F, 6.0F, 4210752);
		}
	}
	
	@Override
	public void tick() {
		screen.recipeBookComponent.func_193957_d();
	}
	
}
