// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.math;

/** Maths helpers. */
public class MathHelper {
    private MathHelper() {
    }

    /** sin of radians. */
    public static float func_76126_a(float value) {
        // This is exact here. The game reads sine and cosine from a precomputed table, so its
        // values can differ slightly.
        return (float) Math.sin(value);
    }

    /** cos of radians. */
    public static float func_76134_b(float value) {
        return (float) Math.cos(value);
    }

    /** Square root of a float. */
    public static float func_76129_c(float value) {
        return (float) Math.sqrt(value);
    }

    /** Square root of a double, as a float. */
    public static float func_76133_a(double value) {
        return (float) Math.sqrt(value);
    }

    /** Clamps an int into [min, max]. */
    public static int func_76125_a(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    /** Clamps a float into [min, max]. */
    public static float func_76131_a(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    /** The larger of the absolute values. */
    public static double func_76132_a(double a, double b) {
        return Math.max(Math.abs(a), Math.abs(b));
    }

    /** atan2(y, x). */
    public static double func_181159_b(double y, double x) {
        // This is exact here. The game's atan2 is a table-based approximation.
        return Math.atan2(y, x);
    }

    /** Linear interpolation start + delta * (end - start). */
    public static float func_219799_g(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /** Linear interpolation start + delta * (end - start). */
    public static double func_219803_d(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /** Interpolation of angles in degrees along the shorter way. */
    public static float func_219805_h(float delta, float start, float end) {
        return start + delta * func_76142_g(end - start);
    }

    /** The angle in degrees wrapped into [-180, 180). */
    public static float func_76142_g(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) {
            f -= 360.0F;
        }
        if (f < -180.0F) {
            f += 360.0F;
        }
        return f;
    }

    /** The angle in degrees wrapped into [-180, 180). */
    public static double func_76138_g(double degrees) {
        double d = degrees % 360.0D;
        if (d >= 180.0D) {
            d -= 360.0D;
        }
        if (d < -180.0D) {
            d += 360.0D;
        }
        return d;
    }
}
