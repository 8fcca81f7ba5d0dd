package com.github.gardelio.lyonheart.common.util.math;

import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;

/**
 * Immutable integer vector for structure sizes, pointer positions and grid cells. Every
 * operation returns a new vector.
 */
public class Vec3i {
	public static final Vec3i ZERO = new Vec3i(0, 0, 0);
	
	/**
	 * The fields are final, so ZERO can be shared without copying.
	 */
	public final int x;
	public final int y;
	public final int z;
	
	public Vec3i(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public Vec3i(BlockPos pos) {
		this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
	}
	
	public Vec3i add(Vec3i vec) {
		return new Vec3i(this.x + vec.x, this.y + vec.y, this.z + vec.z);
	}
	
	public Vec3i subtract(Vec3i vec) {
		return new Vec3i(this.x - vec.x, this.y - vec.y, this.z - vec.z);
	}
	
	/**
	 * Right-handed: (1,0,0) × (0,0,1) gives (0,-1,0).
	 */
	public Vec3i cross(Vec3i vec) {
		return new Vec3i(this.y * vec.z - this.z * vec.y, this.z * vec.x - this.x * vec.z, this.x * vec.y - this.y * vec.x);
	}
	
	/**
	 * A factor of -1 reverses the vector and 0 gives a zero vector; results wrap around on int
	 * overflow, as Java ints do.
	 */
	public Vec3i scale(int factor) {
		return new Vec3i(this.x * factor, this.y * factor, this.z * factor);
	}
	
	/**
	 * Turns about the y axis like a block rotation, so CLOCKWISE_90 maps (1,0,0) to (0,0,1) and
	 * (0,0,1) to (-1,0,0). y is kept.
	 */
	public Vec3i rotate(Rotation rotation) {
		switch (rotation) {
		case CLOCKWISE_90:
			return new Vec3i(-this.z, this.y, this.x);
		case CLOCKWISE_180:
			return new Vec3i(-this.x, this.y, -this.z);
		case COUNTERCLOCKWISE_90:
			return new Vec3i(this.z, this.y, -this.x);
		// NONE returns this same instance; sharing it is harmless because the fields are final.
		default:
			return this;
		}
	}
}
