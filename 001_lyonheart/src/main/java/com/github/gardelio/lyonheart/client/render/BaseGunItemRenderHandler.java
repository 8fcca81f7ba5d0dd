/*
 * Client-side handlers that change how guns are drawn while held or aimed. They hide the crosshair
 * while aiming, cut back hand rendering for aiming and double-handed guns, narrow the field of
 * view with aim progress, and turn pending recoil from the gun capability into camera pitch. The
 * player-render handler leaves its off-hand override in HeldItemOverrideHandler, which keeps it
 * until its next render. The recoil handler stores the previous frame's game time and partial tick
 * in static fields, so each frame converts only the elapsed time into rotation.
 */
package com.github.gardelio.lyonheart.client.render;

import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.item.base.BaseGunItem;
import com.github.gardelio.lyonheart.common.util.enums.HoldingStyle;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@ParametersAreNonnullByDefault
public class BaseGunItemRenderHandler
{
    /**
     * Both start at -1 to mark that no earlier frame exists, so the first frame after the player
     * appears applies no recoil.
     */
    private static float lastPartialTick = -1.0F;
    private static long lastGameTime = -1L;

    @SubscribeEvent
    public static void onRenderGameOverlay(RenderGameOverlayEvent event)
    {
        // Only the crosshair element is suppressed, and only while the player aims with a
        // non-empty stack.
        if(event.getType() == RenderGameOverlayEvent.ElementType.CROSSHAIRS)
        {
            PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
            if(player != null && BaseGunCapabilityHandler.isAiming(player) && !BaseGunCapabilityHandler.getAimingStack(player).func_190926_b())
                event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event)
    {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if(player != null)
        {
            ItemStack stackInMainHand = player.func_184586_b(Hand.MAIN_HAND);
            ItemStack stackInOffHand = player.func_184586_b(Hand.OFF_HAND);
            // By Java precedence this is two alternatives: aiming with a hand other than this
            // event's hand, or this event being the off hand while either hand holds a
            // double-handed gun.
            if(BaseGunCapabilityHandler.isAiming(player) && BaseGunCapabilityHandler.getAimingHand(player) != event.getHand() ||
                    event.getHand() == Hand.OFF_HAND && ((stackInMainHand.func_77973_b() instanceof BaseGunItem && ((BaseGunItem) stackInMainHand.func_77973_b()).getHoldingStyle() == HoldingStyle.DOUBLE_HANDED) ||
                            (stackInOffHand.func_77973_b() instanceof BaseGunItem && ((BaseGunItem) stackInOffHand.func_77973_b()).getHoldingStyle() == HoldingStyle.DOUBLE_HANDED)))
                event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event)
    {
        ItemStack stackInMainHand = event.getPlayer().func_184586_b(Hand.MAIN_HAND);
        ItemStack stackInOffHand = event.getPlayer().func_184586_b(Hand.OFF_HAND);
        // A double-handed gun occupies both hands, so the off hand item is hidden
        if(((stackInMainHand.func_77973_b() instanceof BaseGunItem && ((BaseGunItem) stackInMainHand.func_77973_b()).getHoldingStyle() == HoldingStyle.DOUBLE_HANDED) ||
                (stackInOffHand.func_77973_b() instanceof BaseGunItem && ((BaseGunItem) stackInOffHand.func_77973_b()).getHoldingStyle() == HoldingStyle.DOUBLE_HANDED)))
            HeldItemOverrideHandler.overrideHeldStack(Hand.OFF_HAND, ItemStack.field_190927_a);
    }

    @SubscribeEvent
    public static void onEntityViewRender(EntityViewRenderEvent.FOVModifier event)
    {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if(player != null)
        {
            player.getCapability(BaseGunCapabilityHandler.BASE_GUN_CAP).ifPresent(cap -> {
                ItemStack aimingStack = BaseGunCapabilityHandler.getAimingStack(player);
                // The FOV is scaled by 1 - progress * (1 - zoom); with zoom 0.5, progress 0.5
                // gives 0.75 of it and full progress gives half.
                if(aimingStack.func_77973_b() instanceof BaseGunItem)
                    event.setFOV(event.getFOV() * (1D - cap.getAimProgress((float) event.getRenderPartialTicks()) * (1D - ((BaseGunItem) aimingStack.func_77973_b()).getZoomFactor(aimingStack))));
            });
        }
    }

    @SubscribeEvent
    public static void onRenderTick(TickEvent.RenderTickEvent event)
    {
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if(player != null)
        {
            BaseGunCapabilityHandler.getBaseGunCap(player).ifPresent(cap ->
            {
                if(cap.recoilAngle != 0F && lastGameTime >= 0L && lastPartialTick >= 0F)
                {
                    int gameTickDiff = (int) (player.field_70170_p.func_82737_E() - lastGameTime);
                    // Whole game ticks plus the partial-tick change: going from partial 0.8 to 0.3
                    // across one game tick gives 0.3 - 0.8 + 1 = 0.5 ticks.
                    float totalDiff = event.renderTickTime - lastPartialTick + gameTickDiff;
                    // The step takes the sign of the remaining recoil, so a recoil of 4 at speed 2
                    // over 0.5 ticks moves 1 toward zero.
                    float angle = Math.signum(cap.recoilAngle) * totalDiff * cap.recoilSpeed;

                    if(totalDiff > 0F)
                    {
                        // Only pitch changes, and dividing by 0.15 cancels the 0.15 scaling this
                        // turn call applies, so the view moves by angle.
                        player.func_195049_a(0D, ((double) angle) / 0.15D);
                        // Clamped so it never crosses zero: 4 minus 1 leaves 3, while 0.5 minus 1
                        // stops at 0.
                        cap.recoilAngle = cap.recoilAngle > 0F ? Math.max(cap.recoilAngle - angle, 0F) : Math.min(cap.recoilAngle - angle, 0F);
                        // Once the kick is used up, swing back by a third of the maximum recoil
                        if(cap.recoilAngle == 0F && angle < 0F)
                        {
                            // Only a negative recoil that reaches zero starts this swing-back; a
                            // maximum of -6 sets 2 at speed 0.2. The swing-back is positive, so it
                            // ends at zero without entering this branch again.
                            cap.recoilAngle = Math.abs(cap.maxRecoilAngle) / 3F;
                            cap.recoilSpeed = 0.2F;
                            cap.maxRecoilAngle = 0F;
                        }
                    }
                }
            });

            // Refreshed every frame, even with no recoil pending, so a new kick is timed from the
            // previous frame and not from a stale baseline.
            lastGameTime = player.field_70170_p.func_82737_E();
            lastPartialTick = event.renderTickTime;
        }
    }
}
