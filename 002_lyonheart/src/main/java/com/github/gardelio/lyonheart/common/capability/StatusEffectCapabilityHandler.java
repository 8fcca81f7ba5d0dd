/*
 * Keeps each living entity's applied status effects, at most one per StatusEffect, in a map that
 * onLivingUpdate ticks on every update and syncs when something changed. updateAll ticks each
 * effect and, where field_72995_K is false, drops expired ones. addAppliedStatusEffect merges a
 * repeat application into the existing one by extending its time. The dirty flag set by both makes
 * onLivingUpdate send a SyncCapMessage: the serializing side sends the map to trackers and the
 * entity itself, and the other side sends only the entity id. serializeNBT and deserializeNBT back
 * both Storage and that sync payload.
 */
package com.github.gardelio.lyonheart.common.capability;

import com.github.gardelio.lyonheart.common.capability.base.BaseCapabilityProviderSupplier;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.SyncCapMessage;
import com.github.gardelio.lyonheart.common.status_effect.base.AppliedStatusEffect;
import com.github.gardelio.lyonheart.common.status_effect.base.StatusEffect;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.LivingEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class StatusEffectCapabilityHandler
{
	@CapabilityInject(StatusEffectCap.class)
	public static Capability<StatusEffectCap> STATUS_EFFECT_CAP = null;
	public static final ResourceLocation STATUS_EFFECT_CAP_KEY = new ResourceLocation("lyonheart", "status_effect");
	public static final BaseCapabilityProviderSupplier<StatusEffectCap> STATUS_EFFECT_CAP_PROVIDER_SUPPLIER = new BaseCapabilityProviderSupplier<>(true);

	public static class StatusEffectCap implements SyncCapMessage.ISyncableCap
	{
		private boolean isDirty = true;
		/**
		 * Keyed by each entry's StatusEffect, so a new application of a type present is merged,
		 * not added.
		 */
		private final Map<StatusEffect, AppliedStatusEffect> appliedStatusEffects = new HashMap<>();
		
		public void updateAll(LivingEntity living)
		{
			Iterator<AppliedStatusEffect> iterator = appliedStatusEffects.values().iterator();
			while(iterator.hasNext())
			{
				AppliedStatusEffect effect = iterator.next();
				// A true result from tick marks the cap for sync even when the effect stays.
				if(effect.tick(living))
					isDirty = true;
				// Removal happens only where field_72995_K is false; elsewhere expired entries
				// remain until a synced map replaces them through deserializeNBT, which clears
				// first.
				if(!living.field_70170_p.field_72995_K && effect.hasEffectExpired())
				{
					// Removed through the iterator so the loop over the map's values stays valid.
					iterator.remove();
					isDirty = true;
				}
			}
			
		}
		
		public void addAppliedStatusEffect(AppliedStatusEffect effect)
		{
			AppliedStatusEffect currentEffect = appliedStatusEffects.get(effect.getStatusEffect());
			// An entry with time left keeps the longer duration: 100 and 40 stays 100, 30 and 80
			// becomes 80. An entry at 0 or below is left as it is and the new effect is dropped;
			// isDirty is set in every case.
			if(currentEffect == null)
				appliedStatusEffects.put(effect.getStatusEffect(), effect);
			else if(currentEffect.getTicksToExpiration() > 0)
				currentEffect.setTicksToExpiration(Math.max(currentEffect.getTicksToExpiration(), effect.getTicksToExpiration()));
			isDirty = true;
		}
		
		public Iterable<AppliedStatusEffect> getAllAppliedStatusEffects()
		{
			// A live view of the map's values, so changes to the map show through it.
			return appliedStatusEffects.values();
		}
		
		public AppliedStatusEffect getAppliedStatusEffect(StatusEffect statusEffect)
		{
			return appliedStatusEffects.get(statusEffect);
		}
		
		@Override
		public CompoundNBT serializeNBT() 
		{
			// Entries are written under keys "0", "1" and so on in map order; deserializeNBT reads
			// consecutive keys from "0" and stops at the first gap.
			int index = 0;
			CompoundNBT nbt = new CompoundNBT();
			for(AppliedStatusEffect effect : appliedStatusEffects.values())
			{
				nbt.func_218657_a(Integer.toString(index), effect.serializeNBT());
				index++;
			}
			return nbt;
		}
	
		@Override
		public void deserializeNBT(CompoundNBT nbt) 
		{
			int index = 0;
			appliedStatusEffects.clear();
			while(nbt.func_74764_b(Integer.toString(index)))
			{
				CompoundNBT listElement = nbt.func_74775_l(Integer.toString(index));
				AppliedStatusEffect readEffect = AppliedStatusEffect.deserializeNBT(listElement);
				// An entry that fails to load is skipped but the index still moves on; a later
				// entry of the same type overwrites an earlier one.
				if(readEffect != null)
					appliedStatusEffects.put(readEffect.getStatusEffect(), readEffect);
				index++;
			}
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
	
	public static class Storage implements Capability.IStorage<StatusEffectCap>
	{
		@Override
		@Nullable
		public INBT writeNBT(Capability<StatusEffectCap> capability, StatusEffectCap instance, Direction side) 
		{
			return instance.serializeNBT();
		}
		
		@Override
		public void readNBT(Capability<StatusEffectCap> capability, StatusEffectCap instance, Direction side, INBT nbt) 
		{
			if(nbt instanceof CompoundNBT)
				instance.deserializeNBT((CompoundNBT) nbt);
		}
	}
	
	/**
	 * Runs for every living entity that has the cap, on both sides, ticking first and syncing
	 * after.
	 */
	@SubscribeEvent
	public static void onLivingUpdate(LivingEvent.LivingUpdateEvent event)
	{
		event.getEntityLiving().getCapability(STATUS_EFFECT_CAP).ifPresent(cap ->
		{
			cap.updateAll(event.getEntityLiving());
			// Cleared after sending, so each batch of changes is sent once.
			if(cap.isDirty)
			{
				CompoundNBT toSync = new CompoundNBT();
				SyncCapMessage message = new SyncCapMessage(STATUS_EFFECT_CAP_KEY, toSync);
				toSync.func_74768_a("EntityId", event.getEntityLiving().func_145782_y());
				// Here the message carries only EntityId, with no cap data.
				if(event.getEntityLiving().field_70170_p.field_72995_K)
					LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(message);
				else
				{
					toSync.func_218657_a("Cap", cap.serializeNBT());
					// Sent to every player tracking the entity, and to the entity itself when it
					// is a player.
					LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(event::getEntityLiving), message);
				}
				cap.isDirty = false;
			}
		});
	}
	
	public static ICapabilityProvider getProvider()
	{
		return STATUS_EFFECT_CAP_PROVIDER_SUPPLIER.apply(STATUS_EFFECT_CAP);
	}
	
	/**
	 * Registers the cap with Storage and passes incoming sync data under STATUS_EFFECT_CAP_KEY to
	 * handleSyncDefault.
	 */
	public static void register()
	{
		CapabilityManager.INSTANCE.register(StatusEffectCap.class, new Storage(), StatusEffectCap::new);
        SyncCapMessage.addListener(STATUS_EFFECT_CAP_KEY, (nbt, context) -> SyncCapMessage.handleSyncDefault(STATUS_EFFECT_CAP, STATUS_EFFECT_CAP_KEY, nbt, context));
	}
}
