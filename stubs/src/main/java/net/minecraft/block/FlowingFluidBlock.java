// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.block;

import java.util.function.Supplier;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;

/** The block of a placed fluid; LEVEL 0 is a source, 1 to 7 flowing, 8 and up falling. */
public class FlowingFluidBlock extends Block {
    public static final IntegerProperty field_176367_b = IntegerProperty.func_177719_a("level", 0, 15);

    private final Supplier<? extends FlowingFluid> supplier;

    public FlowingFluidBlock(Supplier<? extends FlowingFluid> supplier, AbstractBlock.Properties properties) {
        super(properties);
        this.supplier = supplier;
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_176367_b, 0));
    }

    public FlowingFluid getFluid() {
        return supplier.get();
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176367_b);
    }

    @Override
    public FluidState func_204507_t(BlockState state) {
        int level = state.func_177229_b(field_176367_b);
        FlowingFluid fluid = getFluid();
        if (level == 0) {
            return fluid.func_207204_a(false);
        }
        if (level < 8) {
            return fluid.func_207207_a(8 - level, false);
        }
        return fluid.func_207207_a(8, true);
    }
}
