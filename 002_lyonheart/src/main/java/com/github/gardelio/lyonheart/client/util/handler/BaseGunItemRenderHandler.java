/*
 * Adjusts client rendering while the local player aims a gun, reading aim state through
 * BaseGunCapabilityHandler. Three independent event handlers do this: one hides the crosshair, one
 * suppresses the non-aiming hand, and one narrows the field of view as aiming progresses. Each
 * does nothing when there is no local player.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.item.base.BaseGunItem;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@ParametersAreNonnullByDefault
@OnlyIn(Dist.CLIENT)
public class BaseGunItemRenderHandler {
    
    @SubscribeEvent
    public static void onRenderGameOverlay(RenderGameOverlayEvent event) {
        // Only the crosshair element is considered, so every other overlay element renders as
        // normal.
        if (event.getType().equals(RenderGameOverlayEvent.ElementType.CROSSHAIRS)) {
            PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
            if(player != null) {
                if(BaseGunCapabilityHandler.isAiming(player)) {
                    ItemStack stack = BaseGunCapabilityHandler.getAimingStack(player);
                    // The crosshair is cancelled only when the player is aiming and the aiming
                    // stack also passes this check. An aim flag without such a stack leaves the
                    // crosshair visible.
                    if(!stack.func_190926_b())
                        event.setCanceled(true);
                }
            }
        }
    }
    
    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if(player != null) {
            if(BaseGunCapabilityHandler.isAiming(player)) {
                Hand aimingHand = BaseGunCapabilityHandler.getAimingHand(player);
                // Rendering is cancelled for any hand that is not the aiming hand, so only the gun
                // hand is drawn while aiming.
                if(aimingHand != event.getHand()) {
                    event.setCanceled(true);
                }
            }
        }
    }
    
    @SubscribeEvent
    public static void onEntityViewRender(EntityViewRenderEvent.FOVModifier event) {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if(player != null) {
            // This runs only when the player carries the gun capability. Unlike the other two
            // handlers it does not test isAiming, so the zoom follows aim progress alone.
            player.getCapability(BaseGunCapabilityHandler.BASE_GUN_CAP).ifPresent(cap -> {
                ItemStack aimingStack = BaseGunCapabilityHandler.getAimingStack(player);
                if(aimingStack.func_77973_b() instanceof BaseGunItem) {
                    // Scales FOV by 1 - progress * (1 - zoom). At progress 0 the FOV is unchanged,
                    // and at full progress it becomes FOV * zoom. For FOV 70 and zoom 0.5,
                    // progress 0.5 gives 70 * 0.75 = 52.5 and progress 1 gives 35. The frame's
                    // partial tick is passed to getAimProgress.
                    event.setFOV(event.getFOV() * (1.0 - cap.getAimProgress((float)event.getRenderPartialTicks()) * (1.0-((BaseGunItem)aimingStack.func_77973_b()).getZoomFactor(aimingStack))));
                }
            });
        }
    }
}
