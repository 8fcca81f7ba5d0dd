/*
 * Tracks, per player, a timed use of an IOnBlockUsable item aimed at a block, held in a Forge
 * capability and kept in step across sides through SyncCapMessage. tryToStartUsing records the
 * hand, stack, target position, block state and duration. onPlayerTick then counts the duration
 * down at the START phase of each tick, checks the target through update, and ends the use through
 * onFinishUsing or stopUsing. The other phase of the same event sends and requests sync data.
 * onReleaseUsing ends a use early and sets canUseAgain again, which tryToStartUsing clears, so
 * each new start needs a release first.
 */
package com.github.gardelio.lyonheart.common.capability;

import com.github.gardelio.lyonheart.common.capability.base.BaseCapabilityProviderSupplier;
import com.github.gardelio.lyonheart.common.capability.base.EmptyStorage;
import com.github.gardelio.lyonheart.common.message.extern.SyncCapMessage;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.lyonheart.common.util.interfaces.item.IOnBlockUsable;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class OnBlockUsableCapabilityHandler 
{
	/**
	 * Null until Forge injects the capability, which needs register to have run.
	 */
	@CapabilityInject(OnBlockUsableCap.class)
	public static Capability<OnBlockUsableCap> ON_BLOCK_USABLE_CAP = null;
	public static final ResourceLocation ON_BLOCK_USABLE_CAP_KEY = new ResourceLocation("lyonheart", "on_block_usable");
	public static final BaseCapabilityProviderSupplier<OnBlockUsableCap> ON_BLOCK_USABLE_CAP_PROVIDER_SUPPLIER = new BaseCapabilityProviderSupplier<>(false);
	/**
	 * serializeNBT writes only the hand, position and tick counters, so after deserializeNBT the
	 * stack and block state are rebuilt lazily by getStackInUse and getBlockLookingAt.
	 */
	public static class OnBlockUsableCap implements SyncCapMessage.ISyncableCap
	{
		/**
		 * Non-null exactly while a use is active; isUsingItem reads only this field.
		 */
		private Hand handInUse = null;
		/**
		 * field_190927_a serves as the "not yet known" marker and is compared by reference in
		 * getStackInUse, update and onPlayerTick.
		 */
		private ItemStack stackInUse = ItemStack.field_190927_a;
		private BlockPos posLookingAt;
		private BlockState blockLookingAt;
		private int useTicksRemaining;
		private int useTicksTotal;
		/**
		 * Cleared by any start attempt that passes the held-item checks, even one canUseOnBlock
		 * refuses, and set again only in onReleaseUsing.
		 */
		private boolean canUseAgain = true;
		/**
		 * Starts true so a fresh cap counts as changed.
		 */
		private boolean isDirty = true;
		
		/**
		 * Returns true on both sides when canUseOnBlock accepts the target, but only the side
		 * where field_72995_K is false stores the use; the other side gets the state through the
		 * sync listener.
		 */
		public boolean tryToStartUsing(PlayerEntity player, Hand hand)
		{
			ItemStack heldItem = player.func_184586_b(hand);
			if(!isUsingItem() && canUseAgain && heldItem.func_77973_b() instanceof IOnBlockUsable)
			{
				BlockPos lookPos = EntityHelper.getLookingAt(player, EntityHelper.getDefaultPlayerReachDistance(player), 0.0F);
				BlockState lookBlock = player.field_70170_p.func_180495_p(lookPos);
				// Set before canUseOnBlock, so a refused attempt still uses up this press.
				canUseAgain = false;
				if(((IOnBlockUsable)heldItem.func_77973_b()).canUseOnBlock(player, heldItem, lookPos, lookBlock))
				{
					if(!player.field_70170_p.field_72995_K)
					{
						this.handInUse = hand;
						this.stackInUse = heldItem;
						this.posLookingAt = lookPos;
						this.blockLookingAt = lookBlock;
						// The duration comes from the item: 40 gives useTicksRemaining 40, counted
						// down to 0 by onPlayerTick, which then finishes the use; a duration of 0
						// finishes on the next START tick.
						this.useTicksTotal = ((IOnBlockUsable)heldItem.func_77973_b()).getOnBlockUseDuration(player, stackInUse, posLookingAt);
						this.useTicksRemaining = useTicksTotal;
						isDirty = true;
					}
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Leaves canUseAgain alone, so a use ended by the tick handler still needs onReleaseUsing
		 * before another start.
		 */
		public void stopUsing()
		{
			this.handInUse = null;
			this.stackInUse = ItemStack.field_190927_a;
			this.posLookingAt = null;
			this.blockLookingAt = null;
			this.useTicksRemaining = 0;
			this.useTicksTotal = 0;
			isDirty = true;
		}
		
		/**
		 * Returns false when the use should end: no active use, no stack, no position, or a
		 * changed block or look position that the item refuses through canSwitchToState or
		 * canSwitchToPos.
		 */
		public boolean update(PlayerEntity player)
		{
			// This local shadows the field; getStackInUse may refill the field from the hand in
			// use.
			ItemStack stackInUse = getStackInUse(player);
			if(isUsingItem() && stackInUse != ItemStack.field_190927_a)
			{
				if(posLookingAt == null)
					return false;
				BlockState lookBlock = player.field_70170_p.func_180495_p(posLookingAt);
				// Block states are compared by reference. A null blockLookingAt, as after
				// deserializeNBT, always counts as a change and reaches canSwitchToState with null
				// as the old state.
				if(lookBlock != blockLookingAt)
				{
					if(!(stackInUse.func_77973_b() instanceof IOnBlockUsable) || !((IOnBlockUsable)stackInUse.func_77973_b()).canSwitchToState(player, blockLookingAt, lookBlock))
						return false;
					// Unlike the position switch below, this write runs on both sides and leaves
					// isDirty alone, since the block state is not serialized.
					blockLookingAt = player.field_70170_p.func_180495_p(posLookingAt);
				}
				// The ray is cast again with the default reach on every call; any other position
				// needs canSwitchToPos to keep the use.
				BlockPos lookPos = EntityHelper.getLookingAt(player, EntityHelper.getDefaultPlayerReachDistance(player), 0.0F);
				if(!posLookingAt.equals(lookPos))
				{
					if(!(stackInUse.func_77973_b() instanceof IOnBlockUsable) || !((IOnBlockUsable)stackInUse.func_77973_b()).canSwitchToPos(player, posLookingAt, lookPos))
						return false;
					else if(!player.field_70170_p.field_72995_K)
					{
						posLookingAt = lookPos;
						blockLookingAt = player.field_70170_p.func_180495_p(posLookingAt);
						isDirty = true;
					}
				}
				return true;
			}
			return false;
		}
		
		public void updateTicksRemaining()
		{
			// Lowers by one per call and stops at 0, so the == 0 check in onPlayerTick stays true
			// on every tick once time is up.
			useTicksRemaining += useTicksRemaining > 0 ? -1 : 0;
		}
		
		public boolean isUsingItem()
		{
			return handInUse != null;
		}
		
		public BlockPos getPosLookingAt()
		{
			return posLookingAt;
		}
		
		/**
		 * Reloads the state from world when it was cleared, for example by deserializeNBT; a null
		 * world leaves it null.
		 */
		public BlockState getBlockLookingAt(@Nullable World world)
		{
			if(blockLookingAt == null && posLookingAt != null && world != null)
				blockLookingAt = world.func_180495_p(posLookingAt);
			return blockLookingAt;
		}
		
		/**
		 * Once the field holds field_190927_a, it is refetched from the hand in use, so after a
		 * sync it reflects what the player holds in that hand.
		 */
		public ItemStack getStackInUse(PlayerEntity player)
		{
			if(stackInUse == ItemStack.field_190927_a && handInUse != null && player != null)
				stackInUse = player.func_184586_b(handInUse);
			return stackInUse;
		}
		
		/**
		 * The fraction of time left, not elapsed: 30 of 40 remaining gives 0.75, falling to 0 at
		 * the end; with no duration it returns 0.
		 */
		public float getUseProgress()
		{
			return useTicksRemaining >= 0 && useTicksTotal > 0 ? (useTicksRemaining) / (float) useTicksTotal : 0F;
		}
						
		public int getUseTicksRemaining()
		{
			return useTicksRemaining;
		}
		
		public Hand getHandInUse() 
		{
			return handInUse;
		}
		
		/**
		 * For the older ItemUseOnBlockHandler: forgets the block the use is aimed at.
		 */
		public void resetLookingAt()
		{
			this.posLookingAt = null;
			this.blockLookingAt = null;
			isDirty = true;
		}
		
		/**
		 * For the older ItemUseOnBlockHandler: takes pos and its block state as the new target and
		 * returns true, which cancels the use, when either differs from the present target.
		 */
		public boolean updateUseCancelled(World world, ItemStack stack, BlockPos pos)
		{
			BlockState state = world.func_180495_p(pos);
			// A null posLookingAt never equals pos, so the first call after resetLookingAt always
			// cancels and stores the new target.
			if(pos.equals(posLookingAt) && state == blockLookingAt)
				return false;
			this.posLookingAt = pos;
			this.blockLookingAt = state;
			isDirty = true;
			return true;
		}
		
		/**
		 * The hand is stored by its ordinal and read back through handFromOrdinal; a missing key
		 * means no active use.
		 */
		@Override
		public CompoundNBT serializeNBT() 
		{
			CompoundNBT nbt = new CompoundNBT();
			if(handInUse != null)
				nbt.func_74768_a("HandInUse", handInUse.ordinal());
			if(posLookingAt != null)
				nbt.func_218657_a("PosLookingAt", NBTUtil.func_186859_a(posLookingAt));
			nbt.func_74768_a("UseTicksRemaining", useTicksRemaining);
			nbt.func_74768_a("UseTicksTotal", useTicksTotal);
			return nbt;
		}
		
		@Override
		public void deserializeNBT(CompoundNBT nbt) 
		{
			// An ordinal outside Hand.values() gives null, which ends the use on this side.
			handInUse = nbt.func_74764_b("HandInUse") ? handFromOrdinal(nbt.func_74762_e("HandInUse")) : null;
			posLookingAt = nbt.func_74764_b("PosLookingAt") ? NBTUtil.func_186861_c(nbt.func_74775_l("PosLookingAt")) : null;
			useTicksRemaining = nbt.func_74762_e("UseTicksRemaining");
			useTicksTotal = nbt.func_74762_e("UseTicksTotal");
			// Cleared so getStackInUse and getBlockLookingAt refetch them from the player and
			// world; canUseAgain and isDirty are not touched.
			stackInUse = ItemStack.field_190927_a;
			blockLookingAt = null;
		}
		
		@Nullable
		private static Hand handFromOrdinal(int ordinal)
		{
			Hand[] hands = Hand.values();
			return ordinal >= 0 && ordinal < hands.length ? hands[ordinal] : null;
		}
	
		@Override
		public boolean isDirty() 
		{
			return isDirty;
		}
	
		@Override
		public void setIsDirty(boolean isDirty) 
		{
			this.isDirty = isDirty;		
		}
	}
	
	/**
	 * A player without the capability counts as a failed start.
	 */
	public static boolean tryToStartUsing(PlayerEntity player, Hand hand)
	{
		Optional<OnBlockUsableCap> optional = player.getCapability(ON_BLOCK_USABLE_CAP).resolve();
		return optional.isPresent() && optional.get().tryToStartUsing(player, hand);
	}
	
	public static void stopUsing(PlayerEntity player)
	{
		player.getCapability(ON_BLOCK_USABLE_CAP).ifPresent(cap -> cap.stopUsing());
	}
	
	/**
	 * Sets canUseAgain even when no use is active, then ends any active use and passes the item
	 * the stack and target it had.
	 */
	public static void onReleaseUsing(PlayerEntity player)
	{
		player.getCapability(ON_BLOCK_USABLE_CAP).ifPresent(cap -> 
		{
			cap.canUseAgain = true;
			if(cap.isUsingItem())
			{
				// Read before stopUsing, which resets the stack to field_190927_a and clears the position.
				ItemStack stackInUse = cap.getStackInUse(player);
				BlockPos posLookingAt = cap.posLookingAt;
				cap.stopUsing();
				if(stackInUse.func_77973_b() instanceof IOnBlockUsable)
					((IOnBlockUsable)stackInUse.func_77973_b()).onReleaseUsing(player, stackInUse, posLookingAt);
			}
		});
	}

	/**
	 * Returns 0 when the player has no capability.
	 */
	public static float getUseProgress(PlayerEntity player)
	{
		Optional<OnBlockUsableCap> optional = player.getCapability(ON_BLOCK_USABLE_CAP).resolve();
		return optional.map(OnBlockUsableCap::getUseProgress).orElse(0F);
	}
	
	/**
	 * The START phase drives the use; the other phase of the same event handles sync.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event)
	{
		if(event.phase == TickEvent.Phase.START)
		{
			event.player.getCapability(ON_BLOCK_USABLE_CAP).ifPresent(cap ->
			{
				// Read before updateTicksRemaining and update, so the stack compared against the
				// hand below is the recorded one.
				ItemStack stackInUse = cap.getStackInUse(event.player);
				cap.updateTicksRemaining();
				// Usage ends when the duration ran out or, on the server, when the target or held stack is no longer valid
				if(cap.isUsingItem() && (!event.player.field_70170_p.field_72995_K && (!cap.update(event.player) || stackInUse != event.player.func_184586_b(cap.handInUse)) || cap.useTicksRemaining == 0))
				{
					// Only a timeout reaches onFinishUsing, and a bad target or swapped stack ends
					// the use without it. Where field_72995_K is true the state is not stopped
					// here, so onFinishUsing runs again each tick until synced data clears the
					// hand.
					if(cap.useTicksRemaining == 0 && stackInUse.func_77973_b() instanceof IOnBlockUsable)
						((IOnBlockUsable)stackInUse.func_77973_b()).onFinishUsing(event.player, stackInUse, cap.posLookingAt);
					if(!event.player.field_70170_p.field_72995_K)
						cap.stopUsing();
				}
				else if(stackInUse.func_77973_b() instanceof IOnBlockUsable && !((IOnBlockUsable)stackInUse.func_77973_b()).onBlockUseTick(event.player, stackInUse) && !event.player.field_70170_p.field_72995_K)
					cap.stopUsing();
			});
		}
		else
			SyncCapMessage.sendAndRequestChanges(event.player, ON_BLOCK_USABLE_CAP, ON_BLOCK_USABLE_CAP_KEY);
	}
	
	public static ICapabilityProvider getProvider()
	{
		return ON_BLOCK_USABLE_CAP_PROVIDER_SUPPLIER.apply(ON_BLOCK_USABLE_CAP);
	}
	
	/**
	 * Must run before the capability can be injected; the listener passes incoming data under
	 * ON_BLOCK_USABLE_CAP_KEY to handleSyncDefault.
	 */
	public static void register()
	{
		CapabilityManager.INSTANCE.register(OnBlockUsableCap.class, new EmptyStorage<>(), OnBlockUsableCap::new);
        SyncCapMessage.addListener(ON_BLOCK_USABLE_CAP_KEY, (nbt, context) -> SyncCapMessage.handleSyncDefault(ON_BLOCK_USABLE_CAP, ON_BLOCK_USABLE_CAP_KEY, nbt, context));
	}
}
