/*
 * Fluid handler that can also be saved to and loaded from a CompoundNBT, and that carries a dirty
 * flag callers set and query.
 */
package com.github.gardelio.lyonheart.common.fluid.base;

import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.fluids.capability.IFluidHandler;

public interface ISerializableFluidHandler extends IFluidHandler, INBTSerializable<CompoundNBT> {
	boolean isDirty();

	void setIsDirty(boolean dirty);
}
