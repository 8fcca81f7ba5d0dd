// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.items;

import javax.annotation.Nonnull;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * A list of item stacks with slot limits (64, or the item's max stack size when lower). Saved as
 * {Size: n, Items: {"slot": stack, ...}} with only non-empty slots.
 */
public class ItemStackHandler implements IItemHandler, IItemHandlerModifiable, INBTSerializable<CompoundNBT> {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler() {
        this(1);
    }

    public ItemStackHandler(int size) {
        stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
    }

    public ItemStackHandler(NonNullList<ItemStack> stacks) {
        this.stacks = stacks;
    }

    /** Resizes to size empty slots (contents are dropped). */
    public void setSize(int size) {
        stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
    }

    @Override
    public void setStackInSlot(int slot, @Nonnull ItemStack stack) {
        validateSlotIndex(slot);
        this.stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    @Nonnull
    public ItemStack getStackInSlot(int slot) {
        validateSlotIndex(slot);
        return this.stacks.get(slot);
    }

    private static boolean canStack(ItemStack a, ItemStack b) {
        if (a.func_190926_b() || b.func_190926_b() || a.func_77973_b() != b.func_77973_b()) {
            return false;
        }
        if (a.func_77942_o() != b.func_77942_o()) {
            return false;
        }
        return (!a.func_77942_o() || a.func_77978_p().equals(b.func_77978_p())) && a.areCapsCompatible(b);
    }

    private static ItemStack withSize(ItemStack stack, int size) {
        if (size == 0) {
            return ItemStack.field_190927_a;
        }
        ItemStack copy = stack.func_77946_l();
        copy.func_190920_e(size);
        return copy;
    }

    @Override
    @Nonnull
    public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
        if (stack.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        if (!isItemValid(slot, stack)) {
            return stack;
        }
        validateSlotIndex(slot);
        ItemStack existing = this.stacks.get(slot);
        int limit = getStackLimit(slot, stack);
        if (!existing.func_190926_b()) {
            if (!canStack(stack, existing)) {
                return stack;
            }
            limit -= existing.func_190916_E();
        }
        if (limit <= 0) {
            return stack;
        }
        boolean reachedLimit = stack.func_190916_E() > limit;
        if (!simulate) {
            if (existing.func_190926_b()) {
                this.stacks.set(slot, reachedLimit ? withSize(stack, limit) : stack);
            } else {
                existing.func_190917_f(reachedLimit ? limit : stack.func_190916_E());
            }
            onContentsChanged(slot);
        }
        return reachedLimit ? withSize(stack, stack.func_190916_E() - limit) : ItemStack.field_190927_a;
    }

    @Override
    @Nonnull
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) {
            return ItemStack.field_190927_a;
        }
        validateSlotIndex(slot);
        ItemStack existing = this.stacks.get(slot);
        if (existing.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        int toExtract = Math.min(amount, existing.func_77976_d());
        if (existing.func_190916_E() <= toExtract) {
            if (!simulate) {
                this.stacks.set(slot, ItemStack.field_190927_a);
                onContentsChanged(slot);
                return existing;
            }
            return existing.func_77946_l();
        }
        if (!simulate) {
            this.stacks.set(slot, withSize(existing, existing.func_190916_E() - toExtract));
            onContentsChanged(slot);
        }
        return withSize(existing, toExtract);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    protected int getStackLimit(int slot, @Nonnull ItemStack stack) {
        return Math.min(getSlotLimit(slot), stack.func_77976_d());
    }

    @Override
    public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
        return true;
    }

    @Override
    public CompoundNBT serializeNBT() {
        CompoundNBT items = new CompoundNBT();
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).func_190926_b()) {
                // Each non-empty slot is stored in a compound under its index as a string key.
                // Forge writes Items as a list of stack compounds, each with an int Slot tag, so
                // data saved by one is not in the layout the other reads.
                items.func_218657_a(Integer.toString(i), stacks.get(i).func_77955_b(new CompoundNBT()));
            }
        }
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_218657_a("Items", items);
        nbt.func_74768_a("Size", stacks.size());
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundNBT nbt) {
        setSize(nbt.func_74764_b("Size") ? nbt.func_74762_e("Size") : stacks.size());
        // Slots are read from that compound-by-index layout, not from the list of Slot-tagged
        // compounds that Forge saves.
        CompoundNBT items = nbt.func_74775_l("Items");
        for (int i = 0; i < stacks.size(); i++) {
            String key = Integer.toString(i);
            if (items.func_74764_b(key)) {
                stacks.set(i, ItemStack.func_199557_a(items.func_74775_l(key)));
            }
        }
        onLoad();
    }

    protected void validateSlotIndex(int slot) {
        if (slot < 0 || slot >= stacks.size()) {
            throw new RuntimeException("Slot " + slot + " not in valid range - [0," + stacks.size() + ")");
        }
    }

    protected void onLoad() {
    }

    protected void onContentsChanged(int slot) {
    }
}
