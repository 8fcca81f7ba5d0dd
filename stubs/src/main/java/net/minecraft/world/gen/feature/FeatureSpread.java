// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.gen.feature;

import java.util.Random;

/** A count: a base plus a random 0 to spread. */
public class FeatureSpread {
    private final int base;
    private final int spread;

    private FeatureSpread(int base, int spread) {
        this.base = base;
        this.spread = spread;
    }

    /** Always the value. */
    public static FeatureSpread func_242252_a(int value) {
        return new FeatureSpread(value, 0);
    }

    /** base + random(0..spread). */
    public static FeatureSpread func_242253_a(int base, int spread) {
        return new FeatureSpread(base, spread);
    }

    public int func_242259_a(Random rand) {
        return spread == 0 ? base : base + rand.nextInt(spread + 1);
    }

    @Override
    public String toString() {
        return "[" + base + "-" + (base + spread) + "]";
    }
}
