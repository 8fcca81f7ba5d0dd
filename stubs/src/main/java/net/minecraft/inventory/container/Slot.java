// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.inventory.container;

import javax.annotation.Nullable;

import com.mojang.datafixers.util.Pair;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/** One slot of a container, showing one index of an inventory at a screen position. */
public class Slot {
    private final int slot;
    public final IInventory field_75224_c;
    /** Index of this slot in the container's slot list. */
    public int field_75222_d;
    public final int field_75223_e;
    public final int field_75221_f;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.slot = index;
        this.field_75223_e = x;
        this.field_75221_f = y;
    }

    /** Called when a shift-click moved part of a stack: newStack is what is left, oldStack what was. */
    public void func_75220_a(ItemStack newStack, ItemStack oldStack) {
        int moved = oldStack.func_190916_E() - newStack.func_190916_E();
        if (moved > 0) {
            func_75210_a(oldStack, moved);
        }
    }

    protected void func_75210_a(ItemStack stack, int amount) {
    }

    public ItemStack func_190901_a(PlayerEntity player, ItemStack stack) {
        func_75218_e();
        return stack;
    }

    public boolean func_75214_a(ItemStack stack) {
        return true;
    }

    public ItemStack func_75211_c() {
        return field_75224_c.func_70301_a(slot);
    }

    public boolean func_75216_d() {
        return !func_75211_c().func_190926_b();
    }

    public void func_75215_d(ItemStack stack) {
        field_75224_c.func_70299_a(slot, stack);
        func_75218_e();
    }

    public void func_75218_e() {
        field_75224_c.func_70296_d();
    }

    public int func_75219_a() {
        return field_75224_c.func_70297_j_();
    }

    public int func_178170_b(ItemStack stack) {
        return func_75219_a();
    }

    @Nullable
    public Pair<ResourceLocation, ResourceLocation> func_225517_c_() {
        return null;
    }

    public ItemStack func_75209_a(int amount) {
        return field_75224_c.func_70298_a(slot, amount);
    }

    public boolean func_82869_a(PlayerEntity player) {
        return true;
    }

    public boolean func_111238_b() {
        return true;
    }

    public int getSlotIndex() {
        return slot;
    }
}
