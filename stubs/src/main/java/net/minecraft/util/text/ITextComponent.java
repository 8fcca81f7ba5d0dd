// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.text;

import java.util.List;

/** A piece of chat/tooltip text with a style and appended siblings. */
public interface ITextComponent {
    /** The style of this component. */
    Style func_150256_b();

    /** This component's own text, without siblings. */
    String func_150261_e();

    /** The appended components. */
    List<ITextComponent> func_150253_a();

    /** A deep copy that can be changed. */
    IFormattableTextComponent func_230532_e_();

    /** The plain text of this component and all siblings. */
    default String getString() {
        StringBuilder sb = new StringBuilder(func_150261_e());
        for (ITextComponent sibling : func_150253_a()) {
            sb.append(sibling.getString());
        }
        return sb.toString();
    }
}
