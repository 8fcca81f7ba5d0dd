// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.text;

import java.util.Objects;

/** The immutable look of a text component: colour and formats. Changing returns a new style. */
public class Style {
    /** The style with nothing set. */
    public static final Style field_240709_b_ = new Style(null, null, null, null, null, null);

    /**
     * Only colour and five formats; the game's style also has click and hover events, an insertion
     * and a font.
     */
    private final Integer color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;

    private Style(Integer color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    /** The RGB colour, or null. */
    public Integer getColorValue() {
        return color;
    }

    /** With bold set on or off. */
    public Style func_240713_a_(Boolean bold) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    /** With the formatting applied: a colour replaces the colour, a format is switched on, reset clears all. */
    public Style func_240712_a_(TextFormatting formatting) {
        Integer c = color;
        Boolean b = bold;
        Boolean i = italic;
        Boolean u = underlined;
        Boolean s = strikethrough;
        Boolean o = obfuscated;
        switch (formatting) {
            case OBFUSCATED:
                o = true;
                break;
            case BOLD:
                b = true;
                break;
            case STRIKETHROUGH:
                s = true;
                break;
            case UNDERLINE:
                u = true;
                break;
            case ITALIC:
                i = true;
                break;
            case RESET:
                return field_240709_b_;
            default:
                c = formatting.func_211163_e();
        }
        return new Style(c, b, i, u, s, o);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Style)) {
            return false;
        }
        Style s = (Style) o;
        return Objects.equals(color, s.color) && Objects.equals(bold, s.bold) && Objects.equals(italic, s.italic)
                && Objects.equals(underlined, s.underlined) && Objects.equals(strikethrough, s.strikethrough) && Objects.equals(obfuscated, s.obfuscated);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined
                + ", strikethrough=" + strikethrough + ", obfuscated=" + obfuscated + "}";
    }
}
