/*
 * Builds tooltip text components: translation keys under a "tooltip.<modid>." prefix, two
 * ready-made hint lines, and display text for key bindings and raw keys. The hint constants are
 * assembled once when the class loads. They are built from translation components, so their
 * wording comes from language entries and not from this class.
 */
package com.github.gardelio.lyonheart.client.util.helper;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;

public class TooltipHelper {

	public static final Style EXTEND_INTERACTION_STYLE = Style.field_240709_b_.func_240712_a_(TextFormatting.RED), EXTEND_INFO_STYLE = Style.field_240709_b_.func_240712_a_(TextFormatting.YELLOW);

	/**
	 * Each hint is "hold", then a key name styled with func_240713_a_(true), then the action text.
	 * The outer func_230529_a_ appends the parts in that order. The final func_230530_a_ applies
	 * the red or yellow style to the assembled result.
	 */
	public static final IFormattableTextComponent 
			EXTEND_INTERACTION_TEXT = getTranslationTextComponent("lyonheart", "hold").func_230529_a_(getTranslationTextComponent("lyonheart", "caps_shift").func_230530_a_(Style.field_240709_b_.func_240713_a_(true))).func_230529_a_(getTranslationTextComponent("lyonheart", "extend_interaction")).func_230530_a_(EXTEND_INTERACTION_STYLE),
			EXTEND_INFO_TEXT = getTranslationTextComponent("lyonheart", "hold").func_230529_a_(getTranslationTextComponent("lyonheart", "caps_ctrl").func_230530_a_(Style.field_240709_b_.func_240713_a_(true))).func_230529_a_(getTranslationTextComponent("lyonheart", "extend_info")).func_230530_a_(EXTEND_INFO_STYLE);
	
	public static IFormattableTextComponent getTranslationTextComponent(String modid, String id) {
		// Example: ("lyonheart", "hold") gives the key "tooltip.lyonheart.hold".
		return new TranslationTextComponent("tooltip."+modid+"."+id);
	}

	public static IFormattableTextComponent getKeyBindingTextComponent(KeyBinding keyBinding) {
		return getKeyBindingTextComponent(keyBinding, false);
	}

	public static IFormattableTextComponent getKeyBindingTextComponent(KeyBinding keyBinding, boolean onlyKey) {
		// With onlyKey true the name comes from the bound key itself; with false it comes from
		// func_238171_j_ of the binding.
		String text = (onlyKey ? keyBinding.getKey().func_237520_d_() : keyBinding.func_238171_j_()).getString();
		// Only one-character names are upper-cased, so "w" becomes "W" while longer names pass
		// through unchanged.
		if(text.length()==1)
			text = text.toUpperCase();
		return new StringTextComponent(text);
	}

	public static IFormattableTextComponent getKeyTextComponent(InputMappings.Type type, int keyCode) {
		// The name resolved for keyCode under the given input type is wrapped as a translation
		// key, not as literal text.
		return new TranslationTextComponent(type.func_197944_a(keyCode).func_237520_d_().getString());
	}
}
