// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.item.crafting;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.inventory.IInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/** All loaded recipes, by type and id. */
public class RecipeManager {
    private final Map<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> recipes = new HashMap<>();

    /** Adds (or replaces) a recipe under its type and id. */
    public void addRecipe(IRecipe<?> recipe) {
        recipes.computeIfAbsent(recipe.func_222127_g(), type -> new HashMap<>()).put(recipe.func_199560_c(), recipe);
    }

    @SuppressWarnings("unchecked")
    private <C extends IInventory, T extends IRecipe<C>> Map<ResourceLocation, IRecipe<C>> func_215366_a(IRecipeType<T> type) {
        Map<ResourceLocation, IRecipe<?>> map = recipes.get(type);
        return map == null ? Collections.emptyMap() : (Map<ResourceLocation, IRecipe<C>>) (Map<?, ?>) map;
    }

    /** The first recipe of the type that matches the inventory. */
    @SuppressWarnings("unchecked")
    public <C extends IInventory, T extends IRecipe<C>> Optional<T> func_215371_a(IRecipeType<T> type, C inventory, World world) {
        for (IRecipe<C> recipe : this.<C, T>func_215366_a(type).values()) {
            if (recipe.func_77569_a(inventory, world)) {
                return Optional.of((T) recipe);
            }
        }
        return Optional.empty();
    }
}
