// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.inventory.container;

import java.util.Optional;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.CraftResultInventory;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.ICraftingRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.world.World;

/** The crafting table menu; its static grid update is reused by other crafting menus. */
public abstract class WorkbenchContainer extends RecipeBookContainer<CraftingInventory> {
    protected WorkbenchContainer(ContainerType<?> menuType, int containerId) {
        super(menuType, containerId);
    }

    /** Works out the grid's result on the server and puts it in the result slot. */
    protected static void func_217066_a(int containerId, World world, PlayerEntity player, CraftingInventory craftSlots, CraftResultInventory resultSlots) {
        // The game also checks setRecipeUsed and sends the slot to the player; this does neither.
        if (world.field_72995_K) {
            return;
        }
        ItemStack result = ItemStack.field_190927_a;
        Optional<ICraftingRecipe> recipe = world.func_199532_z().func_215371_a(IRecipeType.field_222149_a, craftSlots, world);
        if (recipe.isPresent()) {
            result = recipe.get().func_77572_b(craftSlots);
        }
        resultSlots.func_70299_a(0, result);
    }
}
