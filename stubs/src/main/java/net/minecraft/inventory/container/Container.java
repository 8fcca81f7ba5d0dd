// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.inventory.container;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

/**
 * An open menu: a list of slots over one or more inventories, with the clicks that move stacks
 * between them (pick up, place, split, shift-click, swap with the hotbar, throw, collect).
 */
public abstract class Container {
    private final NonNullList<ItemStack> lastSlots = NonNullList.func_191196_a();
    public final List<Slot> field_75151_b = NonNullList.func_191196_a();
    @Nullable
    private final ContainerType<?> menuType;
    public final int field_75152_c;
    private final List<IContainerListener> containerListeners = new ArrayList<>();
    private final Set<PlayerEntity> unSynchedPlayers = new HashSet<>();
    private short changeUid;

    protected Container(@Nullable ContainerType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.field_75152_c = containerId;
    }

    public ContainerType<?> func_216957_a() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        lastSlots.add(ItemStack.field_190927_a);
        return slot;
    }

    public void func_75132_a(IContainerListener listener) {
        if (!containerListeners.contains(listener)) {
            containerListeners.add(listener);
            listener.func_71110_a(this, func_75138_a());
            func_75142_b();
        }
    }

    public NonNullList<ItemStack> func_75138_a() {
        NonNullList<ItemStack> items = NonNullList.func_191196_a();
        for (Slot slot : field_75151_b) {
            items.add(slot.func_75211_c());
        }
        return items;
    }

    /** Tells the listeners about every slot that changed since the last call. */
    public void func_75142_b() {
        // Only slot stacks are compared and sent here, unlike the game's Container, which in this
        // same pass also sends its tracked int values, such as furnace progress, to the listeners.
        for (int i = 0; i < field_75151_b.size(); ++i) {
            ItemStack current = field_75151_b.get(i).func_75211_c();
            ItemStack last = lastSlots.get(i);
            if (!ItemStack.func_77989_b(last, current)) {
                ItemStack copy = current.func_77946_l();
                lastSlots.set(i, copy);
                for (IContainerListener listener : containerListeners) {
                    listener.func_71111_a(this, i, copy);
                }
            }
        }
    }

    public Slot func_75139_a(int index) {
        return field_75151_b.get(index);
    }

    public void func_75141_a(int index, ItemStack stack) {
        func_75139_a(index).func_75215_d(stack);
    }

    public abstract boolean func_75145_c(PlayerEntity player);

    /** Shift-click on a slot; returns what was moved, or empty when nothing could move. */
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        return ItemStack.field_190927_a;
    }

    public boolean func_94530_a(ItemStack stack, Slot slot) {
        return true;
    }

    /** Next id for a client's click transaction. */
    public short func_75136_a(PlayerInventory inventory) {
        ++changeUid;
        return changeUid;
    }

    public boolean func_75129_b(PlayerEntity player) {
        return !unSynchedPlayers.contains(player);
    }

    public void func_75128_a(PlayerEntity player, boolean synched) {
        if (synched) {
            unSynchedPlayers.remove(player);
        } else {
            unSynchedPlayers.add(player);
        }
    }

    /** The inventory behind some slots changed. */
    public void func_75130_a(IInventory inventory) {
        func_75142_b();
    }

    /** The menu closes: the stack on the cursor goes back to the player or is dropped. */
    public void func_75134_a(PlayerEntity player) {
        PlayerInventory inventory = player.field_71071_by;
        if (!inventory.func_70445_o().func_190926_b()) {
            player.func_71019_a(inventory.func_70445_o(), false);
            inventory.func_70437_b(ItemStack.field_190927_a);
        }
    }

    /** Gives everything in the inventory back to the player (dropping what does not fit). */
    protected void func_193327_a(PlayerEntity player, World world, IInventory inventory) {
        // This stub chooses between giving back and dropping only by whether the player is alive,
        // unlike the game, which also drops the items when a server player has disconnected.
        for (int i = 0; i < inventory.func_70302_i_(); ++i) {
            ItemStack stack = inventory.func_70304_b(i);
            if (stack.func_190926_b()) {
                continue;
            }
            if (!player.func_70089_S()) {
                player.func_71019_a(stack, false);
            } else {
                player.field_71071_by.func_191975_a(world, stack);
            }
        }
    }

    /**
     * Moves the stack into the slots from start (inclusive) to end (exclusive): first onto
     * matching stacks, then into the first empty slot that accepts it. The given stack shrinks by
     * what moved. Returns whether anything moved.
     */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.func_77985_e()) {
            int i = reverse ? end - 1 : start;
            while (!stack.func_190926_b() && (reverse ? i >= start : i < end)) {
                Slot slot = field_75151_b.get(i);
                ItemStack there = slot.func_75211_c();
                if (!there.func_190926_b() && ItemStack.canMerge(stack, there)) {
                    int limit = Math.min(slot.func_178170_b(there), there.func_77976_d());
                    int total = there.func_190916_E() + stack.func_190916_E();
                    if (total <= limit) {
                        stack.func_190920_e(0);
                        there.func_190920_e(total);
                        slot.func_75218_e();
                        moved = true;
                    } else if (there.func_190916_E() < limit) {
                        stack.func_190918_g(limit - there.func_190916_E());
                        there.func_190920_e(limit);
                        slot.func_75218_e();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.func_190926_b()) {
            int i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                Slot slot = field_75151_b.get(i);
                if (slot.func_75211_c().func_190926_b() && slot.func_75214_a(stack)) {
                    int limit = Math.min(slot.func_178170_b(stack), stack.func_77976_d());
                    slot.func_75215_d(stack.func_77979_a(Math.min(limit, stack.func_190916_E())));
                    slot.func_75218_e();
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }

    /**
     * A click on a slot (-999 = outside the window). button: 0 left, 1 right (for SWAP the hotbar
     * index 0-8, or 40 for the off hand). Returns the stack that was in the slot before.
     */
    public ItemStack func_184996_a(int slotId, int button, ClickType clickType, PlayerEntity player) {
        PlayerInventory inventory = player.field_71071_by;
        ItemStack result = ItemStack.field_190927_a;
        // QUICK_CRAFT has no branch here, so a drag across slots does nothing in this stub, unlike
        // the game, which spreads the carried stack over the dragged slots.
        if (clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE) {
            if (slotId == -999) {
                ItemStack carried = inventory.func_70445_o();
                if (!carried.func_190926_b()) {
                    if (button == 0) {
                        player.func_71019_a(carried, true);
                        inventory.func_70437_b(ItemStack.field_190927_a);
                    } else {
                        player.func_71019_a(carried.func_77979_a(1), true);
                    }
                }
                return result;
            }
            if (slotId < 0) {
                return result;
            }
            if (clickType == ClickType.QUICK_MOVE) {
                Slot slot = field_75151_b.get(slotId);
                if (slot == null || !slot.func_82869_a(player)) {
                    return ItemStack.field_190927_a;
                }
                ItemStack moved = func_82846_b(player, slotId);
                while (!moved.func_190926_b() && ItemStack.func_179545_c(slot.func_75211_c(), moved)) {
                    result = moved.func_77946_l();
                    moved = func_82846_b(player, slotId);
                }
                return result;
            }
            Slot slot = field_75151_b.get(slotId);
            if (slot == null) {
                return result;
            }
            ItemStack inSlot = slot.func_75211_c();
            ItemStack carried = inventory.func_70445_o();
            if (!inSlot.func_190926_b()) {
                result = inSlot.func_77946_l();
            }
            if (inSlot.func_190926_b()) {
                if (!carried.func_190926_b() && slot.func_75214_a(carried)) {
                    int count = button == 0 ? carried.func_190916_E() : 1;
                    count = Math.min(count, slot.func_178170_b(carried));
                    slot.func_75215_d(carried.func_77979_a(count));
                }
            } else if (slot.func_82869_a(player)) {
                if (carried.func_190926_b()) {
                    int count = button == 0 ? inSlot.func_190916_E() : (inSlot.func_190916_E() + 1) / 2;
                    ItemStack taken = slot.func_75209_a(count);
                    inventory.func_70437_b(taken);
                    if (inSlot.func_190926_b()) {
                        slot.func_75215_d(ItemStack.field_190927_a);
                    }
                    slot.func_190901_a(player, inventory.func_70445_o());
                } else if (slot.func_75214_a(carried)) {
                    if (ItemStack.canMerge(inSlot, carried)) {
                        int count = button == 0 ? carried.func_190916_E() : 1;
                        int limit = Math.min(slot.func_178170_b(carried), carried.func_77976_d());
                        count = Math.min(count, limit - inSlot.func_190916_E());
                        if (count > 0) {
                            carried.func_190918_g(count);
                            inSlot.func_190917_f(count);
                        }
                    } else if (carried.func_190916_E() <= slot.func_178170_b(carried)) {
                        slot.func_75215_d(carried);
                        inventory.func_70437_b(inSlot);
                    }
                } else if (ItemStack.canMerge(inSlot, carried)) {
                    // This stub takes as much of the slot's stack as fits on the cursor, unlike
                    // the game, which takes it only when the whole stack fits and the item stacks
                    // above one; slot 4 with 62 of 64 carried: the stub takes 2, the game none.
                    int room = carried.func_77976_d() - carried.func_190916_E();
                    if (room > 0) {
                        int count = Math.min(room, inSlot.func_190916_E());
                        carried.func_190917_f(count);
                        ItemStack taken = slot.func_75209_a(count);
                        if (taken.func_190926_b() || inSlot.func_190926_b()) {
                            slot.func_75215_d(ItemStack.field_190927_a);
                        }
                        slot.func_190901_a(player, inventory.func_70445_o());
                    }
                }
            }
            slot.func_75218_e();
        } else if (clickType == ClickType.SWAP) {
            Slot slot = field_75151_b.get(slotId);
            ItemStack hotbar = inventory.func_70301_a(button);
            ItemStack inSlot = slot.func_75211_c();
            if (!hotbar.func_190926_b() || !inSlot.func_190926_b()) {
                if (hotbar.func_190926_b()) {
                    if (slot.func_82869_a(player)) {
                        inventory.func_70299_a(button, inSlot);
                        slot.func_75215_d(ItemStack.field_190927_a);
                        slot.func_190901_a(player, inSlot);
                    }
                } else if (inSlot.func_190926_b()) {
                    if (slot.func_75214_a(hotbar)) {
                        int limit = slot.func_178170_b(hotbar);
                        if (hotbar.func_190916_E() > limit) {
                            slot.func_75215_d(hotbar.func_77979_a(limit));
                        } else {
                            slot.func_75215_d(hotbar);
                            inventory.func_70299_a(button, ItemStack.field_190927_a);
                        }
                    }
                } else if (slot.func_82869_a(player) && slot.func_75214_a(hotbar)
                        && hotbar.func_190916_E() <= slot.func_178170_b(hotbar)) {
                    // When the whole hotbar stack does not fit, this stub does nothing, unlike the
                    // game, which puts in as many as the limit allows and moves the slot's old
                    // stack into the inventory or drops it.
                    slot.func_75215_d(hotbar);
                    inventory.func_70299_a(button, inSlot);
                    slot.func_190901_a(player, inSlot);
                }
            }
        } else if (clickType == ClickType.CLONE && player.field_71075_bZ.field_75098_d
                && inventory.func_70445_o().func_190926_b() && slotId >= 0) {
            Slot slot = field_75151_b.get(slotId);
            if (slot != null && slot.func_75216_d()) {
                ItemStack clone = slot.func_75211_c().func_77946_l();
                clone.func_190920_e(clone.func_77976_d());
                inventory.func_70437_b(clone);
            }
        } else if (clickType == ClickType.THROW && inventory.func_70445_o().func_190926_b() && slotId >= 0) {
            Slot slot = field_75151_b.get(slotId);
            if (slot != null && slot.func_75216_d() && slot.func_82869_a(player)) {
                ItemStack thrown = slot.func_75209_a(button == 0 ? 1 : slot.func_75211_c().func_190916_E());
                slot.func_190901_a(player, thrown);
                player.func_71019_a(thrown, true);
            }
        } else if (clickType == ClickType.PICKUP_ALL && slotId >= 0) {
            Slot clicked = field_75151_b.get(slotId);
            ItemStack carried = inventory.func_70445_o();
            if (!carried.func_190926_b() && (clicked == null || !clicked.func_75216_d() || !clicked.func_82869_a(player))) {
                // This stub makes one forward pass that also takes from full stacks, unlike the
                // game, which makes two passes, leaving full stacks for the second, and runs
                // backward when button is not 0.
                for (int i = 0; i < field_75151_b.size() && carried.func_190916_E() < carried.func_77976_d(); ++i) {
                    Slot slot = field_75151_b.get(i);
                    ItemStack there = slot.func_75211_c();
                    if (slot.func_75216_d() && ItemStack.canMerge(carried, there) && slot.func_82869_a(player)
                            && func_94530_a(carried, slot)) {
                        int count = Math.min(carried.func_77976_d() - carried.func_190916_E(), there.func_190916_E());
                        ItemStack taken = slot.func_75209_a(count);
                        carried.func_190917_f(taken.func_190916_E());
                        slot.func_190901_a(player, taken);
                    }
                }
            }
            func_75142_b();
        }
        return result;
    }
}
