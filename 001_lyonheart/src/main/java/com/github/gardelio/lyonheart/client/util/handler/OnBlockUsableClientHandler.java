/*
 * Slows the player's movement input while the on-block-usable capability reports an item in use,
 * scaling the two movement input fields to a fifth on each input update, so an input of 1.0
 * becomes 0.2; players without the capability are left alone.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.common.capability.OnBlockUsableCapabilityHandler;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class OnBlockUsableClientHandler {
    
    @SubscribeEvent
    public static void onInputUpdate(InputUpdateEvent event) {
        PlayerEntity player = event.getPlayer();
        if(player!= null) {
            player.getCapability(OnBlockUsableCapabilityHandler.ON_BLOCK_USABLE_CAP).ifPresent(cap -> {
                if(cap.isUsingItem()) {
                    event.getMovementInput().field_192832_b *= 0.2F;
                    event.getMovementInput().field_78902_a *= 0.2F;
                }
            });
        }
    }
    
}
