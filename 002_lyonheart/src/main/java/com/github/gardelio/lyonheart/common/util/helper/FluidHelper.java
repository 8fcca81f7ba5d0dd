/*
 * Merges fluid stacks of the same fluid into single stacks with summed amounts via
 * BasicHelper.collapseList, skipping nulls and FluidStack.EMPTY.
 */
package com.github.gardelio.lyonheart.common.util.helper;

import java.util.List;

import net.minecraftforge.fluids.FluidStack;

public class FluidHelper
{
	public static List<FluidStack> collapseFluidStackList(List<FluidStack> fluidStacksIn)
	{
		return BasicHelper.collapseList(fluidStacksIn, FluidStack::getFluid, FluidStack::getAmount, FluidStack::copy, FluidStack::setAmount, FluidStack.EMPTY);
	}
}
