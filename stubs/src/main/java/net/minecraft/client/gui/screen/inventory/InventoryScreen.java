// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.gui.screen.inventory;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.DisplayEffectsScreen;
import net.minecraft.client.gui.recipebook.IRecipeShownListener;
import net.minecraft.client.gui.recipebook.RecipeBookGui;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.util.text.TranslationTextComponent;

/** The survival inventory screen over the player's own container. */
public class InventoryScreen extends DisplayEffectsScreen<PlayerContainer> implements IRecipeShownListener {
    private final RecipeBookGui recipeBookGui = new RecipeBookGui();

    public InventoryScreen(PlayerEntity player) {
        // Unlike the game, init adds no recipe-book button and never sets up the book.
        super(player.field_71069_bz, player.field_71071_by, new TranslationTextComponent("container.crafting"));
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int x, int y) {
    }

    @Override
    public void func_192043_J_() {
        this.recipeBookGui.func_193948_e();
    }

    @Override
    public RecipeBookGui func_194310_f() {
        return this.recipeBookGui;
    }

    /** Draws the entity as a small figure facing the mouse (nothing without a window). */
    public static void func_228187_a_(int posX, int posY, int scale, float mouseX, float mouseY, LivingEntity livingEntity) {
    }
}
