/*
 * Flowing fluid block whose fluid is fetched lazily from a supplier and cast to FlowingFluid, with
 * properties built from Material.field_151586_h.
 */
package com.github.gardelio.lyonheart.common.block.base;

import java.util.function.Supplier;

import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.block.material.Material;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.fluid.Fluid;

public class CustomFlowingFluidBlock extends FlowingFluidBlock
{
	public CustomFlowingFluidBlock(Supplier<? extends Fluid> fluid)
	{
		super(() -> (FlowingFluid) fluid.get(), Properties.func_200945_a(Material.field_151586_h));
	}
}
