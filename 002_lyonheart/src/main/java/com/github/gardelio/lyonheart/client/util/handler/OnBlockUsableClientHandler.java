/*
 * Slows the local player's movement while the on-block-usable capability reports an item in use,
 * by scaling both movement input fields on every input update.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.common.capability.OnBlockUsableCapabilityHandler;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class OnBlockUsableClientHandler
{
    @SubscribeEvent
    public static void onInputUpdate(InputUpdateEvent event)
    {
        PlayerEntity player = event.getPlayer();
        if(player != null)
        {
            player.getCapability(OnBlockUsableCapabilityHandler.ON_BLOCK_USABLE_CAP).ifPresent(cap ->
            {
                // Slow the player down while using an item
                if(cap.isUsingItem())
                {
                    // Multiplying by 0.2 keeps 20% of the input, e.g. a full value of 1.0 becomes
                    // 0.2, with direction and sign kept.
                    event.getMovementInput().field_192832_b *= 0.2F;
                    event.getMovementInput().field_78902_a *= 0.2F;
                }
            });
        }
    }
}
