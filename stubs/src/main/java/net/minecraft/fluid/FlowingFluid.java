// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.fluid;

import net.minecraft.block.BlockState;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;

/** A fluid with a source form and a flowing form (levels 1 to 8, optionally falling). */
public abstract class FlowingFluid extends Fluid {
    public static final BooleanProperty field_207209_a = BooleanProperty.func_177716_a("falling");
    public static final IntegerProperty field_207210_b = IntegerProperty.func_177719_a("level", 1, 8);

    @Override
    protected void func_207184_a(StateContainer.Builder<Fluid, FluidState> builder) {
        builder.func_206894_a(field_207209_a);
    }

    /** The flowing form. */
    public abstract Fluid func_210197_e();

    /** The source form. */
    public abstract Fluid func_210198_f();

    protected abstract boolean func_205579_d();

    /** Called before the fluid replaces the block state at pos. */
    protected abstract void func_205580_a(IWorld world, BlockPos pos, BlockState state);

    protected abstract int func_185698_b(IWorldReader world);

    protected abstract int func_204528_b(IWorldReader world);

    /** The source state, falling or not. */
    public FluidState func_207204_a(boolean falling) {
        return this.func_210198_f().func_207188_f().func_206870_a(field_207209_a, falling);
    }

    /** A flowing state with the given level (1 to 8). */
    public FluidState func_207207_a(int level, boolean falling) {
        return this.func_210197_e().func_207188_f().func_206870_a(field_207210_b, level).func_206870_a(field_207209_a, falling);
    }

    /** The block LEVEL for a fluid state: 0 for a source, 8 - level for flowing, +8 when falling. */
    protected static int func_207205_e(FluidState state) {
        return state.func_206889_d() ? 0 : 8 - Math.min(state.func_206882_g(), 8) + (state.func_177229_b(field_207209_a) ? 8 : 0);
    }
}
