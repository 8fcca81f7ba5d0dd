// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.math.vector;

/** An immutable float 2-vector. */
public class Vector2f {
    /** x */
    public final float field_189982_i;
    /** y */
    public final float field_189983_j;

    public Vector2f(float x, float y) {
        this.field_189982_i = x;
        this.field_189983_j = y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vector2f && ((Vector2f) o).field_189982_i == field_189982_i && ((Vector2f) o).field_189983_j == field_189983_j;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(field_189982_i) + Float.floatToIntBits(field_189983_j);
    }

    @Override
    public String toString() {
        return "(" + field_189982_i + ", " + field_189983_j + ")";
    }
}
