package com.github.gardelio.lyonheart.client.gui;

import com.github.gardelio.lyonheart.common.gui.ItemStorageContainer;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

/**
 * Screen of the generic 9x1 to 9x6 storage containers. It is laid out like a chest: one 18 pixel
 * row of slots per container row above the player inventory, matching the slot positions of
 * ItemStorageContainer.
 */
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class ItemStorageScreen extends ContainerScreen<ItemStorageContainer> {
	/**
	 * The vanilla six-row chest texture. Fewer rows use its top part and then its bottom part, as
	 * the chest screen does.
	 */
	private static final ResourceLocation CONTAINER_BACKGROUND = new ResourceLocation("textures/gui/container/generic_54.png");
	/**
	 * Read once when the screen is built. Both the screen height and the background drawing depend
	 * on it.
	 */
	private final int numOfRows;

	public ItemStorageScreen(ItemStorageContainer container, PlayerInventory playerInventory, ITextComponent title) {
		super(container, playerInventory, title);
		// Expected to be 1 to 6. The texture has only six slot rows above the player inventory
		// that the bottom part is taken from.
		this.numOfRows = container.getNumOfRows();
		// 114 pixels of title bar and player inventory plus 18 per storage row, e.g. 222 for six
		// rows and 168 for three.
		this.field_147000_g = 114 + this.numOfRows * 18;
		// The inventory label sits 94 pixels above the bottom edge, just over the player slots.
		this.field_238745_s_ = this.field_147000_g - 94;
	}

	@Override
	public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTick) {
		// The call before super is drawn beneath the slots and items, and the call after it is
		// drawn above them.
		this.func_230446_a_(matrixStack);
		super.func_230430_a_(matrixStack, mouseX, mouseY, partialTick);
		this.func_230459_a_(matrixStack, mouseX, mouseY);
	}

	@Override
	public void func_230450_a_(MatrixStack matrixStack, float partialTick, int x, int y) {
		if (this.field_230706_i_ != null) {
			// For three rows, the top part is 3 * 18 + 17 = 71 pixels high, and the bottom part is
			// drawn from that height down.
			this.field_230706_i_.func_110434_K().func_110577_a(CONTAINER_BACKGROUND);
			// Top part: the title bar (17 pixels) and one slot row per storage row.
			this.func_238474_b_(matrixStack, this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.numOfRows * 18 + 17);
			// Bottom part: the 96 pixel player inventory, taken from below the sixth row of the
			// texture.
			this.func_238474_b_(matrixStack, this.field_147003_i, this.field_147009_r + this.numOfRows * 18 + 17, 0, 126, this.field_146999_f, 96);
		}
	}
}
