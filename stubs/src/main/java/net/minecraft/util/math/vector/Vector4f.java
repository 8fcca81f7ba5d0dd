// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.math.vector;

/** A mutable float 4-vector (homogeneous position). */
public final class Vector4f {
    private float x;
    private float y;
    private float z;
    private float w;

    public Vector4f() {
    }

    public Vector4f(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /** x */
    public float func_195910_a() {
        return x;
    }

    /** y */
    public float func_195913_b() {
        return y;
    }

    /** z */
    public float func_195914_c() {
        return z;
    }

    /** w */
    public float func_195915_d() {
        return w;
    }


    /** Transforms this by the matrix (this = m * this). */
    public void func_229372_a_(Matrix4f m) {
        float[] v = {x, y, z, w};
        float[] r = new float[4];
        for (int row = 0; row < 4; row++) {
            r[row] = m.get(row, 0) * v[0] + m.get(row, 1) * v[1] + m.get(row, 2) * v[2] + m.get(row, 3) * v[3];
        }
        x = r[0];
        y = r[1];
        z = r[2];
        w = r[3];
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + z + ", " + w + "]";
    }
}
