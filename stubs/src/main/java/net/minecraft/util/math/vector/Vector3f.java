// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.math.vector;

/** A mutable float 3-vector. */
public final class Vector3f {
    /** Unit x axis. */
    public static final Vector3f field_229179_b_ = new Vector3f(1.0F, 0.0F, 0.0F);
    /** Unit y axis. */
    public static final Vector3f field_229181_d_ = new Vector3f(0.0F, 1.0F, 0.0F);
    /** Unit z axis. */
    public static final Vector3f field_229183_f_ = new Vector3f(0.0F, 0.0F, 1.0F);

    private float x;
    private float y;
    private float z;

    public Vector3f() {
    }

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3f(Vector3d v) {
        this((float) v.field_72450_a, (float) v.field_72448_b, (float) v.field_72449_c);
    }

    /** x */
    public float func_195899_a() {
        return x;
    }

    /** y */
    public float func_195900_b() {
        return y;
    }

    /** z */
    public float func_195902_c() {
        return z;
    }

    /** Scales all components by the factor. */
    public void func_195898_a(float factor) {
        x *= factor;
        y *= factor;
        z *= factor;
    }

    /** Adds (x, y, z). */
    public void func_195904_b(float x, float y, float z) {
        this.x += x;
        this.y += y;
        this.z += z;
    }

    /** Transforms this by the matrix (this = m * this). */
    public void func_229188_a_(Matrix3f m) {
        float nx = m.get(0, 0) * x + m.get(0, 1) * y + m.get(0, 2) * z;
        float ny = m.get(1, 0) * x + m.get(1, 1) * y + m.get(1, 2) * z;
        float nz = m.get(2, 0) * x + m.get(2, 1) * y + m.get(2, 2) * z;
        x = nx;
        y = ny;
        z = nz;
    }

    /** Rotates this by the quaternion. */
    public void func_214905_a(Quaternion q) {
        Quaternion r = new Quaternion(q);
        r.func_195890_a(new Quaternion(x, y, z, 0.0F));
        Quaternion c = new Quaternion(q);
        c.conjugate();
        r.func_195890_a(c);
        x = r.getX();
        y = r.getY();
        z = r.getZ();
    }

    /** The rotation about this axis by the angle in radians. */
    public Quaternion func_229193_c_(float radians) {
        return new Quaternion(this, radians, false);
    }

    /** The rotation about this axis by the angle in degrees. */
    public Quaternion func_229187_a_(float degrees) {
        return new Quaternion(this, degrees, true);
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Vector3f)) {
            return false;
        }
        Vector3f v = (Vector3f) o;
        return Float.compare(v.x, x) == 0 && Float.compare(v.y, y) == 0 && Float.compare(v.z, z) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * Float.floatToIntBits(x) + Float.floatToIntBits(y)) + Float.floatToIntBits(z);
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
