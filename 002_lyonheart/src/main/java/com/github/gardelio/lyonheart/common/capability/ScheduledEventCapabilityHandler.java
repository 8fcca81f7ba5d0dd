/*
 * Holds one pending named event as a tick countdown and a string, saved through a Forge
 * Capability.IStorage. scheduleEvent sets both fields, update lowers the count by one per call,
 * finished reports when it has reached zero, and reset clears both. Storage writes the two fields
 * into a compound and reads back only the keys present.
 */
package com.github.gardelio.lyonheart.common.capability;

import com.github.gardelio.lyonheart.common.capability.base.BaseCapabilityProviderSupplier;

import javax.annotation.Nullable;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class ScheduledEventCapabilityHandler
{
	@CapabilityInject(ScheduledEventCap.class)
	public static Capability<ScheduledEventCap> SCHEDULED_EVENT_CAP = null;
	public static final ResourceLocation SCHEDULED_EVENT_CAP_KEY = new ResourceLocation("lyonheart", "scheduled_event");
	public static final BaseCapabilityProviderSupplier<ScheduledEventCap> SCHEDULED_EVENT_CAP_PROVIDER_SUPPLIER = new BaseCapabilityProviderSupplier<>(true);
	@MethodsReturnNonnullByDefault
	public static class ScheduledEventCap
	{
		/**
		 * Starts at 0, so a fresh cap already reports finished with an empty event.
		 */
		private int ticksLeft = 0;
		private String event = "";
		public void scheduleEvent(int ticks, String event)
		{
			this.ticksLeft = ticks;
			// Null is stored as "" so that getEvent returns a string, as
			// MethodsReturnNonnullByDefault declares.
			this.event = event == null ? "" : event;
		}
		
		public void update()
		{
			// Clamped at 0: from 2, two calls reach 0 and further calls keep it there; a negative
			// count is raised to 0.
			this.ticksLeft = Math.max(ticksLeft - 1, 0);
		}
		
		public void reset()
		{
			this.ticksLeft = 0;
			event = "";
		}
		
		public boolean finished()
		{
			// Using <= also covers a negative count passed to scheduleEvent.
			return this.ticksLeft <= 0;
		}
		
		public String getEvent()
		{
			return event;
		}
		
		public int getTicksLeft()
		{
			return ticksLeft;
		}
	}
	
	public static ICapabilityProvider getProvider()
	{
		return SCHEDULED_EVENT_CAP_PROVIDER_SUPPLIER.apply(SCHEDULED_EVENT_CAP);
	}
	
	public static class Storage implements Capability.IStorage<ScheduledEventCap>
	{
		@Override
		@Nullable
		public INBT writeNBT(Capability<ScheduledEventCap> capability, ScheduledEventCap instance, Direction side) 
		{
			CompoundNBT nbt = new CompoundNBT();
			nbt.func_74768_a("TicksLeft", instance.ticksLeft);
			nbt.func_74778_a("Event", instance.getEvent());
			return nbt;
		}
		
		/**
		 * Keys missing from the compound keep the current values, and data that is not a
		 * CompoundNBT is ignored.
		 */
		@Override
		public void readNBT(Capability<ScheduledEventCap> capability, ScheduledEventCap instance, Direction side, INBT nbt) 
		{
			if(nbt instanceof CompoundNBT)
			{
				CompoundNBT compoundNBT = (CompoundNBT) nbt;
				if(compoundNBT.func_74764_b("TicksLeft"))
					instance.ticksLeft = compoundNBT.func_74762_e("TicksLeft");
				if(compoundNBT.func_74764_b("Event"))
					instance.event = compoundNBT.func_74779_i("Event");
			}
		}
	}
	
	public static void register()
	{
		CapabilityManager.INSTANCE.register(ScheduledEventCap.class, new Storage(), ScheduledEventCap::new);
	}
}
