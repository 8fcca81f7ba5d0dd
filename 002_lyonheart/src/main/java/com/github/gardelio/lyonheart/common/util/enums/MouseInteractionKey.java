/*
 * Maps the attack and use mouse actions to a hand when dual wielding. Each action has a default
 * hand side, flipped when the client config inverts dual-wield keys, and the hand is chosen by
 * comparing that side with the player's.
 */
package com.github.gardelio.lyonheart.common.util.enums;

import com.github.gardelio.lyonheart.common.util.handler.LyonheartConfigHandler;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public enum MouseInteractionKey{

    ATTACK(0, HandSide.LEFT),
    USE(1, HandSide.RIGHT);

    private final int id;
    private final HandSide defaultDualWieldHandSide;

    MouseInteractionKey(int id, HandSide defaultDualWieldHandSide){
        this.id = id;
        this.defaultDualWieldHandSide = defaultDualWieldHandSide;
    }

    @OnlyIn(Dist.CLIENT)
    public Hand getDualWieldHand(PlayerEntity player){
        HandSide dualWieldHandSide = defaultDualWieldHandSide;
        if(LyonheartConfigHandler.CLIENT.INVERT_DUAL_WIELD_KEYS.get())
            dualWieldHandSide = dualWieldHandSide.func_188468_a();
        // MAIN_HAND when the chosen side equals the player's side, otherwise OFF_HAND.
        return player.func_184591_cq() == dualWieldHandSide ? Hand.MAIN_HAND : Hand.OFF_HAND;
    }
}
