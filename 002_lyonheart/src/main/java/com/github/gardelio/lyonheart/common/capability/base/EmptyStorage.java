package com.github.gardelio.lyonheart.common.capability.base;

import javax.annotation.Nullable;

import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;

/**
 * Storage for capabilities whose state is never saved: writing gives null and reading does
 * nothing. Such a capability syncs its state some other way, if at all.
 */
public class EmptyStorage<T> implements Capability.IStorage<T>
{
	@Override
	@Nullable
	public INBT writeNBT(Capability<T> capability, T instance, Direction side)
	{
		// Null puts nothing in the player's save data, so the state starts fresh with every new
		// capability instance.
		return null;
	}

	@Override
	public void readNBT(Capability<T> capability, T instance, Direction side, INBT nbt)
	{
	}
}
