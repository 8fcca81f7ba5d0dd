/*
 * Checks the shape of TooltipHelper's ready-made hold lines and the text its key-name helpers
 * produce, after TestGame.start. Hold lines are compared by translation key, style and argument
 * order rather than by rendered text, while key names are compared by their final strings.
 */
package com.github.gardelio.lyonheart.client.util.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler;

import java.util.List;

import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import org.junit.jupiter.api.Test;

/** J50: tooltip lines and key names. */
class TooltipHelperTest {
    /**
     * Throws ClassCastException if a component is not a translation, which itself fails the test.
     */
    private static String key(ITextComponent component) {
        return ((TranslationTextComponent) component).func_150268_i();
    }

    /**
     * A hold line is the translation tooltip.lyonheart.hold in the given colour, whose parts list
     * holds the bold key name first and the hint second, both under tooltip.lyonheart.
     */
    private static void assertHoldLine(ITextComponent line, String key, String hint, TextFormatting colour) {
        assertEquals("tooltip.lyonheart.hold", key(line));
        assertEquals(Style.field_240709_b_.func_240712_a_(colour), line.func_150256_b());
        List<ITextComponent> parts = line.func_150253_a();
        assertEquals("tooltip.lyonheart." + key, key(parts.get(0)));
        assertEquals(Style.field_240709_b_.func_240713_a_(true), parts.get(0).func_150256_b(), "the key is bold");
        assertEquals("tooltip.lyonheart." + hint, key(parts.get(1)));
    }

    @Test
    void holdLinesAndKeyNames() {
        TestGame.start();
        assertHoldLine(TooltipHelper.EXTEND_INTERACTION_TEXT, "caps_shift", "extend_interaction", TextFormatting.RED);
        assertHoldLine(TooltipHelper.EXTEND_INFO_TEXT, "caps_ctrl", "extend_info", TextFormatting.YELLOW);
        assertEquals("tooltip.mod.single_handed", key(TooltipHelper.getTranslationTextComponent("mod", "single_handed")));

        // Single-character key names are upper-cased, longer ones are kept.
        assertEquals("R", TooltipHelper.getKeyBindingTextComponent(LyonheartClientInputHandler.KEY_RELOAD.getKeyBinding()).getString());
        assertEquals("R", TooltipHelper.getKeyBindingTextComponent(LyonheartClientInputHandler.KEY_RELOAD.getKeyBinding(), true).getString());
        assertEquals("key.mouse.right", TooltipHelper.getKeyBindingTextComponent(LyonheartClientInputHandler.KEY_USE.getKeyBinding()).getString());
        assertEquals("r", TooltipHelper.getKeyTextComponent(InputMappings.Type.KEYSYM, 82).getString());
    }
}
