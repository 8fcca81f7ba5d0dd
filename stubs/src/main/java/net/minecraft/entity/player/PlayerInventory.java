// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

/**
 * A player's items. Index 0-8 hotbar, 9-35 main inventory, 36-39 armor (feet to head), 40 off
 * hand. Also the selected hotbar slot and the stack carried on the cursor.
 */
public class PlayerInventory implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> compartments = Arrays.asList(field_70462_a, field_70460_b, field_184439_c);
    public int field_70461_c;
    public final PlayerEntity field_70458_d;
    private ItemStack carried = ItemStack.field_190927_a;

    public PlayerInventory(PlayerEntity player) {
        this.field_70458_d = player;
    }

    public ItemStack func_70448_g() {
        return func_184435_e(field_70461_c) ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a;
    }

    /**
     * Each tick: every non-empty stack's item gets its inventory tick, with the slot within its
     * part (main, armour, off hand) and selected where that index is the selected hotbar slot.
     */
    public void func_70429_k() {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); ++i) {
                ItemStack stack = list.get(i);
                if (!stack.func_190926_b()) {
                    // Unlike the game, which ticks through the stack and also counts down its
                    // pickup animation, this stub calls the item directly.
                    stack.func_77973_b().func_77663_a(stack, field_70458_d.field_70170_p, field_70458_d, i, i == field_70461_c);
                }
            }
        }
    }

    public static boolean func_184435_e(int index) {
        return index >= 0 && index < 9;
    }

    public ItemStack func_70445_o() {
        return carried;
    }

    public void func_70437_b(ItemStack stack) {
        this.carried = stack;
    }

    /** First main slot with room for more of this stack, or -1. */
    public int func_70432_d(ItemStack stack) {
        if (hasRoom(func_70301_a(field_70461_c), stack)) {
            return field_70461_c;
        }
        if (hasRoom(func_70301_a(40), stack)) {
            return 40;
        }
        for (int i = 0; i < field_70462_a.size(); ++i) {
            if (hasRoom(field_70462_a.get(i), stack)) {
                return i;
            }
        }
        return -1;
    }

    private boolean hasRoom(ItemStack there, ItemStack stack) {
        return !there.func_190926_b() && ItemStack.canMerge(there, stack) && there.func_77985_e()
                && there.func_190916_E() < there.func_77976_d() && there.func_190916_E() < func_70297_j_();
    }

    /** Main slot holding the same item and tag, or -1. */
    public int func_184429_b(ItemStack stack) {
        for (int i = 0; i < field_70462_a.size(); ++i) {
            ItemStack there = field_70462_a.get(i);
            if (!there.func_190926_b() && ItemStack.canMerge(there, stack)) {
                return i;
            }
        }
        return -1;
    }

    /** Creative pick-block: selects the stack if already in the inventory, else puts it in the hotbar. */
    public void func_184434_a(ItemStack stack) {
        int slot = func_184429_b(stack);
        if (func_184435_e(slot)) {
            field_70461_c = slot;
            return;
        }
        // If no hotbar slot is empty, this stub overwrites the selected slot's stack; the game
        // first moves that stack to an empty main slot.
        if (slot == -1) {
            int free = func_70447_i();
            if (func_184435_e(free)) {
                field_70461_c = free;
            }
            field_70462_a.set(field_70461_c, stack);
        } else {
            ItemStack selected = field_70462_a.get(field_70461_c);
            field_70462_a.set(field_70461_c, field_70462_a.get(slot));
            field_70462_a.set(slot, selected);
        }
    }

    /** First empty main slot, or -1. */
    public int func_70447_i() {
        for (int i = 0; i < field_70462_a.size(); ++i) {
            if (field_70462_a.get(i).func_190926_b()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Puts as much of the stack as fits into the inventory (onto matching stacks first, then into
     * empty slots); the given stack shrinks by what was taken. Returns whether anything was taken.
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        int before = stack.func_190916_E();
        while (!stack.func_190926_b()) {
            int slot = func_70432_d(stack);
            if (slot >= 0) {
                ItemStack there = func_70301_a(slot);
                int room = Math.min(there.func_77976_d(), func_70297_j_()) - there.func_190916_E();
                int moved = Math.min(room, stack.func_190916_E());
                there.func_190917_f(moved);
                stack.func_190918_g(moved);
                continue;
            }
            slot = func_70447_i();
            if (slot < 0) {
                break;
            }
            int moved = Math.min(stack.func_77976_d(), stack.func_190916_E());
            field_70462_a.set(slot, stack.func_77979_a(moved));
        }
        // Unlike the game, this does not use up a creative player's stack when nothing fits.
        return stack.func_190916_E() < before;
    }

    /** Adds the stack to the inventory and drops what does not fit. */
    public void func_191975_a(World world, ItemStack stack) {
        if (world.field_72995_K) {
            return;
        }
        // Unlike the game, this stub sends no slot updates to the client.
        func_70441_a(stack);
        if (!stack.func_190926_b()) {
            field_70458_d.func_71019_a(stack, false);
        }
    }

    private NonNullList<ItemStack> compartment(int[] index) {
        for (NonNullList<ItemStack> list : compartments) {
            if (index[0] < list.size()) {
                return list;
            }
            index[0] -= list.size();
        }
        return null;
    }

    @Override
    public int func_70302_i_() {
        return field_70462_a.size() + field_70460_b.size() + field_184439_c.size();
    }

    @Override
    public boolean func_191420_l() {
        for (NonNullList<ItemStack> list : compartments) {
            for (ItemStack stack : list) {
                if (!stack.func_190926_b()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        int[] i = {index};
        NonNullList<ItemStack> list = index < 0 ? null : compartment(i);
        return list == null ? ItemStack.field_190927_a : list.get(i[0]);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        int[] i = {index};
        NonNullList<ItemStack> list = index < 0 ? null : compartment(i);
        return list == null ? ItemStack.field_190927_a : ItemStackHelper.func_188382_a(list, i[0], count);
    }

    @Override
    public ItemStack func_70304_b(int index) {
        int[] i = {index};
        NonNullList<ItemStack> list = index < 0 ? null : compartment(i);
        return list == null ? ItemStack.field_190927_a : ItemStackHelper.func_188383_a(list, i[0]);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        int[] i = {index};
        NonNullList<ItemStack> list = index < 0 ? null : compartment(i);
        if (list != null) {
            list.set(i[0], stack);
        }
    }

    /**
     * This body is empty, where the game counts each change.
     */
    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        return field_70458_d.func_70089_S() && player.func_70068_e(field_70458_d) <= 64.0D;
    }

    @Override
    public void func_174888_l() {
        for (NonNullList<ItemStack> list : compartments) {
            list.clear();
        }
    }
}
