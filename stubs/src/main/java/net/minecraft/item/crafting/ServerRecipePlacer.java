// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.item.crafting;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.RecipeBookContainer;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/**
 * Fills a crafting grid from the player's inventory for a recipe clicked in the recipe book: the
 * grid is emptied into the inventory first, then one item (or as many as possible with placeAll)
 * per ingredient is moved into the grid.
 */
public class ServerRecipePlacer<C extends IInventory> {
    protected PlayerInventory field_194334_d;
    protected RecipeBookContainer<C> field_201515_d;

    public ServerRecipePlacer(RecipeBookContainer<C> menu) {
        this.field_201515_d = menu;
    }

    public void func_194327_a(ServerPlayerEntity player, @Nullable IRecipe<?> recipe, boolean placeAll) {
        // The game also returns here if the recipe is not unlocked in the player's recipe book;
        // this stub checks only for null.
        if (recipe == null) {
            return;
        }
        this.field_194334_d = player.field_71071_by;
        func_201511_a();
        NonNullList<Ingredient> ingredients = recipe.func_192400_c();
        int width = field_201515_d.func_201770_g();
        int height = field_201515_d.func_201772_h();
        int resultSlot = field_201515_d.func_201767_f();
        int gridIndex = 0;
        for (int i = 0; i < ingredients.size() && gridIndex < width * height; ++i, ++gridIndex) {
            Ingredient ingredient = ingredients.get(i);
            int slotIndex = gridIndex + 1 + (resultSlot > 0 ? -1 : 0);
            if (slotIndex == resultSlot) {
                slotIndex++;
            }
            if (slotIndex >= field_201515_d.field_75151_b.size()) {
                break;
            }
            Slot slot = field_201515_d.func_75139_a(slotIndex);
            for (int j = 0; j < field_194334_d.field_70462_a.size(); ++j) {
                ItemStack stack = field_194334_d.field_70462_a.get(j);
                // Unlike the game, missing ingredients just leave their slots empty; the game
                // clears the grid and shows a ghost recipe instead.
                if (!stack.func_190926_b() && ingredient.test(stack)) {
                    int amount = placeAll ? Math.min(stack.func_190916_E(), stack.func_77976_d()) : 1;
                    slot.func_75215_d(stack.func_77979_a(amount));
                    break;
                }
            }
        }
        field_201515_d.func_75142_b();
    }

    /** Empties the grid (and result) into the player's inventory. */
    protected void func_201511_a() {
        for (int i = 0; i < field_201515_d.func_201770_g() * field_201515_d.func_201772_h() + 1; ++i) {
            if (i != field_201515_d.func_201767_f()) {
                func_201510_a(i);
            }
        }
        field_201515_d.func_201768_e();
    }

    /** Moves the stack of one container slot into the player's inventory (dropped if it does not fit). */
    protected void func_201510_a(int slotIndex) {
        Slot slot = field_201515_d.func_75139_a(slotIndex);
        ItemStack stack = slot.func_75211_c();
        if (!stack.func_190926_b() && field_194334_d != null) {
            ItemStack rest = stack.func_77946_l();
            field_194334_d.func_70441_a(rest);
            if (!rest.func_190926_b()) {
                field_194334_d.field_70458_d.func_71019_a(rest, false);
            }
            slot.func_75215_d(ItemStack.field_190927_a);
        }
    }
}
