/*
 * Maps points given relative to a player's body or arm pivot to positions that follow the player's
 * current render pose, for one player and partial tick at a time. init stores the player and
 * partial tick in static fields and resets the scale. It must therefore run before calcBodyPos or
 * calcArmPose, and setScale only takes effect if called after it. Both calc methods pick a pivot,
 * add the caller's offset and pass the sum to translateAndRotate. That method scales it, then
 * applies the flight, swim, death, spin, sleep and flip rotations, the body yaw and a final
 * vertical offset in a fixed order. All state is static, so calls for different players share and
 * overwrite it.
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
     * Reflective handles to two swim values on LivingEntity; getSwimAmount interpolates from the
     * SWIM_AMOUNT_0_FIELD value to the SWIM_AMOUNT_FIELD value.
     */
    private static final Field SWIM_AMOUNT_FIELD = ObfuscationReflectionHelper.findField(LivingEntity.class, "field_205017_bL"),
            SWIM_AMOUNT_0_FIELD = ObfuscationReflectionHelper.findField(LivingEntity.class, "field_205018_bM");

    /**
     * Set by init and read by every calculation; a calc call before any init dereferences a null
     * player.
     */
    private static PlayerEntity curPlayer;
    private static double scale;
    private static float partialTick;

    public static void init(PlayerEntity player, float partialTick) {
        curPlayer = player;
        // Every init call resets the scale to 0.9375, discarding any earlier setScale value.
        scale = 0.9375;
        PlayerPoseHelper.partialTick = partialTick;
    }

    public static void setScale(double scale) {
        PlayerPoseHelper.scale = scale;
    }

    private static final double SNEAK_OFFSET = -0.125, MODEL_OFFSET = 0.0009999999999998899;
    /**
     * The body pivot sits at y = 0.375 * 4 = 1.5 plus MODEL_OFFSET; each arm pivot is shifted 5/16
     * = 0.3125 sideways (positive for left, negative for right) and moved by SNEAK_OFFSET, -0.125,
     * vertically.
     */
    private static final Vector3d BODY_PIVOT = new Vector3d(0, 0.375 * 4 + MODEL_OFFSET, 0),
            LEFT_ARM_PIVOT = BODY_PIVOT.func_72441_c((5.0F / 16.0F) * 1, SNEAK_OFFSET, 0),
            RIGHT_ARM_PIVOT = BODY_PIVOT.func_72441_c((5.0F / 16.0F) * -1, SNEAK_OFFSET, 0);

    public static Vector3d calcBodyPos(Vector3d offset) {
        Vector3d result = BODY_PIVOT;
        // Under the same player condition that later adds SNEAK_OFFSET, the pivot drops a further
        // 0.2 and the offset is rotated by -0.5 before being added.
        if(curPlayer.func_213453_ef()) {
            result = result.func_72441_c(0, -0.2F, 0);
            offset = offset.func_178789_a(-0.5F);
        }
        return translateAndRotate(result.func_178787_e(offset));
    }

    public static Vector3d calcArmPose(HandSide handSide, float xRot, float yRot, float zRot, Vector3d offset) {
        Vector3d result = handSide == HandSide.LEFT ? LEFT_ARM_PIVOT : RIGHT_ARM_PIVOT;
        // The offset is rotated by xRot, then yRot, then zRot, each passed through toRadians; the
        // order matters, because swapping rotations gives different points for non-zero angles.
        offset = zRot(offset.func_178789_a(AdvancedMathHelper.toRadians(xRot)).func_178785_b(AdvancedMathHelper.toRadians(yRot)), AdvancedMathHelper.toRadians(zRot));
        // Unlike calcBodyPos, only the pivot drops here and the offset gets no extra rotation.
        if(curPlayer.func_213453_ef()) result = result.func_72441_c(0, -0.2F, 0);
        return translateAndRotate(result.func_178787_e(offset));
    }

    /**
     * The order is scale, flight or swim tilt, then at most one of the death, spin, sleep or flip
     * cases, then body yaw, then the sneak offset; reordering changes results because rotations do
     * not commute.
     */
    private static Vector3d translateAndRotate(Vector3d vector) {
        float swimAmount = getSwimAmount();
        Pose pose = curPlayer.func_213283_Z();

        // helper variables
        float yBodyRot = AdvancedMathHelper.rotLerp(partialTick, curPlayer.field_70760_ar, curPlayer.field_70761_aq);
        float yHeadRot = AdvancedMathHelper.rotLerp(partialTick, curPlayer.field_70758_at, curPlayer.field_70759_as);
        // When riding something whose rider should sit, body yaw follows the vehicle's body yaw if
        // it is a LivingEntity, but is kept within 85 degrees of the head yaw.
        boolean shouldSit = curPlayer.func_184218_aH() && (curPlayer.func_184187_bx() != null && curPlayer.func_184187_bx().shouldRiderSit());
        if (shouldSit && curPlayer.func_184187_bx() instanceof LivingEntity) {
            LivingEntity vehicle = (LivingEntity)curPlayer.func_184187_bx();
            yBodyRot = AdvancedMathHelper.rotLerp(partialTick, vehicle.field_70760_ar, vehicle.field_70761_aq);
            float headBodyRotDiff = yHeadRot - yBodyRot;
            float wrappedRot = MathHelper.func_76131_a(MathHelper.func_76142_g(headBodyRotDiff), -85.0F, 85.0F);
            yBodyRot = yHeadRot - wrappedRot;
            // Past 50 degrees (50 squared is 2500) the body turns another 20% toward the head; a
            // gap clamped to 85 gives head - 85 + 17 = head - 68.
            if (wrappedRot * wrappedRot > 2500.0F) yBodyRot += wrappedRot * 0.2F;
        }

        // compute
        vector = vector.func_186678_a(scale);
        if(curPlayer.func_184613_cA()) {
            float fallFlyingTicks = (float) curPlayer.func_184599_cB() + partialTick;
            // Flight tilt eases in quadratically: 5 ticks give 25 / 100 = 0.25, and from 10 ticks
            // on the value is clamped to 1.
            float fallFlyingProgress = MathHelper.func_76131_a(fallFlyingTicks * fallFlyingTicks / 100.0F, 0.0F, 1.0F);
            Vector3d viewVector = curPlayer.func_70676_i(partialTick), velocity = curPlayer.func_213322_ci();
            double horizontalVelLength = Entity.func_213296_b(velocity), horizontalViewLength = Entity.func_213296_b(viewVector);
            // Both horizontal lengths must be non-zero or the square root in the divisor would be
            // zero; d1 is the cosine of the horizontal angle between velocity and view, and the
            // sign of d2 picks the rotation direction.
            if(horizontalVelLength > 0 && horizontalViewLength > 0) {
                double d1 = (velocity.field_72450_a * viewVector.field_72450_a + velocity.field_72449_c * viewVector.field_72449_c) / Math.sqrt(horizontalVelLength * horizontalViewLength);
                double d2 = velocity.field_72450_a * viewVector.field_72449_c - velocity.field_72449_c * viewVector.field_72450_a;
                vector = vector.func_178785_b((float) (Math.signum(d2) * Math.acos(d1)));
            }

            // The pitch tilt is skipped when the condition that drives the spin branch below
            // holds.
            if(!curPlayer.func_204805_cN()) vector = vector.func_178789_a(AdvancedMathHelper.toRadians(fallFlyingProgress * (-90.0F - curPlayer.field_70125_A)));
        } else if(swimAmount > 0.0F) {
            if (curPlayer.func_213314_bj()) {
                vector = vector.func_72441_c(0, -1, -0.3);
            }

            // Swim tilt interpolates from 0 toward maxRot by swimAmount; for example, swimAmount
            // 0.5 with a target of -90 tilts by -45.
            float maxRot = curPlayer.func_70090_H() ? -90.0F - curPlayer.field_70125_A : -90.0F;
            float interpolatedRot = MathHelper.func_219799_g(swimAmount, 0.0F, maxRot);
            vector = vector.func_178789_a(AdvancedMathHelper.toRadians(interpolatedRot));
        }

        if(curPlayer.field_70725_aQ > 0) {
            // Bend grows as a square root: a counter of 5 with partialTick 0 gives sqrt(4 / 20 *
            // 1.6) = sqrt(0.32), about 0.566 or 51 degrees; from 13.5 ticks it reaches 1, and the
            // min keeps it at 90 degrees.
            float bendProgress = MathHelper.func_76129_c(((float) curPlayer.field_70725_aQ + partialTick - 1.0F) / 20.0F * 1.6F);
            bendProgress = Math.min(bendProgress, 1.0F);
            vector = vector.func_242988_c(AdvancedMathHelper.toRadians(bendProgress * 90F));
        } else if (curPlayer.func_204805_cN()) {
            // The spin angle advances -75 degrees per tick of the player's tick counter, and pitch
            // is applied after it.
            vector = vector.func_178785_b(AdvancedMathHelper.toRadians(((float) curPlayer.field_70173_aa + partialTick) * -75.0F));
            vector = vector.func_178789_a(AdvancedMathHelper.toRadians(-90.0F - curPlayer.field_70125_A));
        } else if (pose == Pose.SLEEPING) {
            Direction direction = curPlayer.func_213376_dz();
            // Without a bed direction, body yaw stands in for the sleep yaw, and the eye-height
            // shift below is skipped.
            float ySleepRot = direction != null ? sleepDirectionToRotation(direction) : yBodyRot;
            vector = vector.func_178789_a(AdvancedMathHelper.toRadians(90)).
                    func_178785_b(AdvancedMathHelper.toRadians(ySleepRot + 90F));
            if (direction != null) {
                float eyeHeight = curPlayer.func_213307_e(Pose.STANDING) - 0.1F;
                // Moves the point opposite to the direction's x and z steps by the standing eye
                // height minus 0.1.
                vector = vector.func_72441_c(-direction.func_82601_c() * eyeHeight, 0, -direction.func_82599_e() * eyeHeight);
            }
        } else {
            // Formatting codes are stripped from the display name first, so coloured names still
            // match.
            String playerName = TextFormatting.func_110646_a(curPlayer.func_200200_C_().getString());
            // For the two exact names checked here, and only while the cape part is shown, the
            // point is turned 180 degrees and lifted by the player's height plus 0.1.
            if (("Dinnerbone".equals(playerName) || "Grumm".equals(playerName)) && curPlayer.func_175148_a(PlayerModelPart.CAPE)) {
                vector = vector.func_242988_c(AdvancedMathHelper.toRadians(180.0F)).
                        func_72441_c(0, curPlayer.func_213302_cg() + 0.1F, 0);
            }
        }

        // Sleeping skips body yaw because the sleep branch already applied its own yaw.
        if (pose != Pose.SLEEPING) {
            vector = vector.func_178785_b(AdvancedMathHelper.toRadians(-yBodyRot));
        }

        // Applied last, so this vertical shift is not rotated.
        if(curPlayer.func_213453_ef()) vector = vector.func_72441_c(0, SNEAK_OFFSET, 0);
        return vector;
    }

    /**
     * Rotates in the x-y plane and leaves z unchanged: with zRot = pi/2, (1, 0, 0) becomes (0, -1,
     * 0).
     */
    private static Vector3d zRot(Vector3d vector, float zRot) {
        float cos = MathHelper.func_76134_b(zRot), sin = MathHelper.func_76126_a(zRot);

        double x  = cos * vector.field_72450_a + sin * vector.field_72448_b;
        double y  = cos * vector.field_72448_b - sin * vector.field_72450_a;
        double z  = vector.field_72449_c;
        return new Vector3d(x, y, z);
    }

    /**
     * SOUTH, NORTH and EAST map to 90, 270 and 180; WEST and any other value, such as UP or DOWN,
     * give 0.
     */
    private static float sleepDirectionToRotation(Direction direction) {
        switch(direction) {
            case SOUTH: return 90;
            case WEST: default: return 0;
            case NORTH: return 270;
            case EAST: return 180;
        }
    }

    private static float getSwimAmount() {
        try {
            // Interpolates by partialTick between the two reflectively read values; an access
            // failure is rethrown as an unchecked RuntimeException.
            return MathHelper.func_219799_g(partialTick, SWIM_AMOUNT_0_FIELD.getFloat(curPlayer), SWIM_AMOUNT_FIELD.getFloat(curPlayer));
        } catch(IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
