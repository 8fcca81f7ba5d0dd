package com.github.gardelio.lyonheart.common.util.math;

/**
 * Two floats for texture coordinates, GUI positions and rotations (x pitch, y yaw). The
 * arithmetic returns new vectors, but the fields can be written, so a shared vector such as
 * ZERO has to be copied before it is changed.
 */
public class Vec2f {
	public static final Vec2f ZERO = new Vec2f(0F, 0F);
	
	public float x;
	public float y;
	
	/**
	 * A new (0,0) object each time, unlike ZERO, which is shared.
	 */
	public Vec2f() {
		this(0F, 0F);
	}
	
	public Vec2f(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Leaves this vector unchanged: (1,2).add(3,4) gives a new (4,6).
	 */
	public Vec2f add(float x, float y) {
		return new Vec2f(this.x + x, this.y + y);
	}
	
	public Vec2f add(Vec2f vec) {
		return this.add(vec.x, vec.y);
	}
	
	public Vec2f copy() {
		return new Vec2f(this.x, this.y);
	}
}
