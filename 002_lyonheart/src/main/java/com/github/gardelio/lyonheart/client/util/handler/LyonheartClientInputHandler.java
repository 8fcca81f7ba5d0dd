/*
 * Turns client key state into mod actions once per client tick. At the end of each tick it sends a
 * reload request, lets held items take over attack and use presses, and drives dual wielding. It
 * also updates artillery aim while the player rides one and reports release of the use key to the
 * server. Each KeyBindingOverride pairs a key with a predicate on the player; the dual wield and
 * artillery ones are built on top of the interaction overrides rather than on a raw key. register
 * must run before the first tick, because the tick handler reads KEY_RELOAD.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.client.util.other.KeyBindingOverride;
import com.github.gardelio.lyonheart.client.util.other.TrackedKeyBinding;
import com.github.gardelio.lyonheart.common.capability.OnBlockUsableCapabilityHandler;
import com.github.gardelio.lyonheart.common.entity.base.BaseArtilleryEntity;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import com.github.gardelio.lyonheart.common.message.intern.ArtilleryAimUpdateMessage;
import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import com.github.gardelio.lyonheart.common.util.enums.MouseInteractionKey;
import com.github.gardelio.lyonheart.common.util.handler.DualWieldingHandler;
import com.github.gardelio.lyonheart.common.util.interfaces.item.IOverrideInteraction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.lwjgl.glfw.GLFW;

@OnlyIn(Dist.CLIENT)
public class LyonheartClientInputHandler
{
    public static TrackedKeyBinding KEY_RELOAD;

    /**
     * Use key state seen on the previous tick; comparing it with the current state finds the one
     * tick on which the key is let go.
     */
    private static boolean isKeyUseDown = false;
    public static TrackedKeyBinding KEY_USE;

    /**
     * Active only when field_71462_r is null and the item in either hand asks to cancel the
     * attack; the use override on the next line follows the same rule with shouldCancelUse.
     */
    public static final KeyBindingOverride KEY_ATTACK_OVERRIDE_OVERRIDE_INTERACTION = new KeyBindingOverride(() -> Minecraft.func_71410_x().field_71474_y.field_74312_F, player -> Minecraft.func_71410_x().field_71462_r == null && (IOverrideInteraction.shouldCancelAttack(player, Hand.MAIN_HAND) || IOverrideInteraction.shouldCancelAttack(player, Hand.OFF_HAND)));
    public static final KeyBindingOverride KEY_USE_OVERRIDE_OVERRIDE_INTERACTION = new KeyBindingOverride(() -> Minecraft.func_71410_x().field_71474_y.field_74313_G, player -> Minecraft.func_71410_x().field_71462_r == null && (IOverrideInteraction.shouldCancelUse(player, Hand.MAIN_HAND) || IOverrideInteraction.shouldCancelUse(player, Hand.OFF_HAND)));
    /**
     * Chained onto the attack interaction override instead of the raw attack key; its predicate
     * requires field_71462_r to be null and DualWieldingHandler.canDualWield to accept the player.
     */
    public static final KeyBindingOverride KEY_ATTACK_OVERRIDE_DUAL_WIELD = new KeyBindingOverride(KEY_ATTACK_OVERRIDE_OVERRIDE_INTERACTION, player -> Minecraft.func_71410_x().field_71462_r == null && DualWieldingHandler.canDualWield(player));
    public static final KeyBindingOverride KEY_USE_OVERRIDE_DUAL_WIELD = new KeyBindingOverride(KEY_USE_OVERRIDE_OVERRIDE_INTERACTION, player -> Minecraft.func_71410_x().field_71462_r == null && DualWieldingHandler.canDualWield(player));
    /**
     * Unlike the others, this predicate does not check field_71462_r; it only requires the player
     * to be riding a BaseArtilleryEntity.
     */
    public static final KeyBindingOverride KEY_USE_OVERRIDE_AIM_ARTILLERY = new KeyBindingOverride(KEY_USE_OVERRIDE_OVERRIDE_INTERACTION, player -> player.func_184187_bx() instanceof BaseArtilleryEntity);

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event)
    {
        // Acting only in the END phase makes each action run once per tick instead of once per
        // phase.
        if(event.phase == TickEvent.Phase.END)
        {
            ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
            ClientWorld world = Minecraft.func_71410_x().field_71441_e;

            // Both are null when no world is loaded, and then nothing in this handler runs.
            if(player != null && world != null)
            {
                ItemStack stackMainHand = player.func_184586_b(Hand.MAIN_HAND);
                ItemStack stackOffHand = player.func_184586_b(Hand.OFF_HAND);

                // INITIAL_PRESS limits the request to the first tick of a press, so holding the
                // key sends one message, not one per tick.
                if(KEY_RELOAD.getState() == KeyState.INITIAL_PRESS && Minecraft.func_71410_x().field_71462_r == null)
                {
                    LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart:gun_reload"));
                }

                // The off hand only gets the interaction if the main hand did not handle it
                if(KEY_ATTACK_OVERRIDE_OVERRIDE_INTERACTION.isDown() && !(stackMainHand.func_77973_b() instanceof IOverrideInteraction && ((IOverrideInteraction) stackMainHand.func_77973_b()).overrideInteraction(player, MouseInteractionKey.ATTACK, Hand.MAIN_HAND, KEY_ATTACK_OVERRIDE_OVERRIDE_INTERACTION.isInitialPress())))
                {
                    if(stackOffHand.func_77973_b() instanceof IOverrideInteraction)
                    {
                        ((IOverrideInteraction) stackOffHand.func_77973_b()).overrideInteraction(player, MouseInteractionKey.ATTACK, Hand.OFF_HAND, KEY_ATTACK_OVERRIDE_OVERRIDE_INTERACTION.isInitialPress());
                    }
                }

                // overrideInteraction on the main hand is only called while the key is down,
                // because && short-circuits. A false result, or a main hand item that is not
                // IOverrideInteraction, passes the press on to the off hand item.
                if(KEY_USE_OVERRIDE_OVERRIDE_INTERACTION.isDown() && !(stackMainHand.func_77973_b() instanceof IOverrideInteraction && ((IOverrideInteraction) stackMainHand.func_77973_b()).overrideInteraction(player, MouseInteractionKey.USE, Hand.MAIN_HAND, KEY_USE_OVERRIDE_OVERRIDE_INTERACTION.isInitialPress())))
                {
                    if(stackOffHand.func_77973_b() instanceof IOverrideInteraction)
                    {
                        ((IOverrideInteraction) stackOffHand.func_77973_b()).overrideInteraction(player, MouseInteractionKey.USE, Hand.OFF_HAND, KEY_USE_OVERRIDE_OVERRIDE_INTERACTION.isInitialPress());
                    }
                }

                if(KEY_ATTACK_OVERRIDE_DUAL_WIELD.isDown())
                {
                    // getDualWieldHand picks which hand acts for this key; the item in that hand
                    // must be IDualWieldable, otherwise the press is ignored.
                    Hand dualWieldingHand = MouseInteractionKey.ATTACK.getDualWieldHand(player);
                    ItemStack stackInHand = player.func_184586_b(dualWieldingHand);
                    if(stackInHand.func_77973_b() instanceof DualWieldingHandler.IDualWieldable)
                    {
                        ((DualWieldingHandler.IDualWieldable) stackInHand.func_77973_b()).dualWield(player, dualWieldingHand, KEY_ATTACK_OVERRIDE_DUAL_WIELD.isInitialPress());
                    }
                }

                if(KEY_USE_OVERRIDE_DUAL_WIELD.isDown())
                {
                    Hand dualWieldingHand = MouseInteractionKey.USE.getDualWieldHand(player);
                    ItemStack stackInHand = player.func_184586_b(dualWieldingHand);
                    if(stackInHand.func_77973_b() instanceof DualWieldingHandler.IDualWieldable)
                    {
                        ((DualWieldingHandler.IDualWieldable) stackInHand.func_77973_b()).dualWield(player, dualWieldingHand, KEY_USE_OVERRIDE_DUAL_WIELD.isInitialPress());
                    }
                }

                if(player.func_184187_bx() instanceof BaseArtilleryEntity)
                {
                    BaseArtilleryEntity artillery = (BaseArtilleryEntity) player.func_184187_bx();
                    // While mountCooldown is non-zero, aim is not updated and no message is sent.
                    if(artillery.mountCooldown == 0)
                    {
                        boolean isAiming = KEY_USE_OVERRIDE_AIM_ARTILLERY.isDown();
                        // A message goes to the server only when updateAimProgress returns true,
                        // so ticks that report no change send nothing.
                        if(artillery.updateAimProgress(isAiming))
                        {
                            LyonheartMessageHandler.INTERN_CHANNEL.sendToServer(new ArtilleryAimUpdateMessage((BaseArtilleryEntity) player.func_184187_bx(), isAiming));
                        }
                    }
                }

                // Notify the server once the use key is released
                player.getCapability(OnBlockUsableCapabilityHandler.ON_BLOCK_USABLE_CAP).ifPresent(cap ->
                {
                    // Example: the key is down on ticks 1 and 2 and up on tick 3. On tick 3
                    // isKeyUseDown still holds true from tick 2 while the key reads up, so one
                    // release message is sent; tick 4 sends nothing. isKeyUseDown is only
                    // refreshed while the capability is present.
                    if(isKeyUseDown && !Minecraft.func_71410_x().field_71474_y.field_74313_G.func_151470_d())
                    {
                        LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart:on_block_use_release"));
                    }
                    isKeyUseDown = Minecraft.func_71410_x().field_71474_y.field_74313_G.func_151470_d();
                });
            }
        }
    }

    public static void register()
    {
        // Defaults to the R key in the in-game conflict context; stored so onClientTick can read
        // its press state.
        KEY_RELOAD = TrackedKeyBinding.registerKeyBinding(new KeyBinding("lyonheart.key.reload", KeyConflictContext.IN_GAME, InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_R, "lyonheart.category.general"));
        // Wraps the existing binding in field_74313_G for tracking instead of creating a new key.
        KEY_USE = TrackedKeyBinding.registerKeyBinding(Minecraft.func_71410_x().field_71474_y.field_74313_G);
    }
}
