// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.fluid;

import com.google.common.collect.ImmutableMap;
import net.minecraft.block.BlockState;
import net.minecraft.state.Property;
import net.minecraft.state.StateHolder;

public class FluidState extends StateHolder<Fluid, FluidState> {
    public FluidState(Fluid fluid, ImmutableMap<Property<?>, Comparable<?>> values) {
        super(fluid, values);
    }

    public Fluid func_206886_c() {
        return this.field_235892_c_;
    }

    public boolean func_206889_d() {
        return this.field_235892_c_.func_207193_c(this);
    }

    public boolean func_206888_e() {
        return this.field_235892_c_ == Fluids.field_204541_a;
    }

    public int func_206882_g() {
        return this.field_235892_c_.func_207192_d(this);
    }

    /** The block state that shows this fluid state. */
    public BlockState func_206883_i() {
        return this.field_235892_c_.func_204527_a(this);
    }
}
