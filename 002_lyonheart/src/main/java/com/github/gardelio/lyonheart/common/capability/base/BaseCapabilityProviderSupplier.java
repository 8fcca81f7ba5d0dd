/*
 * Builds Forge capability providers that expose a single capability. The value they hand out is
 * that capability's default instance, and any other capability gets an empty answer. apply picks a
 * plain provider or one that also reads and writes the instance as NBT, based on the flag fixed at
 * construction. Both provider kinds are inner classes, so each is bound to a supplier and its type
 * R.
 */
package com.github.gardelio.lyonheart.common.capability.base;

import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class BaseCapabilityProviderSupplier<R> implements Function<Capability<R>, BaseCapabilityProviderSupplier<?>.BaseCapabilityProvider>
{

	private final boolean isSerializable;

	public BaseCapabilityProviderSupplier(boolean isSerializable)
	{
		this.isSerializable = isSerializable;
	}

	@Override
	public BaseCapabilityProviderSupplier<R>.BaseCapabilityProvider apply(Capability<R> rCap)
	{
		// A null capability yields a null provider after a console warning, so callers must accept
		// null.
		if(rCap != null)
			return this.isSerializable ? new BaseCapabilityProviderSerializable(rCap) : new BaseCapabilityProvider(rCap);
		System.out.println("WARNING: Couldn't create a CapabilityProvider as the provided Capability is null. This can happen during start up and doesn't need to be regarded in that case");
		return null;
	}

	public class BaseCapabilityProvider implements ICapabilityProvider
	{

		protected final R INSTANCE;
		protected final Capability<R> rCap;
		protected final LazyOptional<R> optional;

		public BaseCapabilityProvider(Capability<R> rCap)
		{
			// The default instance is fetched once per provider and kept for its life; a null
			// instance makes the constructor throw, so a built provider never wraps null.
			this.INSTANCE = rCap.getDefaultInstance();
			this.rCap = rCap;
			if(this.INSTANCE != null)
				this.optional = LazyOptional.of(() -> this.INSTANCE);
			else
				throw new NullPointerException();
		}

		@Nonnull
		@Override
		public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side)
		{
			// Matching is by reference and ignores the side; every match gets the same cached
			// optional.
			if(cap == this.rCap)
				return this.optional.cast();
			else
				return LazyOptional.empty();
		}

	}

	public class BaseCapabilityProviderSerializable extends BaseCapabilityProvider implements ICapabilitySerializable<INBT>
	{

		public BaseCapabilityProviderSerializable(Capability<R> rCap)
		{
			super(rCap);
		}

		@Override
		public INBT serializeNBT()
		{
			// Both directions pass a null side to the capability's NBT methods.
			return this.rCap.writeNBT(this.INSTANCE, null);
		}

		@Override
		public void deserializeNBT(INBT nbt)
		{
			this.rCap.readNBT(this.INSTANCE, null, nbt);
		}

	}

}
