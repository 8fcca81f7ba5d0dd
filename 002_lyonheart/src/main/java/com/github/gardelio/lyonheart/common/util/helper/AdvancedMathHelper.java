/*
 * Static vector and angle math on Vector3d, with no state kept between calls. It covers angles
 * between vectors and the yaw and pitch built from them, horizontal distance, an integer modulo,
 * orthonormalisation, basis construction, quarter-turn rotation and rotation interpolation. getYaw
 * and getPitch both go through getAngleBetween, which only converts getAngleBetweenRad to degrees.
 */
package com.github.gardelio.lyonheart.common.util.helper;

import net.minecraft.util.Rotation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;

public class AdvancedMathHelper
{
	/**
	 * Float copy of Math.PI so that toRadians stays in float arithmetic.
	 */
	public static final float PI = (float) Math.PI;
	public static final Vector3d X_UNIT_VECTOR = new Vector3d(1, 0, 0);
	public static final Vector3d Y_UNIT_VECTOR = new Vector3d(0, 1, 0);
	public static final Vector3d Z_UNIT_VECTOR = new Vector3d(0, 0, 1);

	public static float toRadians(float degree)
	{
		// Example: 90 gives 90 * PI / 180 = PI / 2.
		return degree * PI / 180;
	}

	public static double getHorizontalDistance(Vector3d vec1, Vector3d vec2)
	{
		Vector3d difference = vec2.func_178788_d(vec1);
		// The second (y) constructor argument is set to 0 before the length is taken, so
		// differences in height are ignored.
		return new Vector3d(difference.field_72450_a, 0, difference.field_72449_c).func_72433_c();
	}

	public static double getAngleBetween(Vector3d vec1, Vector3d vec2)
	{
		return Math.toDegrees(getAngleBetweenRad(vec1, vec2));
	}

	public static double getAngleBetweenRad(Vector3d vec1, Vector3d vec2)
	{
		// Cosine formula: acos of the normalised dot product, so the result lies in [0, PI]; a
		// zero-length input makes the denominator 0 and the result NaN.
		return Math.acos(vec1.func_72430_b(vec2) / (vec1.func_72433_c() * vec2.func_72433_c()));
	}

	public static double getYaw(Vector3d vec)
	{
		// Unsigned angle from Z_UNIT_VECTOR to the vector flattened with y set to 0, signed by its
		// angle to the negated X_UNIT_VECTOR. Example: a flattened (1, 0, 0) is 90 from Z and 180
		// from -X, giving +90, while (-1, 0, 0) gives -90.
		return getAngleBetween(Z_UNIT_VECTOR, new Vector3d(vec.field_72450_a, 0, vec.field_72449_c))
				* (getAngleBetween(X_UNIT_VECTOR.func_186678_a(-1), new Vector3d(vec.field_72450_a, 0, vec.field_72449_c)) > 90 ? 1 : -1);
	}

	public static double getPitch(Vector3d vec)
	{
		// Gives 0 for a horizontal vector, -90 for one along Y_UNIT_VECTOR and +90 for the
		// opposite direction.
		return getAngleBetween(Y_UNIT_VECTOR, vec) - 90;
	}

	/** Returns a non-negative remainder when the divisor is positive */
	public static int mod(int dividend, int divisor)
	{
		// Only mixed signs need adjusting; a zero dividend makes the product 0 and falls through
		// to the plain remainder, and a zero divisor then throws ArithmeticException from %.
		if (Math.signum(dividend) * Math.signum(divisor) < 0)
		{
			int positiveMod = Math.abs(dividend) % Math.abs(divisor);
			// Example: mod(-7, 3) gives 7 % 3 = 1, then 3 - 1 = 2; an exact multiple such as -6
			// returns 0.
			return positiveMod == 0 ? 0 : Math.abs(divisor) - positiveMod;
		} else
			return dividend % divisor;
	}

	/** Gram-Schmidt algorithm to get the two orthonormal vectors to vec1 */
	public static Vector3d[] gramSchmidt(Vector3d vec1, Vector3d vec2, Vector3d vec3)
	{
		// vec2 loses its projection onto vec1, which leaves it orthogonal to vec1.
		vec2 = vec2.func_178788_d(vec1.func_186678_a(vec1.func_72430_b(vec2) / vec1.func_72430_b(vec1)));
		// vec3 loses its projections onto vec1 and onto the already adjusted vec2, so this line
		// must run after the one above.
		vec3 = vec3.func_178788_d(vec1.func_186678_a(vec1.func_72430_b(vec3) / vec1.func_72430_b(vec1))).func_178788_d(vec2.func_186678_a(vec2.func_72430_b(vec3) / vec2.func_72430_b(vec2)));
		Vector3d[] resultVectors = { vec1, vec2, vec3 };
		for (int i = 0; i < resultVectors.length; i++)
			resultVectors[i] = resultVectors[i].func_72432_b();
		return resultVectors;
	}

	/** Returns a basis which has the given vector as it's main vector, the other two are orthogonal to it */
	public static Vector3d[] getArbitraryBasis(Vector3d vec)
	{
		Vector3d[] basis = new Vector3d[3];
		basis[0] = vec;
		// Both branches build basis[1] orthogonal to vec. Keeping the larger-magnitude of
		// field_72450_a and field_72449_c inside basis[1] means basis[1] is zero only when vec
		// itself is zero.
		if (Math.abs(vec.field_72450_a) > Math.abs(vec.field_72449_c))
		{
			basis[1] = new Vector3d(vec.field_72448_b, -vec.field_72450_a, 0);
		} else
		{
			basis[1] = new Vector3d(0, vec.field_72449_c, -vec.field_72448_b);
		}
		// basis[2] is func_72431_c of vec and basis[1]. None of the three vectors is normalised,
		// and basis[0] is the caller's own vec object.
		basis[2] = vec.func_72431_c(basis[1]);
		return basis;
	}

	public static Vector3d rotateVector3d(Vector3d vec, Rotation rotation)
	{
		switch (rotation)
		{
		case COUNTERCLOCKWISE_90:
			// Only the first and third components are exchanged and negated; the middle (y) value
			// passes through unchanged in every case.
			return new Vector3d(+vec.field_72449_c, vec.field_72448_b, -vec.field_72450_a);
		case CLOCKWISE_90:
			return new Vector3d(-vec.field_72449_c, vec.field_72448_b, +vec.field_72450_a);
		case CLOCKWISE_180:
			return new Vector3d(-vec.field_72450_a, vec.field_72448_b, -vec.field_72449_c);
		default:
			// NONE, and any other value, returns the input object itself.
			return vec;
		}
	}

	public static float rotLerp(float partialTick, float prevRot, float rot)
	{
		// A partialTick of 0 yields prevRot. The difference rot - prevRot is passed through
		// MathHelper.func_76142_g before it is scaled.
		return prevRot + partialTick * MathHelper.func_76142_g(rot - prevRot);
	}
}
