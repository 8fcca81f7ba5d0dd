// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.item.crafting;

import net.minecraftforge.registries.IForgeRegistryEntry;

/** Reads recipes of one kind from JSON and the network. */
public interface IRecipeSerializer<T extends IRecipe<?>> extends IForgeRegistryEntry<IRecipeSerializer<?>> {
}
