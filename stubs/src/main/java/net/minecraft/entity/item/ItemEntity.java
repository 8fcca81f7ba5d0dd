// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.world.World;

/** An item stack lying in the world. */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.field_190927_a;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, World world) {
        super(type, world);
    }

    public ItemEntity(World world, double x, double y, double z, ItemStack stack) {
        this(EntityType.field_200765_E, world);
        this.func_70107_b(x, y, z);
        this.item = stack;
    }

    public ItemStack func_92059_d() {
        return item;
    }

    public void func_92058_a(ItemStack stack) {
        this.item = stack;
    }

    public void func_174867_a(int ticks) {
        this.pickupDelay = ticks;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Any positive delay counts down here, while the game keeps 32767 fixed; the game's tick
        // also ages the item and removes it after 6000 ticks.
        if (pickupDelay > 0) {
            --pickupDelay;
        }
        if (item.func_190926_b()) {
            func_70106_y();
        }
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70037_a(CompoundNBT nbt) {
        item = ItemStack.func_199557_a(nbt.func_74775_l("Item"));
        pickupDelay = nbt.func_74762_e("PickupDelay");
    }

    @Override
    protected void func_213281_b(CompoundNBT nbt) {
        if (!item.func_190926_b()) {
            nbt.func_218657_a("Item", item.func_77955_b(new CompoundNBT()));
        }
        nbt.func_74768_a("PickupDelay", pickupDelay);
    }

    @Override
    public IPacket<?> func_213297_N() {
        throw new UnsupportedOperationException("No spawn packets in this stand-in");
    }
}
