/*
 * Checks the client render handlers for guns by posting Forge events on MinecraftForge.EVENT_BUS
 * while the client player holds a TestGun. The handlers read the gun state from the player's
 * BaseGunCap. Aim progress decides whether the crosshair and the idle hand are hidden and how far
 * the field of view zooms. Recoil set on the cap turns the player's pitch during render ticks. A
 * double-handed gun also hides the off hand and sets an override that HeldItemOverrideHandler uses
 * when the player model is drawn.
 */
package com.github.gardelio.lyonheart.client.render;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.item.base.BaseGunItem;
import com.github.gardelio.lyonheart.common.util.enums.HoldingStyle;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.Test;

public class BaseGunItemRenderHandlerTest {
    /** A gun that zooms to half the view and reloads in 20 ticks. */
    public static class TestGun extends BaseGunItem {
        /**
         * Accepts any ammo and fires nothing, so aim and recoil can be driven without ammo or
         * projectiles; the zoom factor 0.5 is the value the field-of-view check uses.
         */
        public TestGun(HoldingStyle holdingStyle) {
            super(new Properties().func_200917_a(1), holdingStyle);
            setZoomFactor(0.5F);
            setLoadTime(20);
        }

        @Override
        protected boolean canLoad(ItemStack gun) {
            return true;
        }

        @Override
        protected boolean canAmmoBeUsed(ItemStack gun, ItemStack ammo) {
            return true;
        }

        @Override
        protected Item getDefaultAmmo() {
            return null;
        }

        @Override
        public List<Entity> getProjectiles(LivingEntity living, Hand hand) {
            return Collections.emptyList();
        }
    }

    /**
     * Forge's post returns true when a handler canceled the event, so this tells whether the
     * element was hidden.
     */
    private static boolean canceled(net.minecraftforge.eventbus.api.Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    private static RenderHandEvent hand(Hand hand) {
        return new RenderHandEvent(hand, new MatrixStack(), null, 0, 0, 0, 0, 0, ItemStack.field_190927_a);
    }

    @Test
    public void aimingHidesTheCrosshairAndTheOtherHandAndZoomsAndAShotKicksTheView() {
        ClientPlayerEntity player = TestGame.clientPlayer();
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(new TestGun(HoldingStyle.SINGLE_HANDED)));
        RenderGameOverlayEvent crosshair = new RenderGameOverlayEvent(new MatrixStack(), 0, Minecraft.func_71410_x().func_228018_at_(), RenderGameOverlayEvent.ElementType.CROSSHAIRS);
        assertFalse(canceled(crosshair), "not aiming");
        assertFalse(canceled(hand(Hand.OFF_HAND)));

        BaseGunCapabilityHandler.BaseGunCap cap = BaseGunCapabilityHandler.getBaseGunCap(player).orElse(null);
        // Five aim updates bring the aim progress to one half, as the zoom check below shows.
        for (int tick = 0; tick < 5; tick++) cap.updateAimProgress(player, true);
        assertTrue(canceled(new RenderGameOverlayEvent(new MatrixStack(), 0, Minecraft.func_71410_x().func_228018_at_(), RenderGameOverlayEvent.ElementType.CROSSHAIRS)));
        // Only the crosshair is hidden; the hotbar stays.
        assertFalse(canceled(new RenderGameOverlayEvent(new MatrixStack(), 0, Minecraft.func_71410_x().func_228018_at_(), RenderGameOverlayEvent.ElementType.HOTBAR)));
        assertTrue(canceled(hand(Hand.OFF_HAND)), "the hand not aiming is hidden");
        assertFalse(canceled(hand(Hand.MAIN_HAND)));

        EntityViewRenderEvent.FOVModifier fov = new EntityViewRenderEvent.FOVModifier(Minecraft.func_71410_x().field_71460_t, new ActiveRenderInfo(Minecraft.func_71410_x()), 1.0, 70);
        MinecraftForge.EVENT_BUS.post(fov);
        // 70 * (1 - 0.5 * 0.5) = 52.5: the zoom factor, scaled by the half aim progress, takes
        // that share off the field of view.
        assertEquals(70 * (1 - 0.5 * 0.5), fov.getFOV(), 1e-4, "half aimed, zoom 0.5");

        // A recoil of -6 degrees at speed 1; the pitch is zeroed so the change can be read
        // directly.
        cap.setRecoil(-6, 1);
        player.field_70125_A = 0;
        // The render tick at partial tick 0 sets the starting point. The next one, at 0.5, turns
        // the view by (0.5 - 0) * 1 = 0.5 degrees, to pitch -0.5, and takes the same amount off
        // the remaining recoil: -6 becomes -5.5.
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0.0F));
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0.5F));
        assertEquals(-0.5, player.field_70125_A, 1e-4, "half a tick at speed 1 kicks the view up by 0.5 degrees");
        assertEquals(-5.5, cap.recoilAngle, 1e-4);
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0.5F));
        assertEquals(-0.5, player.field_70125_A, 1e-4, "the same frame again moves nothing");
        // Cleared so no recoil is left on the cap.
        cap.setRecoil(0, 0);
    }

    @Test
    public void aDoubleHandedGunHidesTheOffHandInFirstAndThirdPerson() {
        ClientPlayerEntity player = TestGame.clientPlayer();
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(new TestGun(HoldingStyle.DOUBLE_HANDED)));
        player.func_184611_a(Hand.OFF_HAND, new ItemStack(new Item(new Item.Properties())));
        // The off hand holds a plain item and is hidden without any aiming, only because the gun
        // in the main hand is double-handed.
        assertTrue(canceled(hand(Hand.OFF_HAND)));
        assertFalse(canceled(hand(Hand.MAIN_HAND)));

        // Drawing the player through its entity renderer is what sets the held-item override
        // checked below.
        Minecraft.func_71410_x().func_175598_ae().func_78713_a(player).func_225623_a_(player, 0, 0, new MatrixStack(), new RecordingVertexBuilder(), 0);
        assertTrue(HeldItemOverrideHandler.shouldOverrideHeldItemLayer());
        assertTrue(HeldItemOverrideHandler.offHandItemStackOverride.func_190926_b(), "the held-item layer draws an empty off hand");
        // The frame's held-item layer takes the override (its path: mixin.PlayerMixinsTest).
        HeldItemOverrideHandler.render(new net.minecraft.client.renderer.entity.model.PlayerModel<>(0, false), new MatrixStack(), new RecordingVertexBuilder(), 0, player);
    }
}
