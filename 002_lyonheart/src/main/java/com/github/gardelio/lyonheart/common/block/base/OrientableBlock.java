/*
 * Block with a four-valued ORIENTATION state property, set on placement and updated by rotation
 * and mirroring. Static tables turn an orientation into a Quaternion or a Rotation. Each helper
 * takes the direction's func_176745_a index, accepts only 2 to 5, and uses the index minus 2 as
 * the table slot. Any other index falls back to slot 0 or to Rotation.NONE. The tables are built
 * once at class load, with createQuaternion converting degree angles into quaternions.
 */
package com.github.gardelio.lyonheart.common.block.base;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.world.IWorld;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class OrientableBlock extends BaseBlock
{
	/**
	 * Slots line up with ROTATIONS: slot 0 is the identity, slot 1 a 180 degree roll, and slots 2
	 * and 3 rolls of 90 and 270 degrees.
	 */
	public static final Quaternion[] QUATERNIONS = new Quaternion[]{createQuaternion(0.0F, 0.0F, 0.0F), createQuaternion(0.0F, 180.0F, 0.0F), createQuaternion(0.0F, 90.0F, 0.0F), createQuaternion(0.0F, 270.0F, 0.0F)};
	public static final Rotation[] ROTATIONS = new Rotation[]{Rotation.NONE, Rotation.CLOCKWISE_180, Rotation.COUNTERCLOCKWISE_90, Rotation.CLOCKWISE_90};
	/**
	 * Same as ROTATIONS with the two quarter turns swapped, so each slot undoes the matching
	 * ROTATIONS entry.
	 */
	public static final Rotation[] INVERTED_ROTATIONS = new Rotation[]{Rotation.NONE, Rotation.CLOCKWISE_180, Rotation.CLOCKWISE_90, Rotation.COUNTERCLOCKWISE_90};
	/**
	 * Only NORTH, EAST, SOUTH and WEST are allowed values.
	 */
	public static final DirectionProperty ORIENTATION = DirectionProperty.func_196962_a("orientation", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);

	public OrientableBlock(Properties properties)
	{
		super(properties);
	}


	public OrientableBlock(Material material)
	{
		super(material);
	}

	@Override
	public BlockState func_196258_a(BlockItemUseContext context)
	{
		// The direction from the placement context, passed through func_176734_d, is stored in
		// ORIENTATION on the default state.
		Direction direction = context.func_195992_f().func_176734_d();
		return this.func_176223_P().func_206870_a(ORIENTATION, direction);
	}

	@Override
	public BlockState rotate(BlockState state, IWorld world, BlockPos pos, Rotation rotation)
	{
		Direction direction = state.func_177229_b(ORIENTATION);
		// Like func_185471_a below, this keeps every other state value and replaces only
		// ORIENTATION.
		return state.func_206870_a(ORIENTATION, rotation.func_185831_a(direction));
	}

	@Override
	public BlockState func_185471_a(BlockState state, Mirror mirrorIn)
	{
		Direction direction = state.func_177229_b(ORIENTATION);
		return state.func_206870_a(ORIENTATION, mirrorIn.func_185803_b(direction));
	}

	public static Quaternion getQuaternionFromOrientation(Direction orientation)
	{
		// Example: index 4 gives slot 2, the 90 degree roll; any index outside 2..5 gets the
		// identity quaternion in slot 0.
		if (orientation.func_176745_a() >= 2 && orientation.func_176745_a() <= 5)
			return QUATERNIONS[orientation.func_176745_a() - 2];
		return QUATERNIONS[0];
	}

	public static Rotation getRotationFromState(BlockState state)
	{
		// A state for which the func_235901_b_ check on ORIENTATION is false gets Rotation.NONE.
		if (state.func_235901_b_(ORIENTATION))
		{
			Direction orientation = state.func_177229_b(ORIENTATION);
			if (orientation.func_176745_a() >= 2 && orientation.func_176745_a() <= 5) return ROTATIONS[orientation.func_176745_a() - 2];
		}
		return Rotation.NONE;
	}

	public static Rotation geInvertedRotationFromState(BlockState state)
	{
		if (state.func_235901_b_(ORIENTATION))
		{
			Direction orientation = state.func_177229_b(ORIENTATION);
			if (orientation.func_176745_a() >= 2 && orientation.func_176745_a() <= 5) return INVERTED_ROTATIONS[orientation.func_176745_a() - 2];
		}
		return Rotation.NONE;
	}

	private static Quaternion createQuaternion(float yaw, float roll, float pitch)
	{
		// 0.017453292 is pi/180, converting degrees to radians; the formulas below then work with
		// half angles.
		yaw = yaw * 0.017453292F;
		roll = roll * 0.017453292F;
		pitch = pitch * 0.017453292F;
		float sinYaw = (float) Math.sin(0.5F * yaw);
		float cosYaw = (float) Math.cos(0.5F * yaw);
		float sinRoll = (float) Math.sin(0.5F * roll);
		float cosRoll = (float) Math.cos(0.5F * roll);
		float sinPitch = (float) Math.sin(0.5F * pitch);
		float cosPitch = (float) Math.cos(0.5F * pitch);
		// Example: createQuaternion(0, 180, 0) has sinRoll 1 and cosRoll about 0, with every other
		// sine 0 and cosine 1, giving about (0, 1, 0, 0).
		return new Quaternion(sinYaw * cosRoll * cosPitch + cosYaw * sinRoll * sinPitch, cosYaw * sinRoll * cosPitch - sinYaw * cosRoll * sinPitch, sinYaw * sinRoll * cosPitch + cosYaw * cosRoll * sinPitch, cosYaw * cosRoll * cosPitch - sinYaw * sinRoll * sinPitch);
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
	{
		// Adds ORIENTATION to the state builder, which the default-state and func_177229_b calls
		// above rely on.
		builder.func_206894_a(ORIENTATION);
	}
}
