// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.RecipeBookCategory;
import net.minecraft.item.crafting.RecipeItemHelper;
import net.minecraft.item.crafting.ServerRecipePlacer;

/** A container with a crafting grid that the recipe book can fill. */
public abstract class RecipeBookContainer<C extends IInventory> extends Container {
    public RecipeBookContainer(ContainerType<?> menuType, int containerId) {
        super(menuType, containerId);
    }

    /** A recipe was clicked in the recipe book: move its ingredients into the grid. */
    public void func_217056_a(boolean placeAll, IRecipe<?> recipe, ServerPlayerEntity player) {
        new ServerRecipePlacer<C>(this).func_194327_a(player, recipe, placeAll);
    }

    public abstract void func_201771_a(RecipeItemHelper helper);

    public abstract void func_201768_e();

    public abstract boolean func_201769_a(IRecipe<? super C> recipe);

    public abstract int func_201767_f();

    public abstract int func_201770_g();

    public abstract int func_201772_h();

    public abstract int func_203721_h();

    public abstract RecipeBookCategory func_241850_m();
}
