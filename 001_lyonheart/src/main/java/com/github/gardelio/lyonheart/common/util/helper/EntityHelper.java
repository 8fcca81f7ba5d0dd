/*
 * Helpers that answer questions about an entity's position and hands: they map between Hand and
 * HandSide, measure distances, find the block on an entity's line of sight, read a player's reach
 * attribute and give a position blended by partial tick. Each method is static and stateless.
 * getLookingAt and isLookingAt build on getBlockRayTrace, and the distance methods pass
 * coordinates on to BasicHelper.getDistance.
 */
package com.github.gardelio.lyonheart.common.util.helper;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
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
	public static boolean isRightHand(Hand hand, PlayerEntity player) {
		return getHandSide(hand, player) == HandSide.RIGHT;
	}

	/**
	 * MAIN_HAND gives the side held in mainHandSide, and OFF_HAND gives the opposite side; for
	 * example, a left value with OFF_HAND yields RIGHT.
	 */
	public static HandSide getHandSide(Hand hand, LivingEntity living) {
		HandSide mainHandSide = living.func_184591_cq();
		return hand == Hand.MAIN_HAND ? mainHandSide : mainHandSide == HandSide.LEFT ? HandSide.RIGHT : HandSide.LEFT;
	}

	/**
	 * This reverses getHandSide: a side equal to the entity's main side maps to MAIN_HAND, and any
	 * other side maps to OFF_HAND.
	 */
	public static Hand getHand(HandSide handSide, LivingEntity living) {
		return living.func_184591_cq() == handSide ? Hand.MAIN_HAND : Hand.OFF_HAND;
	}

	public static double getDistance(Entity entity, double x, double y, double z) {
		return BasicHelper.getDistance(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), x, y, z);
	}

	public static double getHorizontalDistance(Entity entity, double x, double z) {
		// Both y values are passed as 0, so only the x and z difference counts toward the result.
		return BasicHelper.getDistance(entity.func_226277_ct_(), 0, entity.func_226281_cx_(), x, 0, z);
	}

	/**
	 * The ray starts at the position from func_174824_e and ends reachDistance along the
	 * func_70676_i vector; it hits block outlines and passes through fluids.
	 */
	public static BlockRayTraceResult getBlockRayTrace(Entity entity, double reachDistance, float partialTicks) {
		Vector3d eyePosition = entity.func_174824_e(partialTicks);
		return entity.field_70170_p.func_217299_a(new RayTraceContext(eyePosition, eyePosition.func_178787_e(entity.func_70676_i(partialTicks).func_186678_a(reachDistance)), RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, entity));
	}

	public static BlockPos getLookingAt(Entity entity, double reachDistance, float partialTicks) {
		return getBlockRayTrace(entity, reachDistance, partialTicks).func_216350_a();
	}

	public static boolean isLookingAt(Entity entity, BlockPos pos, double reachDistance, float partialTicks) {
		return getLookingAt(entity, reachDistance, partialTicks).equals(pos);
	}
	
	/**
	 * The result is the attribute value, minus 0.5 unless func_184812_l_ returns true. A missing
	 * attribute yields -1, so callers must treat a negative result as "no reach".
	 */
	public static double getDefaultPlayerReachDistance(PlayerEntity player) {
		ModifiableAttributeInstance attribute = player.func_110148_a(ForgeMod.REACH_DISTANCE.get());
		if (attribute != null) return attribute.func_111126_e() - (player.func_184812_l_() ? 0 : 0.5);
		return -1;
	}
	
	/**
	 * Each axis is blended by partialTick between the stored field (field_70169_q, field_70167_r,
	 * field_70166_s) and the current coordinate.
	 */
	public static Vector3d getPosition(Entity entity, float partialTick) {
		double x = MathHelper.func_219803_d(partialTick, entity.field_70169_q, entity.func_226277_ct_());
		double y = MathHelper.func_219803_d(partialTick, entity.field_70167_r, entity.func_226278_cu_());
		double z = MathHelper.func_219803_d(partialTick, entity.field_70166_s, entity.func_226281_cx_());
		return new Vector3d(x, y, z);
	}
	
}
