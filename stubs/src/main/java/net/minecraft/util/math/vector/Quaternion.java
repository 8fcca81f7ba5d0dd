// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.math.vector;

/** A rotation quaternion (x, y, z vector part, w scalar part). */
public final class Quaternion {
    private float x;
    private float y;
    private float z;
    private float w;

    public Quaternion(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /** A rotation about the unit axis by the angle (degrees or radians). */
    public Quaternion(Vector3f axis, float angle, boolean degrees) {
        if (degrees) {
            angle *= (float) Math.PI / 180.0F;
        }
        float s = (float) Math.sin(angle / 2.0F);
        this.x = axis.func_195899_a() * s;
        this.y = axis.func_195900_b() * s;
        this.z = axis.func_195902_c() * s;
        this.w = (float) Math.cos(angle / 2.0F);
    }

    /** The rotation about x, then y, then z (composed as Rx * Ry * Rz), angles in degrees or radians. */
    public Quaternion(float xAngle, float yAngle, float zAngle, boolean degrees) {
        this(0.0F, 0.0F, 0.0F, 1.0F);
        func_195890_a(new Quaternion(new Vector3f(1.0F, 0.0F, 0.0F), xAngle, degrees));
        func_195890_a(new Quaternion(new Vector3f(0.0F, 1.0F, 0.0F), yAngle, degrees));
        func_195890_a(new Quaternion(new Vector3f(0.0F, 0.0F, 1.0F), zAngle, degrees));
    }

    public Quaternion(Quaternion other) {
        this(other.x, other.y, other.z, other.w);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    public float getW() {
        return w;
    }

    /** Multiplies this by the other on the right (this = this * other). */
    public void func_195890_a(Quaternion o) {
        float nx = w * o.x + x * o.w + y * o.z - z * o.y;
        float ny = w * o.y - x * o.z + y * o.w + z * o.x;
        float nz = w * o.z + x * o.y - y * o.x + z * o.w;
        float nw = w * o.w - x * o.x - y * o.y - z * o.z;
        x = nx;
        y = ny;
        z = nz;
        w = nw;
    }

    /** Turns this into its conjugate (the inverse rotation for a unit quaternion). */
    public void conjugate() {
        x = -x;
        y = -y;
        z = -z;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Quaternion)) {
            return false;
        }
        Quaternion q = (Quaternion) o;
        return Float.compare(q.x, x) == 0 && Float.compare(q.y, y) == 0 && Float.compare(q.z, z) == 0 && Float.compare(q.w, w) == 0;
    }

    @Override
    public int hashCode() {
        int r = Float.floatToIntBits(x);
        r = 31 * r + Float.floatToIntBits(y);
        r = 31 * r + Float.floatToIntBits(z);
        return 31 * r + Float.floatToIntBits(w);
    }

    @Override
    public String toString() {
        return "Quaternion[" + w + " + " + x + "i + " + y + "j + " + z + "k]";
    }
}
