/*
 * Player and entity queries built on vanilla accessors: mapping between Hand and HandSide, full
 * and horizontal distance to a point, the block in an entity's line of sight, a reach value from
 * the Forge reach attribute, and a partial-tick position. getLookingAt and isLookingAt both go
 * through getBlockRayTrace, and both distance methods delegate to BasicHelper.getDistance.
 */
package com.github.gardelio.lyonheart.common.util.helper;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.common.ForgeMod;

public class EntityHelper {
	public static boolean isRightHand(Hand handIn, PlayerEntity playerIn) {
		return getHandSide(handIn, playerIn) == HandSide.RIGHT;
	}

	public static HandSide getHandSide(Hand handIn, PlayerEntity playerIn) {
		// MAIN_HAND maps to the player's func_184591_cq side; OFF_HAND maps to func_188468_a of
		// that side.
		return handIn == Hand.MAIN_HAND ? playerIn.func_184591_cq() : playerIn.func_184591_cq().func_188468_a();
	}

	public static Hand getHand(HandSide handIn, PlayerEntity playerIn) {
		// Inverse lookup: the side equal to func_184591_cq is MAIN_HAND, and any other side is
		// OFF_HAND.
		return playerIn.func_184591_cq() == handIn ? Hand.MAIN_HAND : Hand.OFF_HAND;
	}

	public static double getDistance(Entity entity, double x, double y, double z) {
		return BasicHelper.getDistance(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), x, y, z);
	}

	public static double getHorizontalDistance(Entity entity, double x, double z) {
		// Passing 0 as the y coordinate on both sides removes height from the distance.
		return BasicHelper.getDistance(entity.func_226277_ct_(), 0, entity.func_226281_cx_(), x, 0, z);
	}

	public static BlockRayTraceResult getBlockRayTrace(Entity entity, double reachDistance, float partialticks) {
		Vector3d eyePosition = entity.func_174824_e(partialticks);
		// The ray starts at func_174824_e(partialticks) and extends reachDistance times the
		// func_70676_i vector. It hits block outlines and ignores fluids (FluidMode.NONE).
		return entity.field_70170_p.func_217299_a(new RayTraceContext(eyePosition, eyePosition.func_178787_e(entity.func_70676_i(partialticks).func_186678_a(reachDistance)), RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, entity));
	}

	public static BlockPos getLookingAt(Entity entity, double reachDistance, float partialticks) {
		return getBlockRayTrace(entity, reachDistance, partialticks).func_216350_a();
	}

	public static boolean isLookingAt(Entity entity, BlockPos blockPosIn, double reachDistance, float partialTicks) {
		// Compares, with BlockPos.equals, against the position that the ray trace result reports.
		return getLookingAt(entity, reachDistance, partialTicks).equals(blockPosIn);
	}
	
	/** Returns the default player reach distance, -1 if the player has no reach attribute */
	public static double getDefaultPlayerReachDistance(PlayerEntity entity) {
		ModifiableAttributeInstance attribute = entity.func_110148_a((Attribute) ForgeMod.REACH_DISTANCE.get());
		if (attribute != null) {
			// Subtracts 0.5 unless func_184812_l_() is true. Example: an attribute value of 5.0
			// gives 4.5, or 5.0 when that call returns true.
			return attribute.func_111126_e() - (entity.func_184812_l_() ? 0 : 0.5);
		}
		return -1;
	}

	public static Vector3d getPosition(Entity entity, float partialTick) {
		// Each axis is computed separately by func_219803_d from partialTick, a stored entity
		// field and the current coordinate.
		double x = MathHelper.func_219803_d(partialTick, entity.field_70169_q, entity.func_226277_ct_());
		double y = MathHelper.func_219803_d(partialTick, entity.field_70167_r, entity.func_226278_cu_());
		double z = MathHelper.func_219803_d(partialTick, entity.field_70166_s, entity.func_226281_cx_());
		return new Vector3d(x, y, z);
	}
}
