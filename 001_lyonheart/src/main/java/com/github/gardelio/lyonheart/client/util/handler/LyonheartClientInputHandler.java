/*
 * Polls key states once per client tick and turns them into item callbacks, artillery aim updates
 * and messages to the server. onClientTick runs only in the END phase, only with a player and
 * world present and func_175149_v false, then handles reload, the two interaction overrides, dual
 * wielding, artillery aim and the on-block-use release, in that order. Each KeyBindingOverride
 * constant pairs a binding source with a player predicate, and the dual-wield, artillery and
 * holo-GUI ones take the interaction overrides as their source. register must run before the first
 * such tick, because onClientTick reads KEY_RELOAD.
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
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class LyonheartClientInputHandler {

    /**
     * Null until register assigns it, and onClientTick calls getState on it on every processed
     * tick.
     */
    public static TrackedKeyBinding KEY_RELOAD;    
    
    /**
     * Use-key state from the previous processed tick, compared with the current state to catch the
     * release; it is only updated while the ON_BLOCK_USABLE_CAP capability is present.
     */
    private static boolean isKeyUseDown = false;
    
    public static TrackedKeyBinding KEY_USE;
    /**
     * Active when func_175149_v is false, field_71462_r is null and either hand's item reports
     * shouldCancelAttack; the use variant below is the same but checks shouldCancelUse.
     */
    public static final KeyBindingOverride KEY_ATTACK_OVERRIDE_OVERRIDE_INTERACTION = new KeyBindingOverride(() -> Minecraft.func_71410_x().field_71474_y.field_74312_F, player -> !player.func_175149_v() && Minecraft.func_71410_x().field_71462_r == null && (IOverrideInteraction.shouldCancelAttack(player, Hand.MAIN_HAND) || IOverrideInteraction.shouldCancelAttack(player, Hand.OFF_HAND)));
    public static final KeyBindingOverride KEY_USE_OVERRIDE_OVERRIDE_INTERACTION = new KeyBindingOverride(() -> Minecraft.func_71410_x().field_71474_y.field_74313_G, player -> !player.func_175149_v() && Minecraft.func_71410_x().field_71462_r == null && (IOverrideInteraction.shouldCancelUse(player, Hand.MAIN_HAND) || IOverrideInteraction.shouldCancelUse(player, Hand.OFF_HAND)));

    /**
     * Takes the interaction override as its source instead of a raw binding supplier, and adds
     * DualWieldingHandler.canDualWield to the same func_175149_v and field_71462_r checks.
     */
    public static final KeyBindingOverride KEY_ATTACK_OVERRIDE_DUAL_WIELD = new KeyBindingOverride(KEY_ATTACK_OVERRIDE_OVERRIDE_INTERACTION, player -> !player.func_175149_v() && Minecraft.func_71410_x().field_71462_r == null && DualWieldingHandler.canDualWield(player));
    public static final KeyBindingOverride KEY_USE_OVERRIDE_DUAL_WIELD = new KeyBindingOverride(KEY_USE_OVERRIDE_OVERRIDE_INTERACTION, player -> !player.func_175149_v() && Minecraft.func_71410_x().field_71462_r == null && DualWieldingHandler.canDualWield(player));
    
    /**
     * Has no field_71462_r check, so it depends only on func_175149_v and on func_184187_bx
     * returning a BaseArtilleryEntity.
     */
    public static final KeyBindingOverride KEY_USE_OVERRIDE_AIM_ARTILLERY = new KeyBindingOverride(KEY_USE_OVERRIDE_OVERRIDE_INTERACTION, player -> !player.func_175149_v() && player.func_184187_bx() instanceof BaseArtilleryEntity);

    /**
     * The predicate below reads this with a post-decrement and compares the old value with 0, so a
     * value of 2 passes and leaves 1; each evaluation, like each processed tick, lowers it by one.
     */
    public static int isInteractingWithHoloGui = 0;
    public static final KeyBindingOverride KEY_USE_INTERACT_WITH_HOLO_GUI = new KeyBindingOverride(KEY_USE_OVERRIDE_OVERRIDE_INTERACTION, player -> !player.func_175149_v() && isInteractingWithHoloGui-->0);

    
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in both phases, and without this check the whole body would run
        // twice per tick.
        if(event.phase == TickEvent.Phase.END) {
            final ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
            if(player != null && Minecraft.func_71410_x().field_71441_e != null) {
                if(!player.func_175149_v()) {
                    ItemStack stackMainHand = player.func_184586_b(Hand.MAIN_HAND);
                    ItemStack stackOffHand = player.func_184586_b(Hand.OFF_HAND);
                    
                    // Counts down by one on every processed tick, on top of the decrement done
                    // inside the holo-GUI predicate.
                    isInteractingWithHoloGui--;
                    
                    // Sends the reload input only on INITIAL_PRESS and only while field_71462_r is
                    // null, so holding the key sends one message.
                    if(KEY_RELOAD.getState() == KeyState.INITIAL_PRESS && Minecraft.func_71410_x().field_71462_r == null) {
                        LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart:gun_reload"));
                    }

                    // The main-hand item gets the first chance; the off-hand item is called only
                    // when the main-hand item is not an IOverrideInteraction or its
                    // overrideInteraction returns false. For example, a main-hand item that
                    // returns true consumes the attack and the off-hand item is never asked. Any
                    // state except UP passes, including a held key.
                    if (KEY_ATTACK_OVERRIDE_OVERRIDE_INTERACTION.getKeyState() != KeyState.UP && (!(stackMainHand.func_77973_b() instanceof IOverrideInteraction) || !((IOverrideInteraction) stackMainHand.func_77973_b()).overrideInteraction(player, MouseInteractionKey.ATTACK, Hand.MAIN_HAND, KEY_ATTACK_OVERRIDE_OVERRIDE_INTERACTION.getKeyState())) && stackOffHand.func_77973_b() instanceof IOverrideInteraction) {
                        ((IOverrideInteraction) stackOffHand.func_77973_b()).overrideInteraction(player, MouseInteractionKey.ATTACK, Hand.OFF_HAND, KEY_ATTACK_OVERRIDE_OVERRIDE_INTERACTION.getKeyState());
                    }

                    // Same main-hand-then-off-hand order as the attack block, for the use key.
                    if (KEY_USE_OVERRIDE_OVERRIDE_INTERACTION.getKeyState() != KeyState.UP && (!(stackMainHand.func_77973_b() instanceof IOverrideInteraction) || !((IOverrideInteraction) stackMainHand.func_77973_b()).overrideInteraction(player, MouseInteractionKey.USE, Hand.MAIN_HAND, KEY_USE_OVERRIDE_OVERRIDE_INTERACTION.getKeyState())) && stackOffHand.func_77973_b() instanceof IOverrideInteraction) {
                        ((IOverrideInteraction) stackOffHand.func_77973_b()).overrideInteraction(player, MouseInteractionKey.USE, Hand.OFF_HAND, KEY_USE_OVERRIDE_OVERRIDE_INTERACTION.getKeyState());
                    }
                    
                    // getDualWieldHand picks the hand that acts for this key; the item there gets
                    // dualWield only if it is an IDualWieldable, with isInitialPress telling a
                    // fresh press from a held one.
                    if (KEY_ATTACK_OVERRIDE_DUAL_WIELD.isDown()) {
                        Hand dualWieldingHand = MouseInteractionKey.ATTACK.getDualWieldHand(player);
                        ItemStack stackInHand = player.func_184586_b(dualWieldingHand);
                        if(stackInHand.func_77973_b() instanceof DualWieldingHandler.IDualWieldable) {
                            ((DualWieldingHandler.IDualWieldable) stackInHand.func_77973_b()).dualWield(player, dualWieldingHand, KEY_ATTACK_OVERRIDE_DUAL_WIELD.isInitialPress());
                        }
                    }

                    // Mirrors the attack block, with the hand chosen by MouseInteractionKey.USE.
                    if (KEY_USE_OVERRIDE_DUAL_WIELD.isDown()) {
                        Hand dualWieldingHand = MouseInteractionKey.USE.getDualWieldHand(player);
                        ItemStack stackInHand = player.func_184586_b(dualWieldingHand);
                        if(stackInHand.func_77973_b() instanceof DualWieldingHandler.IDualWieldable) {
                            ((DualWieldingHandler.IDualWieldable) stackInHand.func_77973_b()).dualWield(player, dualWieldingHand, KEY_USE_OVERRIDE_DUAL_WIELD.isInitialPress());
                        }
                    }

                    if(player.func_184187_bx() instanceof BaseArtilleryEntity) {
                        final BaseArtilleryEntity artillery = (BaseArtilleryEntity) player.func_184187_bx();
                        // Aim is left unchanged while mountCooldown is nonzero.
                        if(artillery.mountCooldown == 0) {
                            final boolean isAiming = KEY_USE_OVERRIDE_AIM_ARTILLERY.isDown();
                            // The server is told only when updateAimProgress returns true, so
                            // ticks on which it returns false send nothing.
                            if (artillery.updateAimProgress(isAiming)) {
                                LyonheartMessageHandler.INTERN_CHANNEL.sendToServer(new ArtilleryAimUpdateMessage(artillery, isAiming));
                            }
                        }
                    }
                    
                    player.getCapability(OnBlockUsableCapabilityHandler.ON_BLOCK_USABLE_CAP).ifPresent(cap -> {
                        // Sends the release message once, on the tick the use key is no longer
                        // pressed after being pressed on the previous processed tick.
                        if (isKeyUseDown && !Minecraft.func_71410_x().field_71474_y.field_74313_G.func_151470_d()) {
                            LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart:on_block_use_release"));
                        }
                        
                        isKeyUseDown = Minecraft.func_71410_x().field_71474_y.field_74313_G.func_151470_d();
                    });
                }
            }
        }
    }
    
    public static void register() {
        // Creates the reload binding with the IN_GAME conflict context and keeps what
        // TrackedKeyBinding.registerKeyBinding returns; KEY_USE wraps the existing game binding
        // instead of a new one.
        KEY_RELOAD = TrackedKeyBinding.registerKeyBinding(new KeyBinding("lyonheart.key.reload", KeyConflictContext.IN_GAME, InputMappings.Type.KEYSYM, 82, "lyonheart.category.general"));          
        KEY_USE = TrackedKeyBinding.registerKeyBinding(Minecraft.func_71410_x().field_71474_y.field_74313_G);
    }

}
