/*
 * Registers the mod's four capability types and attaches their providers to item stacks and
 * entities as Forge creates them. registerCapabilities has to run before any provider is used. The
 * attach handlers then decide for each object which capabilities it receives, keyed by each
 * handler's resource key.
 */
package com.github.gardelio.lyonheart.common.init;

import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.capability.OnBlockUsableCapabilityHandler;
import com.github.gardelio.lyonheart.common.capability.ScheduledEventCapabilityHandler;
import com.github.gardelio.lyonheart.common.capability.StatusEffectCapabilityHandler;
import com.github.gardelio.lyonheart.common.item.base.BaseGunItem;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class LyonheartCapabilityInit {
    
    public static void registerCapabilities() {
        OnBlockUsableCapabilityHandler.register();
        ScheduledEventCapabilityHandler.register();
        BaseGunCapabilityHandler.register();
        StatusEffectCapabilityHandler.register();
    }
    
    @SubscribeEvent
    public static void attachItemStackCapabilities(final AttachCapabilitiesEvent<ItemStack> event) {
        // Only stacks whose item is a BaseGunItem get the scheduled-event capability; other stacks
        // are left untouched.
        if(event.getObject().func_77973_b() instanceof BaseGunItem) {
            event.addCapability(ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP_KEY, ScheduledEventCapabilityHandler.getProvider());
        }
    }
    
    @SubscribeEvent
    public static void attachEntityCapabilities(final AttachCapabilitiesEvent<Entity> event) {
        // Every living entity gets the status effect capability. Players also get the gun
        // capability, which BaseGunItemRenderHandler reads for aim state and aim progress.
        if(event.getObject() instanceof LivingEntity) {
            event.addCapability(StatusEffectCapabilityHandler.STATUS_EFFECT_CAP_KEY, StatusEffectCapabilityHandler.getProvider());
            if(event.getObject() instanceof PlayerEntity) {
                event.addCapability(BaseGunCapabilityHandler.BASE_GUN_CAP_KEY, BaseGunCapabilityHandler.getProvider());
            }
        }
    }
}
