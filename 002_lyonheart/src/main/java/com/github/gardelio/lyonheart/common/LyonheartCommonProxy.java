/*
 * Collects setup callbacks and runs the mod's common-side setup. commonSetup registers messages, a
 * key-binding handler under "lyonheart" and several handler classes on the Forge event bus, then
 * drains the queue filled through registerCommonSetup. The client-side hooks do nothing in this
 * class, and the player and partial-tick queries return either the packet sender or fixed values.
 */
package com.github.gardelio.lyonheart.common;

import com.github.gardelio.lyonheart.common.capability.DualWieldingCapabilityHandler;
import com.github.gardelio.lyonheart.common.capability.OnBlockUsableCapabilityHandler;
import com.github.gardelio.lyonheart.common.capability.StatusEffectCapabilityHandler;
import com.github.gardelio.lyonheart.common.damage_type.DamageTypeAttackHandler;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import com.github.gardelio.lyonheart.common.util.handler.LyonheartCommonInputHandler;
import com.github.gardelio.lyonheart.common.util.other.Tuple;

import java.util.PriorityQueue;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.network.NetworkEvent;

public class LyonheartCommonProxy
{
	// Higher priorities are run first
	protected final PriorityQueue<Tuple<Integer, Consumer<FMLCommonSetupEvent>>> REGISTERED_COMMON_SETUPS = new PriorityQueue<>((t1, t2) -> t2.a - t1.a);
	
	public void preSetup(){}
	public void clientSetup(FMLClientSetupEvent event){}
	public void commonSetup(FMLCommonSetupEvent event)
	{
		LyonheartInit.register();
		LyonheartMessageHandler.registerMessages();
		HandleInputEventMessage.registerKeyBindingHandler("lyonheart", LyonheartCommonInputHandler::handleKeyBindingPressed);
		MinecraftForge.EVENT_BUS.register(OnBlockUsableCapabilityHandler.class);
		MinecraftForge.EVENT_BUS.register(LyonheartInit.WorldGen.class);
		MinecraftForge.EVENT_BUS.register(StatusEffectCapabilityHandler.class);
		MinecraftForge.EVENT_BUS.register(DamageTypeAttackHandler.class);
		MinecraftForge.EVENT_BUS.register(DualWieldingCapabilityHandler.class);
		
		// Calling remove() takes the head each time, so callbacks run in priority order, which
		// plain iteration over the queue would not give. The loop leaves the queue empty, so a
		// second commonSetup call reruns none of them, and a callback registered afterwards waits
		// for the next call.
		while(!REGISTERED_COMMON_SETUPS.isEmpty())
        {
        	REGISTERED_COMMON_SETUPS.remove().b.accept(event);
        }
	}
	
	public void registerCommonSetup(Consumer<FMLCommonSetupEvent> commonSetup, int priority)
    {
		REGISTERED_COMMON_SETUPS.add(new Tuple<>(priority, commonSetup));
    }
	
	public void registerCommonSetup(Consumer<FMLCommonSetupEvent> commonSetup)
    {
		registerCommonSetup(commonSetup, 0);
    }
	
	/**
	 * Client setups and their priority are dropped in this class.
	 */
	public void registerClientSetup(Consumer<FMLClientSetupEvent> clientSetup, int priority){}
	
	public void registerClientSetup(Consumer<FMLClientSetupEvent> clientSetup){}
	
    public PlayerEntity getSenderOrReceiver(Supplier<NetworkEvent.Context> context)
    {
        return context.get().getSender();
    }

    /**
     * Always null here, so callers must handle a null result; getPartialTick likewise returns a
     * constant 1.
     */
    public PlayerEntity getClientPlayer()
    {
        return null;
    }

    public float getPartialTick()
    {
        return 1;
    }
}
