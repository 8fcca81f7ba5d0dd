// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.fluid;

import net.minecraft.block.BlockState;
import net.minecraft.item.Item;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class Fluid extends ForgeRegistryEntry<Fluid> {
    protected final StateContainer<Fluid, FluidState> field_207182_e;
    private FluidState field_207212_b;
    private FluidAttributes forgeFluidAttributes;

    protected Fluid() {
        StateContainer.Builder<Fluid, FluidState> builder = new StateContainer.Builder<>(this);
        this.func_207184_a(builder);
        this.field_207182_e = builder.create(FluidState::new);
        this.func_207183_f(this.field_207182_e.func_177621_b());
    }

    protected void func_207184_a(StateContainer.Builder<Fluid, FluidState> builder) {
    }

    public StateContainer<Fluid, FluidState> func_207182_e() {
        return this.field_207182_e;
    }

    protected final void func_207183_f(FluidState state) {
        this.field_207212_b = state;
    }

    public final FluidState func_207188_f() {
        return this.field_207212_b;
    }

    /** The bucket item holding this fluid. */
    public abstract Item func_204524_b();

    /** Whether this fluid may be pushed away by the other fluid from the given side. */
    protected abstract boolean func_215665_a(FluidState state, IBlockReader world, BlockPos pos, Fluid fluid, Direction direction);

    public abstract int func_205569_a(IWorldReader world);

    protected abstract float func_210195_d();

    public abstract boolean func_207193_c(FluidState state);

    public abstract int func_207192_d(FluidState state);

    /** The block state that shows this fluid state in the world. */
    protected abstract BlockState func_204527_a(FluidState state);

    public boolean func_207187_a(Fluid fluid) {
        return fluid == this;
    }

    protected FluidAttributes createAttributes() {
        return null;
    }

    /**
     * The create method gives null here, so this calls it again on every use; Forge builds
     * attributes for the vanilla fluids and throws for other fluids.
     */
    public final FluidAttributes getAttributes() {
        if (forgeFluidAttributes == null) {
            forgeFluidAttributes = createAttributes();
        }
        return forgeFluidAttributes;
    }

    @Override
    public String toString() {
        return "Fluid{" + getRegistryName() + "}";
    }
}
