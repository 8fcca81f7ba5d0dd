// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.item.crafting;

/** Which recipe book a menu shows. */
public enum RecipeBookCategory {
    CRAFTING
}
