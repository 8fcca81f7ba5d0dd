/*
 * Forge event listeners that link an IOnBlockUsable item's capability to the block a player is
 * looking at. On each living update of a player whose active hand is set but who is not using an
 * item, the stack in that hand has its looking-at state reset. During an item-use event for such a
 * stack with use time left, the block under the player's view within default reach is passed to
 * the capability. If the capability reports the use as cancelled, the event's duration is set to
 * the stack's full use duration.
 */
package com.github.gardelio.lyonheart.common.util.handler;

import com.github.gardelio.lyonheart.common.capability.OnBlockUsableCapabilityHandler;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.lyonheart.common.util.interfaces.item.IOnBlockUsable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ItemUseOnBlockHandler
{
    @SubscribeEvent
    public static void onLivingEntityUpdate(LivingEvent.LivingUpdateEvent event)
    {
        if (event.getEntityLiving() instanceof PlayerEntity)
        {
            PlayerEntity playerIn = (PlayerEntity) event.getEntity();
            if (playerIn.func_184600_cs() != null && !playerIn.func_184587_cr())
            {
                ItemStack stack = playerIn.func_184586_b(playerIn.func_184600_cs());
                if (stack.func_77973_b() instanceof IOnBlockUsable)
                {
                    // If the stack has no such capability, a new instance is created instead, so
                    // the reset acts on an object that is not stored on the stack.
                    OnBlockUsableCapabilityHandler.OnBlockUsableCap cap = stack.getCapability(OnBlockUsableCapabilityHandler.ON_BLOCK_USABLE_CAP).orElse(new OnBlockUsableCapabilityHandler.OnBlockUsableCap());
                    cap.resetLookingAt();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @SubscribeEvent
    public static void onItemUse(LivingEntityUseItemEvent event)
    {
        if (event.getEntityLiving() instanceof PlayerEntity)
        {
            PlayerEntity playerIn = (PlayerEntity) event.getEntity();
            if (playerIn.field_184622_au != null)
            {
                ItemStack stack = playerIn.func_184586_b(playerIn.field_184622_au);
                if (stack.func_77973_b() instanceof IOnBlockUsable)
                {
                    // Acts only while use ticks remain. At zero, the use is already over.
                    if (playerIn.func_184605_cv() > 0)
                    {
                        OnBlockUsableCapabilityHandler.OnBlockUsableCap cap = stack.getCapability(OnBlockUsableCapabilityHandler.ON_BLOCK_USABLE_CAP).orElse(new OnBlockUsableCapabilityHandler.OnBlockUsableCap());
                        BlockPos pos = EntityHelper.getLookingAt(playerIn, EntityHelper.getDefaultPlayerReachDistance(playerIn), 0.0F);
                        if (cap.updateUseCancelled(playerIn.field_70170_p, stack, pos))
                        {
                            // This sets the remaining use time back to the stack's full duration,
                            // so the use counts down again from the start instead of finishing.
                            event.setDuration(stack.func_77988_m());
                        }
                    }
                }
            }
        }
    }
}
