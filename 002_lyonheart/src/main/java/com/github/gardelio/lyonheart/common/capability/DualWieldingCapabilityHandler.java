package com.github.gardelio.lyonheart.common.capability;

import com.github.gardelio.lyonheart.common.capability.base.BaseCapabilityProviderSupplier;
import com.github.gardelio.lyonheart.common.capability.base.EmptyStorage;
import com.github.gardelio.lyonheart.common.util.handler.DualWieldingHandler;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Per-player off-hand state for dual wielding: the off-hand swing and attack strength, which
 * vanilla only tracks for one hand. The main hand keeps using the vanilla values. Nothing is saved;
 * swings reach other players through DualWieldingSwingHandMessage.
 */
public class DualWieldingCapabilityHandler
{
	/**
	 * Forge fills this in once register has run and leaves it null before that, so getProvider and
	 * onPlayerTick rely on register running first.
	 */
	@CapabilityInject(DualWieldingCap.class)
	public static Capability<DualWieldingCap> DUAL_WIELDING_CAP = null;
	public static final ResourceLocation DUAL_WIELDING_CAP_KEY = new ResourceLocation("lyonheart", "dual_wielding");
	public static final BaseCapabilityProviderSupplier<DualWieldingCap> DUAL_WIELDING_CAP_PROVIDER_SUPPLIER = new BaseCapabilityProviderSupplier<>(false);

	/**
	 * Ticks of one off-hand swing, the vanilla swing length without haste or mining fatigue.
	 */
	private static final int SWING_DURATION = 6;

	public static class DualWieldingCap
	{
		private boolean isSwingingOffHand = false;
		private int offHandSwingTime = 0;
		private float offHandAttackAnim = 0F;
		private float prevOffHandAttackAnim = 0F;
		private int offHandAttackStrengthTicker = 0;
		private Hand lastAttackingHand = null;

		/**
		 * Like the vanilla swing: a swing past its first half, or none, starts over; an early one
		 * keeps running.
		 */
		public void startSwingingOffHand()
		{
			// SWING_DURATION / 2 is 3, so a new swing at times 0 to 2 is ignored and one at 3 to 5
			// starts over.
			if(!this.isSwingingOffHand || this.offHandSwingTime >= SWING_DURATION / 2 || this.offHandSwingTime < 0)
			{
				// The START-phase tick raises -1 to 0 before anything is drawn, so a fresh swing
				// shows frame 0 first.
				this.offHandSwingTime = -1;
				this.isSwingingOffHand = true;
			}
		}

		/**
		 * Swing progress from 0 to 1, interpolated between the last two ticks.
		 */
		public float getOffHandAttackAnim(float partialTick)
		{
			float diff = this.offHandAttackAnim - this.prevOffHandAttackAnim;
			// A swing that restarted during the last tick wraps around instead of running back.
			if(diff < 0F)
				diff++;
			// Worked example: prev 3/6, now 4/6 and partialTick 0.5 give 0.583.
			return this.prevOffHandAttackAnim + diff * partialTick;
		}

		/**
		 * Called for the server-side attack: the attacking hand swings, which the players
		 * tracking this one are told about. The hand's attack strength is reset by the attack
		 * itself.
		 */
		public void onAttack(PlayerEntity player, Hand hand)
		{
			// Stays set until the next attack; it is null before the first one.
			this.lastAttackingHand = hand;
			DualWieldingHandler.swingArmDualWielding(player, hand, false);
		}

		public Hand getLastAttackingHand()
		{
			return this.lastAttackingHand;
		}

		public void resetOffHandAttackStrengthTicker()
		{
			this.offHandAttackStrengthTicker = 0;
		}

		/**
		 * Same rule as the vanilla attack strength, with the player's current attack delay: 0
		 * right after an attack, 1 once the delay has passed.
		 */
		public float getOffHandAttackStrengthScale(PlayerEntity player, float partialTick)
		{
			// Worked example: ticker 5 with partialTick 0 over a delay of 10 gives 0.5; past the
			// delay the result stays 1.
			return MathHelper.func_76131_a((this.offHandAttackStrengthTicker + partialTick) / player.func_184818_cX(), 0F, 1F);
		}

		private void tick()
		{
			// Grows every tick and goes back to 0 only through resetOffHandAttackStrengthTicker.
			this.offHandAttackStrengthTicker++;
			// This is saved before the swing advances, so the interpolation spans exactly this
			// tick's step.
			this.prevOffHandAttackAnim = this.offHandAttackAnim;
			if(this.isSwingingOffHand)
			{
				this.offHandSwingTime++;
				if(this.offHandSwingTime >= SWING_DURATION)
				{
					this.offHandSwingTime = 0;
					this.isSwingingOffHand = false;
				}
			}
			else
				this.offHandSwingTime = 0;
			// Runs 0/6 to 5/6 while swinging and never reaches 1, since the time drops to 0 at 6.
			this.offHandAttackAnim = this.offHandSwingTime / (float) SWING_DURATION;
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event)
	{
		// The tick event fires in both phases, so the cap advances only in START; otherwise it
		// would move twice per tick.
		if(event.phase == TickEvent.Phase.START)
			event.player.getCapability(DUAL_WIELDING_CAP).ifPresent(DualWieldingCap::tick);
	}

	public static ICapabilityProvider getProvider()
	{
		return DUAL_WIELDING_CAP_PROVIDER_SUPPLIER.apply(DUAL_WIELDING_CAP);
	}

	public static void register()
	{
		// Registered with EmptyStorage, as nothing of it is saved.
		CapabilityManager.INSTANCE.register(DualWieldingCap.class, new EmptyStorage<>(), DualWieldingCap::new);
	}
}
