// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.gui.recipebook;

/** A screen with a recipe book. */
public interface IRecipeShownListener {

    /** The known recipes changed. */
    void func_192043_J_();

    RecipeBookGui func_194310_f();
}
