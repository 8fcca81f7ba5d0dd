// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util;

/** A pair of values. */
public class Tuple<A, B> {
    private A a;
    private B b;

    public Tuple(A a, B b) {
        this.a = a;
        this.b = b;
    }

    /** The first value. */
    public A func_76341_a() {
        return a;
    }

    /** The second value. */
    public B func_76340_b() {
        return b;
    }
}
