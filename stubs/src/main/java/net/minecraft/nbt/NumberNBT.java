// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.nbt;

/** Base of the numeric tags. */
public abstract class NumberNBT implements INBT {
    /** The value as a Java number. */
    public abstract Number numberValue();

    /** The value as an int. */
    public int func_150287_d() {
        return numberValue().intValue();
    }

    /** The value as a byte. */
    public byte func_150290_f() {
        return numberValue().byteValue();
    }

    public float floatValue() {
        return numberValue().floatValue();
    }

    @Override
    public String func_150285_a_() {
        return String.valueOf(numberValue());
    }
}
