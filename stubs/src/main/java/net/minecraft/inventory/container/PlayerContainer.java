// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.inventory.container;

import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.CraftResultInventory;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.RecipeBookCategory;
import net.minecraft.item.crafting.RecipeItemHelper;
import net.minecraft.util.ResourceLocation;

/**
 * The player's own inventory menu. Slots: 0 craft result, 1-4 the 2x2 grid, 5-8 armor (head to
 * feet), 9-35 main inventory, 36-44 hotbar, 45 off hand.
 */
public class PlayerContainer extends RecipeBookContainer<CraftingInventory> {
    public static final ResourceLocation field_226615_c_ = new ResourceLocation("textures/atlas/blocks.png");
    private static final EquipmentSlotType[] SLOT_IDS = new EquipmentSlotType[] {EquipmentSlotType.HEAD, EquipmentSlotType.CHEST, EquipmentSlotType.LEGS, EquipmentSlotType.FEET};

    private final CraftingInventory craftSlots = new CraftingInventory(this, 2, 2);
    private final CraftResultInventory resultSlots = new CraftResultInventory();
    public final boolean field_75180_g;
    private final PlayerEntity owner;

    public PlayerContainer(PlayerInventory inventory, boolean active, PlayerEntity owner) {
        super(null, 0);
        this.field_75180_g = active;
        this.owner = owner;
        this.func_75146_a(new CraftingResultSlot(inventory.field_70458_d, craftSlots, resultSlots, 0, 154, 28));

        for (int y = 0; y < 2; ++y) {
            for (int x = 0; x < 2; ++x) {
                this.func_75146_a(new Slot(craftSlots, x + y * 2, 98 + x * 18, 18 + y * 18));
            }
        }

        for (int i = 0; i < 4; ++i) {
            final EquipmentSlotType slotType = SLOT_IDS[i];
            // Unlike the game's armor slots, these keep items with the binding curse takeable and
            // show no empty-armor icon, since canTakeStack and the background are not overridden.
            this.func_75146_a(new Slot(inventory, 39 - i, 8, 8 + i * 18) {
                @Override
                public int func_75219_a() {
                    return 1;
                }

                @Override
                public boolean func_75214_a(ItemStack stack) {
                    return stack.canEquip(slotType, owner);
                }
            });
        }

        for (int y = 0; y < 3; ++y) {
            for (int x = 0; x < 9; ++x) {
                this.func_75146_a(new Slot(inventory, x + (y + 1) * 9, 8 + x * 18, 84 + y * 18));
            }
        }

        for (int x = 0; x < 9; ++x) {
            this.func_75146_a(new Slot(inventory, x, 8 + x * 18, 142));
        }

        // A plain slot here, unlike the game's off-hand slot, which shows the empty-shield icon as
        // its background.
        this.func_75146_a(new Slot(inventory, 40, 77, 62));
    }

    @Override
    public void func_201771_a(RecipeItemHelper helper) {
        craftSlots.func_194018_a(helper);
    }

    @Override
    public void func_201768_e() {
        resultSlots.func_174888_l();
        craftSlots.func_174888_l();
    }

    @Override
    public boolean func_201769_a(IRecipe<? super CraftingInventory> recipe) {
        return recipe.func_77569_a(craftSlots, owner.field_70170_p);
    }

    @Override
    public void func_75130_a(net.minecraft.inventory.IInventory inventory) {
        WorkbenchContainer.func_217066_a(field_75152_c, owner.field_70170_p, owner, craftSlots, resultSlots);
    }

    @Override
    public void func_75134_a(PlayerEntity player) {
        super.func_75134_a(player);
        resultSlots.func_174888_l();
        if (!player.field_70170_p.field_72995_K) {
            func_193327_a(player, player.field_70170_p, craftSlots);
        }
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        return true;
    }

    /** Shift-click: armor to its slot, grid and armor to the inventory, inventory and hotbar to each other. */
    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack moved = ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d()) {
            return moved;
        }
        ItemStack stack = slot.func_75211_c();
        moved = stack.func_77946_l();
        EquipmentSlotType type = MobEntity.func_184640_d(moved);
        if (index == 0) {
            if (!func_75135_a(stack, 9, 45, true)) {
                return ItemStack.field_190927_a;
            }
            slot.func_75220_a(stack, moved);
        } else if (index >= 1 && index < 9) {
            if (!func_75135_a(stack, 9, 45, false)) {
                return ItemStack.field_190927_a;
            }
        } else if (type.func_188453_a() == EquipmentSlotType.Group.ARMOR && !field_75151_b.get(8 - type.func_188454_b()).func_75216_d()) {
            int target = 8 - type.func_188454_b();
            if (!func_75135_a(stack, target, target + 1, false)) {
                return ItemStack.field_190927_a;
            }
        } else if (type == EquipmentSlotType.OFFHAND && !field_75151_b.get(45).func_75216_d()) {
            if (!func_75135_a(stack, 45, 46, false)) {
                return ItemStack.field_190927_a;
            }
        } else if (index >= 9 && index < 36) {
            if (!func_75135_a(stack, 36, 45, false)) {
                return ItemStack.field_190927_a;
            }
        } else if (index >= 36 && index < 45) {
            if (!func_75135_a(stack, 9, 36, false)) {
                return ItemStack.field_190927_a;
            }
        } else if (!func_75135_a(stack, 9, 45, false)) {
            return ItemStack.field_190927_a;
        }

        if (stack.func_190926_b()) {
            slot.func_75215_d(ItemStack.field_190927_a);
        } else {
            slot.func_75218_e();
        }
        if (stack.func_190916_E() == moved.func_190916_E()) {
            return ItemStack.field_190927_a;
        }
        ItemStack taken = slot.func_190901_a(player, stack);
        if (index == 0) {
            player.func_71019_a(taken, false);
        }
        return moved;
    }

    @Override
    public boolean func_94530_a(ItemStack stack, Slot slot) {
        return slot.field_75224_c != resultSlots && super.func_94530_a(stack, slot);
    }

    @Override
    public int func_201767_f() {
        return 0;
    }

    @Override
    public int func_201770_g() {
        return craftSlots.func_174922_i();
    }

    @Override
    public int func_201772_h() {
        return craftSlots.func_174923_h();
    }

    @Override
    public int func_203721_h() {
        return 5;
    }

    @Override
    public RecipeBookCategory func_241850_m() {
        return RecipeBookCategory.CRAFTING;
    }
}
