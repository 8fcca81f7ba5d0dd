// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.item;

import java.util.function.Supplier;

import net.minecraft.fluid.Fluid;

/** A bucket holding one fluid, given lazily by a supplier. */
public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    public BucketItem(Supplier<? extends Fluid> fluid, Item.Properties properties) {
        super(properties);
        this.fluidSupplier = fluid;
    }

    public Fluid getFluid() {
        return fluidSupplier.get();
    }
}
