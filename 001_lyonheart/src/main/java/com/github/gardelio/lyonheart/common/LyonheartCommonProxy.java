/*
 * Runs the mod's common setup. commonSetup calls LyonheartInit.register, registers the network
 * messages and the "lyonheart" key-binding handler, puts five handler classes on the Forge event
 * bus and adds two particle patterns. It then runs every consumer queued through
 * registerCommonSetup, highest priority first. In this class the remaining methods give fixed
 * answers: no client player, a partial tick of 1 and no Alex model, and the sender of a network
 * context.
 */
package com.github.gardelio.lyonheart.common;

import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.capability.DualWieldingCapabilityHandler;
import com.github.gardelio.lyonheart.common.capability.OnBlockUsableCapabilityHandler;
import com.github.gardelio.lyonheart.common.capability.StatusEffectCapabilityHandler;
import com.github.gardelio.lyonheart.common.damage_type.DamageTypeAttackHandler;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticlePatternMessage;
import com.github.gardelio.lyonheart.common.util.handler.LyonheartCommonInputHandler;
import com.github.gardelio.lyonheart.common.util.other.Tuple;

import java.util.PriorityQueue;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.network.NetworkEvent;

public class LyonheartCommonProxy {

    /**
     * Comparator t2.a - t1.a puts larger priorities at the head, so priorities 5, 0 and -3 run in
     * that order. PriorityQueue fixes no order among equal priorities.
     */
    protected final PriorityQueue<Tuple<Integer, Consumer<FMLCommonSetupEvent>>> REGISTERED_COMMON_SETUPS = new PriorityQueue<>((t1, t2) -> t2.a - t1.a);
    
    public void preSetup()
    {
    
    }
    
    public void clientSetup(FMLClientSetupEvent event) {

    }
    
    public void commonSetup(FMLCommonSetupEvent event){

        LyonheartInit.register();

        LyonheartMessageHandler.registerMessages();

        HandleInputEventMessage.registerKeyBindingHandler("lyonheart", LyonheartCommonInputHandler::handleKeyBindingPressed);

        MinecraftForge.EVENT_BUS.register(OnBlockUsableCapabilityHandler.class);

        MinecraftForge.EVENT_BUS.register(StatusEffectCapabilityHandler.class);

        MinecraftForge.EVENT_BUS.register(BaseGunCapabilityHandler.class);

        MinecraftForge.EVENT_BUS.register(DamageTypeAttackHandler.class);

        MinecraftForge.EVENT_BUS.register(DualWieldingCapabilityHandler.class);

        // Register particle patterns
        SpawnParticlePatternMessage.registerPattern(SpawnParticlePatternMessage.SpherePattern.PATTERN_NAME, SpawnParticlePatternMessage.SpherePattern::new);
        SpawnParticlePatternMessage.registerPattern(SpawnParticlePatternMessage.ConePattern.PATTERN_NAME, SpawnParticlePatternMessage.ConePattern::new);

        // Draining the queue runs each queued consumer once, after all the built-in registrations
        // above. Consumers added after this loop are not run by this call.
        while (!REGISTERED_COMMON_SETUPS.isEmpty()) {
            REGISTERED_COMMON_SETUPS.remove().b.accept(event);
        }

    }

    public void registerCommonSetup(Consumer<FMLCommonSetupEvent> commonSetup, int priority) {
        REGISTERED_COMMON_SETUPS.add(new Tuple<>(priority, commonSetup));
    }

    /**
     * Priority 0 runs after positive priorities and before negative ones.
     */
    public void registerCommonSetup(Consumer<FMLCommonSetupEvent> commonSetup) {
        registerCommonSetup(commonSetup, 0);
    }

    public void registerClientSetup(Consumer<FMLClientSetupEvent> clientSetup, int priority) {

    }

    public void registerClientSetup(Consumer<FMLClientSetupEvent> clientSetup) {

    }

    public PlayerEntity getSenderOrReceiver(Supplier<NetworkEvent.Context> context) {
        return context.get().getSender();
    }

    public PlayerEntity getClientPlayer() {
        return null;
    }

    public float getPartialTick() {
        return 1F;
    }

    public boolean isEntityPlayerWithAlexModel(Entity entity) {
        return false;
    }

}
