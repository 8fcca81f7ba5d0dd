/*
 * Builds Forge capability providers for one capability type. Each provider holds a single instance
 * made by the given factory (by default the capability's default instance) and exposes it only for
 * that capability. When isSerializable is set, the providers also save and load that instance
 * through the capability's own NBT read and write.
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

public class BaseCapabilityProviderSupplier<R> implements Function<Capability<R>, BaseCapabilityProviderSupplier<?>.BaseCapabilityProvider> {

	/**
	 * Called once per provider, inside its constructor; a null result makes that constructor throw
	 * NullPointerException.
	 */
	private final Function<Capability<R>, R> instanceSupplier;
	private final boolean isSerializable;

	public BaseCapabilityProviderSupplier(boolean isSerializable) {
		this(Capability::getDefaultInstance, isSerializable);
	}

	public BaseCapabilityProviderSupplier(Function<Capability<R>, R> instanceSupplier, boolean isSerializable) {
		this.instanceSupplier = instanceSupplier;
		this.isSerializable = isSerializable;
	}

	@Override
	public BaseCapabilityProviderSupplier<R>.BaseCapabilityProvider apply(Capability<R> rCap) {
		// The serializable choice is fixed at construction; a null capability gives a null result
		// plus a console warning instead of a provider, so callers must handle null.
		if (rCap != null)
			return isSerializable ? new BaseCapabilityProviderSerializable(rCap) : new BaseCapabilityProvider(rCap);
		else
			System.out.println("WARNING: Couldn't create a CapabilityProvider as the provided Capability is null. This can happen during start up and doesn't need to be regarded in that case");
			return null;
	}

	public class BaseCapabilityProvider implements ICapabilityProvider {

		protected final R instance;
		protected final Capability<R> rCap;
		protected final LazyOptional<R> optional;

		public BaseCapabilityProvider(Capability<R> rCap) {
			instance = instanceSupplier.apply(rCap);
			this.rCap = rCap;
			if (instance != null) {
				// The LazyOptional always hands back this one instance, so every query for the
				// capability sees the same object.
				optional = LazyOptional.of(() -> instance);
			} else {
				throw new NullPointerException();
			}
		}

		@Nonnull
		@Override
		public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
			// Identity check against the one capability given at construction; the side is
			// ignored, and any other capability gets an empty optional.
			if (cap == rCap) {
				return optional.cast();
			} else {
				return LazyOptional.empty();
			}
		}

	}

	public class BaseCapabilityProviderSerializable extends BaseCapabilityProviderSupplier<R>.BaseCapabilityProvider implements ICapabilitySerializable<INBT> {

		public BaseCapabilityProviderSerializable(Capability<R> rCap) {
			super(rCap);
		}

		@Override
		public INBT serializeNBT() {
			// Both directions delegate to the capability's own storage, passing a null side.
			return this.rCap.writeNBT(this.instance, null);
		}

		@Override
		public void deserializeNBT(INBT nbt) {
			this.rCap.readNBT(this.instance, null, nbt);

		}

	}

}
