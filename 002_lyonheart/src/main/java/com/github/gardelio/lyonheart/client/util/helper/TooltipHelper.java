/*
 * Builds the mod's tooltip texts: translation components keyed tooltip.<modid>.<id>, two prebuilt
 * hint lines made from those keys with a colour style each, and a text of a key binding's name.
 */
package com.github.gardelio.lyonheart.client.util.helper;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class TooltipHelper {

    /**
     * The base Style with RED or YELLOW formatting; each becomes the final style of its hint text
     * below.
     */
    public static final Style EXTEND_INTERACTION_STYLE = Style.field_240709_b_.func_240712_a_(TextFormatting.RED);
    public static final Style EXTEND_INFO_STYLE = Style.field_240709_b_.func_240712_a_(TextFormatting.YELLOW);

    /**
     * Joins the press, caps_shift and extend_interaction keys, applies func_240713_a_(true) to the
     * middle piece only, then styles the whole line; the next line repeats this with caps_ctrl,
     * extend_info and the yellow style.
     */
    public static final IFormattableTextComponent EXTEND_INTERACTION_TEXT = getTranslationTextComponent("lyonheart", "press").func_230529_a_(getTranslationTextComponent("lyonheart", "caps_shift").func_230530_a_(Style.field_240709_b_.func_240713_a_(true))).func_230529_a_(getTranslationTextComponent("lyonheart", "extend_interaction")).func_230530_a_(EXTEND_INTERACTION_STYLE);
    public static final IFormattableTextComponent EXTEND_INFO_TEXT = getTranslationTextComponent("lyonheart", "press").func_230529_a_(getTranslationTextComponent("lyonheart", "caps_ctrl").func_230530_a_(Style.field_240709_b_.func_240713_a_(true))).func_230529_a_(getTranslationTextComponent("lyonheart", "extend_info")).func_230530_a_(EXTEND_INFO_STYLE);

    public static IFormattableTextComponent getTranslationTextComponent(String modid, String id){
        return new TranslationTextComponent("tooltip." + modid + "." + id);
    }

    public static IFormattableTextComponent getKeyBindingTextComponent(KeyBinding keyBinding){
        String s = keyBinding.func_238171_j_().getString();
        // Single characters are upper-cased, so "e" becomes "E"; longer names stay as returned.
        if(s.length() == 1) s = s.toUpperCase();
        return new StringTextComponent(s);
    }

}
