// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.gui.screen.inventory;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.DisplayEffectsScreen;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.util.text.StringTextComponent;

/** The creative inventory: 45 slots of items to take, over the player's hotbar. */
public class CreativeScreen extends DisplayEffectsScreen<CreativeScreen.CreativeContainer> {
    /** The items on show. */
    private static final Inventory field_147060_v = new Inventory(45);

    public CreativeScreen(PlayerEntity player) {
        super(new CreativeContainer(player), player.field_71071_by, new StringTextComponent(""));
        // The game's constructor also makes this container the player's open one; this stub leaves
        // that unchanged.
        this.field_147000_g = 136;
        this.field_146999_f = 195;
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int x, int y) {
    }

    /** Whether the slot is one of the item-list slots (not the player's). */
    private boolean func_208018_a(Slot slot) {
        return slot != null && slot.field_75224_c == field_147060_v;
    }

    /** The creative screen's container: 5 rows of 9 item slots, then the 9 hotbar slots. */
    public static class CreativeContainer extends Container {

        public CreativeContainer(PlayerEntity player) {
            super(null, 0);
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 9; col++) {
                    this.func_75146_a(new Slot(field_147060_v, row * 9 + col, 9 + col * 18, 18 + row * 18));
                }
            }
            for (int col = 0; col < 9; col++) {
                this.func_75146_a(new Slot(player.field_71071_by, col, 9 + col * 18, 112));
            }
        }

        @Override
        public boolean func_75145_c(PlayerEntity player) {
            return true;
        }
    }
}
