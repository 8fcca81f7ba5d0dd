// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.fluid;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;

/** The vanilla fluids the mod names. */
public class Fluids {
    /** No fluid. */
    public static final Fluid field_204541_a = new EmptyFluid().setRegistryName("minecraft", "empty");
    /** Flowing water. */
    public static final FlowingFluid field_204547_b = (FlowingFluid) new FlowingWater().setRegistryName("minecraft", "flowing_water");
    /** Water source. */
    public static final FlowingFluid field_204546_a = (FlowingFluid) new WaterSource().setRegistryName("minecraft", "water");

    static class EmptyFluid extends Fluid {
        @Override
        public Item func_204524_b() {
            return Items.field_190931_a;
        }

        @Override
        protected boolean func_215665_a(FluidState state, IBlockReader world, BlockPos pos, Fluid fluid, Direction direction) {
            return true;
        }

        @Override
        public int func_205569_a(IWorldReader world) {
            return 0;
        }

        @Override
        protected float func_210195_d() {
            return 0.0F;
        }

        @Override
        public boolean func_207193_c(FluidState state) {
            return false;
        }

        @Override
        public int func_207192_d(FluidState state) {
            return 0;
        }

        @Override
        protected BlockState func_204527_a(FluidState state) {
            return Blocks.field_150350_a.func_176223_P();
        }
    }

    abstract static class Water extends FlowingFluid {
        private final boolean source;

        Water(boolean source) {
            this.source = source;
        }

        @Override
        public Fluid func_210197_e() {
            return field_204547_b;
        }

        @Override
        public Fluid func_210198_f() {
            return field_204546_a;
        }

        /**
         * Gives air here, where the game's water returns the water bucket.
         */
        @Override
        public Item func_204524_b() {
            return Items.field_190931_a;
        }

        @Override
        protected boolean func_215665_a(FluidState state, IBlockReader world, BlockPos pos, Fluid fluid, Direction direction) {
            return direction == Direction.DOWN && !fluid.func_207187_a(this);
        }

        @Override
        public int func_205569_a(IWorldReader world) {
            return 5;
        }

        @Override
        protected float func_210195_d() {
            return 100.0F;
        }

        @Override
        public boolean func_207193_c(FluidState state) {
            return source;
        }

        @Override
        public int func_207192_d(FluidState state) {
            return source ? 8 : state.func_177229_b(field_207210_b);
        }

        /**
         * Every water state shows as air here, where the game gives a water block whose LEVEL
         * comes from func_207205_e.
         */
        @Override
        protected BlockState func_204527_a(FluidState state) {
            return Blocks.field_150350_a.func_176223_P();
        }

        @Override
        public boolean func_207187_a(Fluid fluid) {
            return fluid == field_204546_a || fluid == field_204547_b;
        }

        @Override
        protected boolean func_205579_d() {
            return true;
        }

        /**
         * Does nothing here, where the game's water first drops the items of the block it
         * replaces.
         */
        @Override
        protected void func_205580_a(IWorld world, BlockPos pos, BlockState state) {
        }

        @Override
        protected int func_185698_b(IWorldReader world) {
            return 4;
        }

        @Override
        protected int func_204528_b(IWorldReader world) {
            return 1;
        }
    }

    static class WaterSource extends Water {
        WaterSource() {
            super(true);
        }
    }

    static class FlowingWater extends Water {
        FlowingWater() {
            super(false);
        }

        @Override
        protected void func_207184_a(StateContainer.Builder<Fluid, FluidState> builder) {
            super.func_207184_a(builder);
            builder.func_206894_a(field_207210_b);
        }
    }
}
