// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

/** Base of the text components: siblings and style. */
public abstract class TextComponent implements IFormattableTextComponent {
    protected final List<ITextComponent> field_150264_a = new ArrayList<ITextComponent>();
    private Style style = Style.field_240709_b_;

    /** A copy of this component without siblings, same style. */
    public abstract TextComponent func_230531_f_();

    @Override
    public Style func_150256_b() {
        return style;
    }

    @Override
    public List<ITextComponent> func_150253_a() {
        return field_150264_a;
    }

    @Override
    public IFormattableTextComponent func_230530_a_(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public IFormattableTextComponent func_230529_a_(ITextComponent sibling) {
        field_150264_a.add(sibling);
        return this;
    }

    @Override
    public IFormattableTextComponent func_230532_e_() {
        TextComponent copy = func_230531_f_();
        for (ITextComponent sibling : field_150264_a) {
            copy.field_150264_a.add(sibling.func_230532_e_());
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextComponent)) {
            return false;
        }
        TextComponent other = (TextComponent) o;
        return field_150264_a.equals(other.field_150264_a) && style.equals(other.style);
    }

    @Override
    public int hashCode() {
        return 31 * style.hashCode() + field_150264_a.hashCode();
    }
}
