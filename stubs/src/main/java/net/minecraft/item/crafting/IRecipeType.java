// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.item.crafting;

/** A kind of recipe (crafting, smelting, or a mod's own). */
public interface IRecipeType<T extends IRecipe<?>> {
    IRecipeType<ICraftingRecipe> field_222149_a = new IRecipeType<ICraftingRecipe>() {
        @Override
        public String toString() {
            return "crafting";
        }
    };
}
