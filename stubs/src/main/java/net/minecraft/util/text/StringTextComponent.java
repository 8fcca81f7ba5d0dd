// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.text;

/** A component with literal text. */
public class StringTextComponent extends TextComponent {
    /** The empty text. */
    public static final ITextComponent field_240750_d_ = new StringTextComponent("");

    private final String text;

    public StringTextComponent(String text) {
        this.text = text;
    }

    /** The literal text. */
    public String func_150265_g() {
        return text;
    }

    @Override
    public String func_150261_e() {
        return text;
    }

    @Override
    public StringTextComponent func_230531_f_() {
        StringTextComponent copy = new StringTextComponent(text);
        copy.func_230530_a_(func_150256_b());
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringTextComponent && text.equals(((StringTextComponent) o).text) && super.equals(o);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + text.hashCode();
    }

    @Override
    public String toString() {
        return "TextComponent{text='" + text + "', siblings=" + field_150264_a + ", style=" + func_150256_b() + "}";
    }
}
