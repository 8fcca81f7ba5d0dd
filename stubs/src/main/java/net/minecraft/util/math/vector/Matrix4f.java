// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.math.vector;

/** A mutable 4x4 float matrix, row-major; vectors are columns (v' = M v). */
public final class Matrix4f {
    private final float[] m = new float[16];

    /** The zero matrix. */
    public Matrix4f() {
    }

    public Matrix4f(Matrix4f other) {
        System.arraycopy(other.m, 0, m, 0, 16);
    }

    /** The rotation matrix of the quaternion. */
    public Matrix4f(Quaternion q) {
        Matrix3f r = new Matrix3f(q);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                set(i, j, r.get(i, j));
            }
        }
        set(3, 3, 1.0F);
    }

    public float get(int row, int col) {
        return m[row * 4 + col];
    }

    public void set(int row, int col, float value) {
        m[row * 4 + col] = value;
    }

    /** Copies the other matrix into this one. */
    public void set(Matrix4f other) {
        System.arraycopy(other.m, 0, m, 0, 16);
    }

    /** Sets this to the identity. */
    public void setIdentity() {
        for (int i = 0; i < 16; i++) {
            m[i] = i % 5 == 0 ? 1.0F : 0.0F;
        }
    }

    /** this = this * other */
    public void mul(Matrix4f other) {
        float[] r = new float[16];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                float s = 0.0F;
                for (int k = 0; k < 4; k++) {
                    s += get(i, k) * other.get(k, j);
                }
                r[i * 4 + j] = s;
            }
        }
        System.arraycopy(r, 0, m, 0, 16);
    }

    /** this = this * rotation(q) */
    public void mul(Quaternion q) {
        mul(new Matrix4f(q));
    }

    /** A translation matrix. */
    public static Matrix4f makeTranslate(float x, float y, float z) {
        Matrix4f r = new Matrix4f();
        r.setIdentity();
        r.set(0, 3, x);
        r.set(1, 3, y);
        r.set(2, 3, z);
        return r;
    }

    /** A scale matrix. */
    public static Matrix4f makeScale(float x, float y, float z) {
        Matrix4f r = new Matrix4f();
        r.set(0, 0, x);
        r.set(1, 1, y);
        r.set(2, 2, z);
        r.set(3, 3, 1.0F);
        return r;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Matrix4f && java.util.Arrays.equals(((Matrix4f) o).m, m);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(m);
    }
}
