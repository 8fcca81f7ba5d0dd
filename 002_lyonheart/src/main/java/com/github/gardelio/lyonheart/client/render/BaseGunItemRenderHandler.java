/*
 * Client-side event handlers that change first-person rendering based on the player's gun-aiming
 * state in BaseGunCapabilityHandler. While the player is aiming, the crosshair overlay is
 * cancelled when func_190926_b on the aiming stack returns false. Every hand except the aiming
 * hand is hidden. The field of view narrows in step with the capability's aim progress.
 */
package com.github.gardelio.lyonheart.client.render;

import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.item.base.BaseGunItem;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@ParametersAreNonnullByDefault
@OnlyIn(Dist.CLIENT)
public class BaseGunItemRenderHandler
{
    @SubscribeEvent
    public static void onRenderGameOverlay(final RenderGameOverlayEvent event)
    {
        // Only the crosshair element is cancelled; every other overlay type passes through
        // untouched.
        if (event.getType() == RenderGameOverlayEvent.ElementType.CROSSHAIRS)
        {
            // The client player field can be null, so each handler checks it before querying the
            // capability handler.
            final PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
            if (player != null && BaseGunCapabilityHandler.isAiming(player) && !BaseGunCapabilityHandler.getAimingStack(player).func_190926_b())
            {
                event.setCanceled(true);
            }
        }
    }
    
    @SubscribeEvent
    public static void onRenderHand(final RenderHandEvent event)
    {
        final PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        // The event's hand is compared with the aiming hand, so aiming with the off hand hides the
        // main hand and the reverse.
        if (player != null && BaseGunCapabilityHandler.isAiming(player) && BaseGunCapabilityHandler.getAimingHand(player) != event.getHand())
        {
            event.setCanceled(true);
        }
    }
    
    @SubscribeEvent
    public static void onEntityViewRender(final EntityViewRenderEvent.FOVModifier event)
    {
        final PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player != null)
        {
            player.getCapability(BaseGunCapabilityHandler.BASE_GUN_CAP).ifPresent(capability ->
            {
                final BaseGunCapabilityHandler.BaseGunCap cap = ((BaseGunCapabilityHandler.BaseGunCap)capability);
                final ItemStack aimingStack = BaseGunCapabilityHandler.getAimingStack(player);
                if (aimingStack.func_77973_b() instanceof BaseGunItem)
                {
                    // FOV becomes fov × (1 − progress × (1 − zoom)). With zoom 0.5 and fov 70,
                    // progress 0 keeps 70, progress 0.5 gives 52.5 and progress 1 gives 35, so the
                    // zoom eases in with aim progress.
                    event.setFOV(event.getFOV() * (1.0 - cap.getAimProgress((float)event.getRenderPartialTicks()) * (1.0 - ((BaseGunItem)aimingStack.func_77973_b()).getZoomFactor(aimingStack))));
                }
            });
        }
    }
}
