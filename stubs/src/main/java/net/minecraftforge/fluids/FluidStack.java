// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fluids;

import javax.annotation.Nonnull;

import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;

/** An amount (millibuckets) of a fluid; empty when the fluid is the empty fluid or the amount is 0 or less. */
public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.field_204541_a, 0);

    private final Fluid fluid;
    private int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    @Nonnull
    public final Fluid getFluid() {
        return isEmpty() ? Fluids.field_204541_a : fluid;
    }

    public boolean isEmpty() {
        return fluid == null || fluid == Fluids.field_204541_a || amount <= 0;
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public void setAmount(int amount) {
        if (this == EMPTY) {
            throw new IllegalStateException("Can't modify the empty stack.");
        }
        this.amount = amount;
    }

    public FluidStack copy() {
        return new FluidStack(getFluid(), getAmount());
    }
}
