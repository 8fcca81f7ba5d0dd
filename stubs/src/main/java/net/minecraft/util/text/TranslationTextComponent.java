// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.text;

import java.util.Arrays;

/**
 * A component shown through a translation key. No language files are loaded here, so its text is
 * the key itself.
 */
public class TranslationTextComponent extends TextComponent {
    private final String key;
    private final Object[] args;

    public TranslationTextComponent(String key) {
        this(key, new Object[0]);
    }

    public TranslationTextComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /** The translation key. */
    public String func_150268_i() {
        return key;
    }

    /** The format arguments. */
    public Object[] func_200142_k() {
        return args;
    }

    @Override
    public String func_150261_e() {
        return key;
    }

    @Override
    public TranslationTextComponent func_230531_f_() {
        Object[] copiedArgs = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            copiedArgs[i] = args[i] instanceof ITextComponent ? ((ITextComponent) args[i]).func_230532_e_() : args[i];
        }
        TranslationTextComponent copy = new TranslationTextComponent(key, copiedArgs);
        copy.func_230530_a_(func_150256_b());
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TranslationTextComponent && key.equals(((TranslationTextComponent) o).key)
                && Arrays.equals(args, ((TranslationTextComponent) o).args) && super.equals(o);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * super.hashCode() + key.hashCode()) + Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        return "TranslatableComponent{key='" + key + "', args=" + Arrays.toString(args) + ", siblings=" + field_150264_a + ", style=" + func_150256_b() + "}";
    }
}
