/*
 * Gives a damage type the display text "Slashing" with light purple formatting, keeping all other
 * behaviour of the base damage type.
 */
package com.github.gardelio.lyonheart.common.damage_types;

import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextFormatting;

public class SlashingDamageType extends DamageType{
    public SlashingDamageType() {
        displayText = new StringTextComponent("Slashing").func_230530_a_(Style.field_240709_b_.func_240712_a_(TextFormatting.LIGHT_PURPLE));
    }
}
