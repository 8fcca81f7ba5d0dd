// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.text;

/** A text component that can be styled and appended to. */
public interface IFormattableTextComponent extends ITextComponent {
    /** Sets the style; returns this. */
    IFormattableTextComponent func_230530_a_(Style style);

    /** Appends a sibling; returns this. */
    IFormattableTextComponent func_230529_a_(ITextComponent sibling);

    /** Appends plain text; returns this. */
    default IFormattableTextComponent func_240702_b_(String text) {
        return func_230529_a_(new StringTextComponent(text));
    }
}
