package com.github.gardelio.lyonheart.common.util.math;

import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Vector3f;

/**
 * Three floats for positions, normals and animation values. The arithmetic returns new vectors;
 * only transform changes the vector it is called on.
 */
public class Vec3f {
	public float x;
	public float y;
	public float z;
	
	public Vec3f() {
		this(0F, 0F, 0F);
	}
	
	public Vec3f(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public Vec3f add(float x, float y, float z) {
		return new Vec3f(this.x + x, this.y + y, this.z + z);
	}
	
	public Vec3f add(Vec3f vec) {
		return this.add(vec.x, vec.y, vec.z);
	}
	
	public Vec3f subtract(Vec3f vec) {
		return new Vec3f(this.x - vec.x, this.y - vec.y, this.z - vec.z);
	}
	
	/**
	 * Right-handed: (1,0,0) × (0,1,0) gives (0,0,1).
	 */
	public Vec3f crossProduct(Vec3f vec) {
		return new Vec3f(this.y * vec.z - this.z * vec.y, this.z * vec.x - this.x * vec.z, this.x * vec.y - this.y * vec.x);
	}
	
	/**
	 * A zero vector has no direction and comes back as a new zero vector instead of NaNs.
	 */
	public Vec3f normalize() {
		// (3,4,0) has length 5 and normalizes to (0.6,0.8,0).
		float length = (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
		// Only an exact zero is caught; any nonzero length, however small, is still divided by.
		if (length == 0F) return new Vec3f();
		return new Vec3f(this.x / length, this.y / length, this.z / length);
	}
	
	public Vec3f copy() {
		return new Vec3f(this.x, this.y, this.z);
	}
	
	/**
	 * Multiplies this vector by the matrix in place, as done for normals with the normal matrix
	 * of a MatrixStack entry.
	 */
	public void transform(Matrix3f matrix) {
		// The multiplication is done on a vanilla Vector3f, and its result is copied back into
		// this vector's fields.
		Vector3f vec = new Vector3f(this.x, this.y, this.z);
		vec.func_229188_a_(matrix);
		this.x = vec.func_195899_a();
		this.y = vec.func_195900_b();
		this.z = vec.func_195902_c();
	}
}
