package com.github.gardelio.lyonheart.common.capability;

import com.github.gardelio.lyonheart.common.capability.base.BaseCapabilityProviderSupplier;
import com.github.gardelio.lyonheart.common.item.base.BaseGunItem;
import com.github.gardelio.lyonheart.common.message.extern.SyncCapMessage;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Per-player gun state: whether and with which hand a gun is aimed, how far it is raised, and the
 * recoil still to be applied to the camera. The aim state is synced through SyncCapMessage; the
 * recoil is only set and used on the client of the player who shot.
 */
public class BaseGunCapabilityHandler
{
	@CapabilityInject(BaseGunCap.class)
	public static Capability<BaseGunCap> BASE_GUN_CAP = null;
	public static final ResourceLocation BASE_GUN_CAP_KEY = new ResourceLocation("lyonheart", "base_gun");
	public static final BaseCapabilityProviderSupplier<BaseGunCap> BASE_GUN_CAP_PROVIDER_SUPPLIER = new BaseCapabilityProviderSupplier<>(false);

	/**
	 * Aim progress runs from 0 (lowered) to 1 (fully aimed). Each tick it moves by the gun's
	 * aiming speed times this, so a speed of 1 takes 10 ticks.
	 */
	private static final float AIM_PROGRESS_PER_TICK = 0.1F;

	public static class BaseGunCap implements SyncCapMessage.ISyncableCap
	{
		private boolean isAiming = false;
		/**
		 * Kept after aiming stops until the gun is fully lowered, so the zoom can fade out with
		 * the gun that caused it.
		 */
		private Hand aimingHand = null;
		private float aimProgress = 0F;
		private float prevAimProgress = 0F;
		/**
		 * Starts true so the initial state counts as a change.
		 */
		private boolean isDirty = true;
		/**
		 * Recoil still to be turned into camera pitch, the speed it is applied with, and the
		 * angle of the last shot, from which the swing back is computed.
		 */
		public float recoilAngle = 0F;
		public float recoilSpeed = 0F;
		public float maxRecoilAngle = 0F;

		/**
		 * Aiming starts only with a hand holding a gun that can aim: the main hand first, then
		 * the off hand. Switching to another hand starts that gun from a lowered position.
		 */
		public void setIsAiming(PlayerEntity player, boolean isAiming)
		{
			// Asking to aim with no aimable gun in either hand counts as not aiming.
			Hand hand = isAiming ? getAimableHand(player) : null;
			if(hand != null && hand != this.aimingHand)
			{
				this.aimingHand = hand;
				// prevAimProgress is reset too, so the interpolation does not slide from the old
				// gun's progress.
				this.aimProgress = this.prevAimProgress = 0F;
				this.isDirty = true;
			}
			// isDirty is set only when the state actually changes, so calling this with the same
			// state every tick leaves the cap clean.
			if(this.isAiming != (hand != null))
			{
				this.isAiming = hand != null;
				this.isDirty = true;
			}
		}

		/**
		 * One tick of raising or lowering the gun. A gun that left the aiming hand drops to 0 at
		 * once.
		 */
		public void updateAimProgress(PlayerEntity player, boolean isAiming)
		{
			setIsAiming(player, isAiming);
			// Saved before the step so that getAimProgress(partialTick) blends the last two ticks.
			this.prevAimProgress = this.aimProgress;
			ItemStack aimingStack = this.aimingHand != null ? player.func_184586_b(this.aimingHand) : ItemStack.field_190927_a;
			if(aimingStack.func_77973_b() instanceof BaseGunItem)
			{
				// A speed of 2 gives a step of 0.2, which raises the gun from 0 to 1 in five
				// ticks.
				float step = ((BaseGunItem) aimingStack.func_77973_b()).getAimingSpeed(aimingStack) * AIM_PROGRESS_PER_TICK;
				this.aimProgress = MathHelper.func_76131_a(this.aimProgress + (this.isAiming ? step : -step), 0F, 1F);
			}
			else
				this.aimProgress = this.prevAimProgress = 0F;
			// The hand is released only once the gun is fully lowered; until then getAimingStack
			// still finds it.
			if(!this.isAiming && this.aimProgress == 0F)
				this.aimingHand = null;
		}

		public float getAimProgress()
		{
			return this.aimProgress;
		}

		public float getAimProgress(float partialTick)
		{
			return MathHelper.func_219799_g(partialTick, this.prevAimProgress, this.aimProgress);
		}

		/**
		 * Starts a new kick of the given angle, replacing any recoil still running.
		 */
		public void setRecoil(float angle, float speed)
		{
			// maxRecoilAngle takes the same angle so that the swing back is computed from this
			// shot.
			this.recoilAngle = angle;
			this.recoilSpeed = speed;
			this.maxRecoilAngle = angle;
		}

		@Nullable
		private static Hand getAimableHand(PlayerEntity player)
		{
			// Hand.values() lists MAIN_HAND before OFF_HAND, which gives the main hand priority.
			for(Hand hand : Hand.values())
			{
				ItemStack stack = player.func_184586_b(hand);
				if(stack.func_77973_b() instanceof BaseGunItem && ((BaseGunItem) stack.func_77973_b()).canAim(player, stack, hand))
					return hand;
			}
			return null;
		}

		@Override
		public CompoundNBT serializeNBT()
		{
			// Only the aim state is written; the recoil belongs to the shooter's client alone.
			CompoundNBT nbt = new CompoundNBT();
			nbt.func_74757_a("IsAiming", this.isAiming);
			// Stored by ordinal, so the order of the Hand values must be the same for writer and
			// reader.
			if(this.aimingHand != null)
				nbt.func_74768_a("AimingHand", this.aimingHand.ordinal());
			nbt.func_74776_a("AimProgress", this.aimProgress);
			return nbt;
		}

		@Override
		public void deserializeNBT(CompoundNBT nbt)
		{
			this.isAiming = nbt.func_74767_n("IsAiming");
			int hand = nbt.func_74764_b("AimingHand") ? nbt.func_74762_e("AimingHand") : -1;
			// An absent or out-of-range hand reads as none.
			this.aimingHand = hand >= 0 && hand < Hand.values().length ? Hand.values()[hand] : null;
			// Synced progress replaces both the current and the previous value, so the receiver
			// does not interpolate from its old value.
			this.aimProgress = this.prevAimProgress = MathHelper.func_76131_a(nbt.func_74760_g("AimProgress"), 0F, 1F);
		}

		@Override
		public boolean isDirty()
		{
			return this.isDirty;
		}

		@Override
		public void setIsDirty(boolean isDirty)
		{
			this.isDirty = isDirty;
		}
	}

	public static class Storage implements Capability.IStorage<BaseGunCap>
	{
		@Override
		@Nullable
		public INBT writeNBT(Capability<BaseGunCap> capability, BaseGunCap instance, Direction side)
		{
			return instance.serializeNBT();
		}

		@Override
		public void readNBT(Capability<BaseGunCap> capability, BaseGunCap instance, Direction side, INBT nbt)
		{
			// Anything other than a compound tag is ignored and leaves the cap as it was.
			if(nbt instanceof CompoundNBT)
				instance.deserializeNBT((CompoundNBT) nbt);
		}
	}

	/**
	 * Both sides raise and lower the gun each tick from the aim state they know; START moves it,
	 * END syncs a changed aim state.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event)
	{
		// Passing cap.isAiming back in checks the held items again each tick: once no gun in
		// either hand can aim, aiming stops.
		if(event.phase == TickEvent.Phase.START)
			getBaseGunCap(event.player).ifPresent(cap -> cap.updateAimProgress(event.player, cap.isAiming));
		else
			SyncCapMessage.sendAndRequestChanges(event.player, BASE_GUN_CAP, BASE_GUN_CAP_KEY);
	}

	/**
	 * Empty when the player has no cap, so callers go through ifPresent or resolve.
	 */
	public static LazyOptional<BaseGunCap> getBaseGunCap(PlayerEntity player)
	{
		return player.getCapability(BASE_GUN_CAP);
	}

	public static boolean isAiming(PlayerEntity player)
	{
		// resolve is used so that a player without the cap reads as not aiming instead of causing
		// an error.
		Optional<BaseGunCap> optional = getBaseGunCap(player).resolve();
		return optional.isPresent() && optional.get().isAiming;
	}

	/**
	 * The stack in the aiming hand, also while the gun is being lowered; empty when no hand is
	 * aiming.
	 */
	public static ItemStack getAimingStack(PlayerEntity player)
	{
		Hand hand = getAimingHand(player);
		return hand != null ? player.func_184586_b(hand) : ItemStack.field_190927_a;
	}

	@Nullable
	public static Hand getAimingHand(PlayerEntity player)
	{
		Optional<BaseGunCap> optional = getBaseGunCap(player).resolve();
		// A player without the cap has no aiming hand.
		return optional.map(cap -> cap.aimingHand).orElse(null);
	}

	public static float getAimProgress(PlayerEntity player, float partialTick)
	{
		Optional<BaseGunCap> optional = getBaseGunCap(player).resolve();
		return optional.map(cap -> cap.getAimProgress(partialTick)).orElse(0F);
	}

	public static ICapabilityProvider getProvider()
	{
		return BASE_GUN_CAP_PROVIDER_SUPPLIER.apply(BASE_GUN_CAP);
	}

	public static void register()
	{
		CapabilityManager.INSTANCE.register(BaseGunCap.class, new Storage(), BaseGunCap::new);
		// The listener uses BASE_GUN_CAP_KEY, the same key that onPlayerTick sends under.
		SyncCapMessage.addListener(BASE_GUN_CAP_KEY, (nbt, context) -> SyncCapMessage.handleSyncDefault(BASE_GUN_CAP, BASE_GUN_CAP_KEY, nbt, context));
	}
}
