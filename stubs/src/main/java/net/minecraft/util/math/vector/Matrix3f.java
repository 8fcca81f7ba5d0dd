// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.math.vector;

/** A mutable 3x3 float matrix, row-major; vectors are columns (v' = M v). */
public final class Matrix3f {
    private final float[] m = new float[9];

    /** The zero matrix. */
    public Matrix3f() {
    }

    public Matrix3f(Matrix3f other) {
        System.arraycopy(other.m, 0, m, 0, 9);
    }

    /** The rotation matrix of the (unit) quaternion. */
    public Matrix3f(Quaternion q) {
        float x = q.getX();
        float y = q.getY();
        float z = q.getZ();
        float w = q.getW();
        set(0, 0, 1.0F - 2.0F * (y * y + z * z));
        set(0, 1, 2.0F * (x * y - z * w));
        set(0, 2, 2.0F * (x * z + y * w));
        set(1, 0, 2.0F * (x * y + z * w));
        set(1, 1, 1.0F - 2.0F * (x * x + z * z));
        set(1, 2, 2.0F * (y * z - x * w));
        set(2, 0, 2.0F * (x * z - y * w));
        set(2, 1, 2.0F * (y * z + x * w));
        set(2, 2, 1.0F - 2.0F * (x * x + y * y));
    }

    public float get(int row, int col) {
        return m[row * 3 + col];
    }

    public void set(int row, int col, float value) {
        m[row * 3 + col] = value;
    }

    /** Sets this to the identity. */
    public void setIdentity() {
        for (int i = 0; i < 9; i++) {
            m[i] = i % 4 == 0 ? 1.0F : 0.0F;
        }
    }

    /** Copies the other matrix into this one. */
    public void func_226114_a_(Matrix3f other) {
        System.arraycopy(other.m, 0, m, 0, 9);
    }

    /** this = this * other */
    public void mul(Matrix3f other) {
        float[] r = new float[9];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                float s = 0.0F;
                for (int k = 0; k < 3; k++) {
                    s += get(i, k) * other.get(k, j);
                }
                r[i * 3 + j] = s;
            }
        }
        System.arraycopy(r, 0, m, 0, 9);
    }

    /** this = this * rotation(q) */
    public void mul(Quaternion q) {
        mul(new Matrix3f(q));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Matrix3f && java.util.Arrays.equals(((Matrix3f) o).m, m);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(m);
    }
}
