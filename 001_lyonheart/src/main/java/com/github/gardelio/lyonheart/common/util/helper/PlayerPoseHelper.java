/*
 * Works out where a point on a player's body or arm sits relative to the player for one frame. It
 * scales the offset, then turns it for flying, swimming, dying, spinning, sleeping or sitting and
 * finally for body yaw. init must run first because every calculation reads the shared static
 * player, scale and partial tick. A later setScale changes the scale until the next init. Private
 * LivingEntity fields are read by reflection.
 */
package com.github.gardelio.lyonheart.common.util.helper;

import java.lang.reflect.Field;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.Pose;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerModelPart;
import net.minecraft.util.Direction;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

public class PlayerPoseHelper {

    /**
     * The field handles are resolved once when the class loads and read later in getSwimAmount and
     * translateAndRotate.
     */
    private static final Field SWIM_AMOUNT_FIELD = ObfuscationReflectionHelper.findField(LivingEntity.class, "field_205017_bL");
    private static final Field SWIM_AMOUNT_0_FIELD = ObfuscationReflectionHelper.findField(LivingEntity.class, "field_205018_bM");
    private static final Field FALL_FLY_TICKS = ObfuscationReflectionHelper.findField(LivingEntity.class, "field_184629_bo");

    /**
     * State shared by every calculation. Calling a calc method before init fails with a
     * NullPointerException on curPlayer.
     */
    private static PlayerEntity curPlayer;
    private static double scale;
    private static float partialTick;
    private static final double SNEAK_OFFSET = -0.125;
    private static final double MODEL_OFFSET = 0.0009999999999998899;


    /**
     * Pivots are in block units. LEFT_ARM_PIVOT works out to (0.3125, 1.376, 0): 5/16 to the side
     * and lowered by SNEAK_OFFSET.
     */
    private static final Vector3d BODY_PIVOT = new Vector3d(0, 1.501, 0);
    private static final Vector3d LEFT_ARM_PIVOT = BODY_PIVOT.func_72441_c(5 / 16.0, SNEAK_OFFSET, 0);
    private static final Vector3d RIGHT_ARM_PIVOT = BODY_PIVOT.func_72441_c(-5 / 16.0, SNEAK_OFFSET, 0);

    /**
     * Each call resets scale to 15/16, so setScale only takes effect when called after init.
     */
    public static void init(PlayerEntity player, float partialTick) {
        curPlayer = player;
        scale = 15.0 / 16.0;
        PlayerPoseHelper.partialTick = partialTick;
    }

    public static void setScale(double scale) {
        PlayerPoseHelper.scale = scale;
    }

    /**
     * When func_213453_ef is true, the pivot drops by 0.2 and the offset is turned by -0.5 radians
     * before the shared transform.
     */
    public static Vector3d calcBodyPos(Vector3d offset) {
        Vector3d result = BODY_PIVOT;
        if (curPlayer.func_213453_ef()) {
            result = result.func_72441_c(0, -1 / 5.f, 0);
            offset = offset.func_178789_a(-0.5f);
        }
        return translateAndRotate(result.func_178787_e(offset));
    }

    /**
     * Angles arrive in degrees. The offset is turned about x, then y, then z, and changing that
     * order changes the result.
     */
    public static Vector3d calcArmPose(HandSide handSide, float xRot, float yRot, float zRot, Vector3d offset) {
        Vector3d result = handSide == HandSide.LEFT ? LEFT_ARM_PIVOT : RIGHT_ARM_PIVOT;
        offset = zRot(offset
                .func_178789_a(AdvancedMathHelper.toRadians(xRot))
                .func_178785_b(AdvancedMathHelper.toRadians(yRot)), AdvancedMathHelper.toRadians(zRot));
        if (curPlayer.func_213453_ef()) {
            result = result.func_72441_c(0, -1 / 5.f, 0);
        }
        return translateAndRotate(result.func_178787_e(offset));
    }

    private static Vector3d translateAndRotate(Vector3d vector) {
        float swimAmount = getSwimAmount();
        Pose playerPose = curPlayer.func_213283_Z();
        float yBodyRot = AdvancedMathHelper.rotLerp(partialTick, curPlayer.field_70760_ar, curPlayer.field_70761_aq);
        float yHeadRot = AdvancedMathHelper.rotLerp(partialTick, curPlayer.field_70758_at, curPlayer.field_70759_as);

        // A rider on a living vehicle takes the vehicle's body yaw, kept within 85 degrees of head
        // yaw. With head yaw 100 and vehicle yaw 0, body becomes 15, and because 85² exceeds 2500
        // (50²) it moves 17 more, to 32.
        boolean shouldSit = curPlayer.func_184218_aH() && (curPlayer.func_184187_bx() != null && curPlayer.func_184187_bx().shouldRiderSit());

        if (shouldSit && curPlayer.func_184187_bx() instanceof LivingEntity) {
            LivingEntity vehicle = (LivingEntity) curPlayer.func_184187_bx();
            yBodyRot = AdvancedMathHelper.rotLerp(partialTick, vehicle.field_70760_ar, vehicle.field_70761_aq);

            float headBodyRotDiff = yHeadRot - yBodyRot;
            float wrappedRot = MathHelper.func_76131_a(MathHelper.func_76142_g(headBodyRotDiff), -85, 85);
            yBodyRot = yHeadRot - wrappedRot;
            if (wrappedRot * wrappedRot > 2500) {
                yBodyRot += wrappedRot * 0.2f;
            }
        }

        // Scaling comes before every rotation, so the rotations act on the scaled vector.
        vector = vector.func_186678_a(scale);
        if (curPlayer.func_184613_cA()) {
            float fallFlyingTicks = partialTick;
            try {
                fallFlyingTicks += FALL_FLY_TICKS.getInt(curPlayer);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            // Progress grows as ticks²/100 and is capped at 1. Five ticks give 0.25, and ten or
            // more give full tilt.
            float fallFlyingProgress = MathHelper.func_76131_a(fallFlyingTicks * fallFlyingTicks / 100.f, 0, 1);
            Vector3d viewVector = curPlayer.func_70676_i(partialTick);
            Vector3d velocity = curPlayer.func_213322_ci();
            double horizontalVelLength = Entity.func_213296_b(velocity);
            double horizontalViewLength = Entity.func_213296_b(viewVector);
            // The horizontal turn between velocity and view is skipped when either horizontal
            // length is zero, which avoids dividing by zero. The sign of the cross term picks the
            // direction.
            if (horizontalVelLength > 0 && horizontalViewLength > 0) {
                double cosAngle = (velocity.field_72450_a * viewVector.field_72450_a + velocity.field_72449_c * viewVector.field_72449_c) / Math.sqrt(horizontalVelLength * horizontalViewLength);
                double cross = velocity.field_72450_a * viewVector.field_72449_c - velocity.field_72449_c * viewVector.field_72450_a;
                vector = vector.func_178785_b((float) (Math.signum(cross) * Math.acos(cosAngle)));
            }
            if (!curPlayer.func_204805_cN()) {
                vector = vector.func_178789_a(AdvancedMathHelper.toRadians(fallFlyingProgress * (-90.f - curPlayer.field_70125_A)));
            }

        } else if (swimAmount > 0.0f) {
            if (curPlayer.func_213314_bj()) {
                vector = vector.func_72441_c(0, -1, -.3);
            }
            // The swim tilt moves from 0 toward maxRot by swimAmount. For example, swimAmount 0.5
            // with maxRot -90 gives -45 degrees.
            float maxRot = curPlayer.func_70090_H() ? -90 - curPlayer.field_70125_A : -90;
            float interpolatedRot = MathHelper.func_219799_g(swimAmount, 0, maxRot);
            vector = vector.func_178789_a(AdvancedMathHelper.toRadians(interpolatedRot));
        }

        if (curPlayer.field_70725_aQ > 0) {
            // With field_70725_aQ at 6 and partialTick 0, the factor is sqrt(5/20*1.6) ≈ 0.63,
            // which tilts about 57 degrees around z. It reaches 90 degrees once the factor is
            // capped at 1.
            float rotFactor = MathHelper.func_76129_c((curPlayer.field_70725_aQ + partialTick - 1) / 20.f * 1.6f);
            rotFactor = Math.min(rotFactor, 1);
            vector = zRot(vector, AdvancedMathHelper.toRadians(rotFactor * 90));

        } else if (curPlayer.func_204805_cN()) {
            // Spin!
            vector = vector.func_178785_b(AdvancedMathHelper.toRadians((curPlayer.field_70173_aa + partialTick) * -75));
            // After spinning 75 degrees per tick, the vector is pitched like the flying tilt.
            vector = vector.func_178789_a(AdvancedMathHelper.toRadians(-90 - curPlayer.field_70125_A));
        } else if (playerPose == Pose.SLEEPING) {
            Direction direction = curPlayer.func_213376_dz();
            // A known bed direction gives a fixed yaw and shifts the point back by standing eye
            // height minus 0.1. Without one, body yaw is used and nothing shifts.
            float ySleepRot = direction != null ? sleepDirectionToRotation(direction) : yBodyRot;
            vector = vector.func_178789_a(AdvancedMathHelper.toRadians(90)).func_178785_b(AdvancedMathHelper.toRadians(ySleepRot + 90));
            if (direction != null) {
                float eyeHeight = curPlayer.func_213307_e(Pose.STANDING) - 0.1f;
                vector = vector.func_72441_c(
                        -direction.func_82601_c() * eyeHeight,
                        0,
                        -direction.func_82599_e() * eyeHeight
                );
            }
        } else {
            // Formatting codes are stripped from the name first. For two fixed names with the cape
            // part shown, the vector flips 180 degrees around z and rises by the player's height
            // plus 0.1.
            String playerName = TextFormatting.func_110646_a(curPlayer.func_200200_C_().getString());

            if (("Dinnerbone".equals(playerName) || "Grumm".equals(playerName)) && curPlayer.func_175148_a(PlayerModelPart.CAPE)) {
                vector = zRot(vector, AdvancedMathHelper.toRadians(180)).func_72441_c(0, curPlayer.func_213302_cg() + 0.1f, 0);
            }
        }

        // Sleeping already applied its own yaw above, so body yaw is left out here to avoid
        // turning twice.
        if (playerPose != Pose.SLEEPING) {
            vector = vector.func_178785_b(AdvancedMathHelper.toRadians(-yBodyRot));
        }

        // The sneak drop comes after every rotation, so it always points straight down.
        if (curPlayer.func_213453_ef()) {
            vector = vector.func_72441_c(0, SNEAK_OFFSET, 0);
        }

        return vector;
    }


    /**
     * Rotates in the x-y plane and leaves z alone. (1,0,0) turned by 90 degrees becomes (0,-1,0).
     */
    private static Vector3d zRot(Vector3d vector, float zRot) {
        float cos = MathHelper.func_76134_b(zRot);
        float sin = MathHelper.func_76126_a(zRot);
        double x = vector.field_72450_a * cos + vector.field_72448_b * sin;
        double y = vector.field_72448_b * cos - vector.field_72450_a * sin;
        double z = vector.field_72449_c;
        return new Vector3d(x, y, z);

    }

    /**
     * Directions outside the four horizontal ones fall to 0.
     */
    private static float sleepDirectionToRotation(Direction direction) {
        switch (direction) {
            case SOUTH:
                return 90.0F;
            case WEST:
                return 0.0F;
            case NORTH:
                return 270.0F;
            case EAST:
                return 180.0F;
            default:
                return 0.0F;
        }
    }

    private static float getSwimAmount() {
        try {
            // The two reflected fields are blended by partialTick, and an access failure is
            // rethrown unchecked.
            return MathHelper.func_219799_g(partialTick, SWIM_AMOUNT_0_FIELD.getFloat(curPlayer), SWIM_AMOUNT_FIELD.getFloat(curPlayer));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
