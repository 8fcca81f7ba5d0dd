/*
 * Builds the first-person arm and held-item poses on a MatrixStack, mirroring each pose for the
 * side a hand resolves to. getAttackAnim and getHandHeight supply the attackAnim and handHeight
 * inputs. applyDefaultArmPosition and applyDefaultItemPosition turn those inputs into translations
 * and rotations. Swing and height come from the dual-wielding handlers when the player can
 * dual-wield, otherwise from the vanilla player and first-person renderer. The reflected members
 * are looked up once when the class loads and are then read against the current first-person
 * renderer on each call. renderArm, both apply-position methods and getAttackAnim do nothing, or
 * return 0, when there is no local player.
 */
package com.github.gardelio.lyonheart.client.render;

import com.github.gardelio.lyonheart.client.util.handler.ClientDualWieldingHandler;
import com.github.gardelio.lyonheart.common.util.handler.DualWieldingHandler;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.FirstPersonRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerModelPart;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

public class RenderArmHelper {
	
	/**
	 * Reflective handle to FirstPersonRenderer's private arm-with-item method, matched by its
	 * runtime name and ten parameter types; renderArmWithItem must pass arguments in exactly this
	 * order.
	 */
	private static final Method RENDER_ARM_WITH_ITEM = ObfuscationReflectionHelper.findMethod(FirstPersonRenderer.class, "func_228405_a_" , AbstractClientPlayerEntity.class, float.class, float.class, Hand.class, float.class, ItemStack.class, float.class, MatrixStack.class, IRenderTypeBuffer.class, int.class);
	/**
	 * Private per-hand height fields of FirstPersonRenderer, as current and previous-tick pairs;
	 * getHandHeight interpolates between a pair for the non-dual-wielding case.
	 */
	private static final Field MAIN_HAND_HEIGHT = ObfuscationReflectionHelper.findField(FirstPersonRenderer.class, "field_187469_f");
	private static final Field PREV_MAIN_HAND_HEIGHT = ObfuscationReflectionHelper.findField(FirstPersonRenderer.class, "field_187470_g");
	private static final Field OFF_HAND_HEIGHT = ObfuscationReflectionHelper.findField(FirstPersonRenderer.class, "field_187471_h");
	private static final Field PREV_OFF_HAND_HEIGHT = ObfuscationReflectionHelper.findField(FirstPersonRenderer.class, "field_187472_i");
	
	public static void cancelViewBobbing(MatrixStack matrixStack) {
	}
	
	/**
	 * Resets the chosen arm to a fixed rest pose with no pitch or yaw and a roll of ±0.1 mirrored
	 * by side. It copies that pose onto the sleeve and draws the arm from the player's skin. The
	 * sleeve is drawn over the arm only when the player shows that sleeve part.
	 */
	public static void renderArm(MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, Hand hand, int packedLight){
		ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		if(player != null) {
			PlayerRenderer playerRenderer = (PlayerRenderer) Minecraft.func_71410_x().func_175598_ae().func_78713_a(player);
			boolean isRightHand = EntityHelper.isRightHand(hand, player);
			// The side comes from EntityHelper.isRightHand rather than from the Hand value itself,
			// so which arm and sleeve are drawn follows that helper's mapping.
			ModelRenderer arm = isRightHand ? playerRenderer.func_217764_d().field_178723_h : playerRenderer.func_217764_d().field_178724_i;
			ModelRenderer sleeve = isRightHand ? playerRenderer.func_217764_d().field_178732_b : playerRenderer.func_217764_d().field_178734_a;
			arm.field_78798_e = 0.0F;
			arm.field_78797_d = 2.0F;
			arm.field_78800_c = isRightHand ? -5.0F : 5.0F;
			arm.field_78795_f = 0.0F;
			arm.field_78796_g = 0.0F;
			arm.field_78808_h = isRightHand ? 0.1F : -0.1F;
			// The sleeve copies the arm only after the arm's pose is set; moving this line earlier
			// would leave the sleeve at its previous pose.
			sleeve.func_217177_a(arm);
			matrixStack.func_227860_a_();
			// Undoes the arm's own pivot and angles so the part draws at the stack's origin;
			// dividing by 16 turns model units into block units, e.g. the right arm's x of -5
			// becomes a shift of 5/16 = 0.3125.
			matrixStack.func_227861_a_(-arm.field_78800_c / 16.0F, -arm.field_78797_d / 16.0F, -arm.field_78798_e / 16.0F);
			matrixStack.func_227863_a_(new Quaternion(-arm.field_78795_f, -arm.field_78796_g, -arm.field_78808_h, false));
            arm.func_228308_a_(matrixStack, renderTypeBuffer.getBuffer(RenderType.func_228634_a_(player.func_110306_p())), packedLight, OverlayTexture.field_229196_a_);
             if (player.func_175148_a(isRightHand ? PlayerModelPart.RIGHT_SLEEVE : PlayerModelPart.LEFT_SLEEVE)) {
				 sleeve.func_228308_a_(matrixStack, renderTypeBuffer.getBuffer(RenderType.func_228644_e_(player.func_110306_p())), packedLight, OverlayTexture.field_229196_a_);
             }
             // Pops the entry pushed before the transforms, so the caller's stack depth and pose
             // are unchanged afterwards.
             matrixStack.func_227865_b_();
		}
	}
	
	/**
	 * Passes every argument unchanged to the vanilla private method on the current first-person
	 * renderer; a reflective failure is only printed, and the method returns normally.
	 */
	public static void renderArmWithItem(ClientPlayerEntity player, float partialTicks, float interpPitch, Hand hand, float swingProgress, ItemStack itemStack, float equipProgress, MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, int combinedLight) {
		try {
			RENDER_ARM_WITH_ITEM.invoke(Minecraft.func_71410_x().func_175597_ag(), player, partialTicks, interpPitch, hand, swingProgress, itemStack, equipProgress, matrixStack, renderTypeBuffer, combinedLight);
		} catch (IllegalAccessException | InvocationTargetException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Applies the swing offsets, then a fixed chain of rotations and translations. sideSign
	 * mirrors every sideways term for the left side. At attackAnim 0 every swing term is 0, so the
	 * pose is only the fixed chain, lowered by 0.6 plus 0.6 * handHeight.
	 */
	public static void applyDefaultArmPosition(MatrixStack matrixStack, Hand hand, float attackAnim, float handHeight) {
		ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		if(player != null) {
	         boolean isRightHand = EntityHelper.isRightHand(hand, player);
	         float sideSign = isRightHand ? 1.0F : -1.0F;
	         // The square root front-loads the side and lift motion: attackAnim 0.25 gives
	         // swingRoot 0.5, so swingSideOffset is already -0.3 * sin(pi/2) = -0.3 a quarter of
	         // the way through.
	         float swingRoot = MathHelper.func_76129_c(attackAnim);
	         float swingSideOffset = -0.3F * MathHelper.func_76126_a(swingRoot * (float)Math.PI);
	         float swingVerticalOffset = 0.4F * MathHelper.func_76126_a(swingRoot * ((float)Math.PI * 2F));
	         float swingForwardOffset = -0.4F * MathHelper.func_76126_a(attackAnim * (float)Math.PI);
	         // Squaring attackAnim does the opposite for the roll, which stays small early and
	         // peaks near the end of a swing.
	         float swingRollAngle = MathHelper.func_76126_a(attackAnim * attackAnim * (float)Math.PI);
	         float swingYawAngle = MathHelper.func_76126_a(swingRoot * (float)Math.PI);
	         matrixStack.func_227861_a_(sideSign * (swingSideOffset + 0.64000005F), swingVerticalOffset - 0.6F + handHeight * -0.6F, swingForwardOffset + -0.71999997F);
	         // Each later rotation and translation acts in the frame left by the one before, so
	         // reordering these steps moves the arm to a different place.
	         matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(sideSign * 45.0F));
	         matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(sideSign * swingYawAngle * 70.0F));
	         matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(sideSign * swingRollAngle * -20.0F));
	         matrixStack.func_227861_a_(sideSign * -1.0F, 3.5999999046325684, 3.5);
	         matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(sideSign * 120.0F));
	         matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(200.0F));
	         matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(sideSign * -135.0F));
	         matrixStack.func_227861_a_(sideSign * 5.6F, 0.0D, 0.0D);
		}
	}
	
	/**
	 * Same scheme as applyDefaultArmPosition but for the held item, with smaller swing offsets
	 * (0.2 instead of 0.4) and the sideways swing driven by -0.4 * sinSqrtAttackAnim.
	 */
	public static void applyDefaultItemPosition(MatrixStack matrixStack, Hand hand, float attackAnim, float handHeight) {
		ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		if(player != null) {
	         boolean isRightHand = EntityHelper.isRightHand(hand, player);
	         float handOffset = isRightHand ? 1.0F : -1.0F;
	         float sqrtAttackAnim = MathHelper.func_76129_c(attackAnim);
	         float sinSqrtAttackAnim = MathHelper.func_76126_a(sqrtAttackAnim * (float)Math.PI);
	         float swingVerticalOffset = 0.2F * MathHelper.func_76126_a(sqrtAttackAnim * ((float)Math.PI * 2F));
	         float swingForwardOffset = -0.2F * MathHelper.func_76126_a(attackAnim * (float)Math.PI);
	         float sinSquaredAttackAnim = MathHelper.func_76126_a(attackAnim * attackAnim * (float)Math.PI);
	         matrixStack.func_227861_a_(handOffset * -0.4F * sinSqrtAttackAnim, swingVerticalOffset, swingForwardOffset);
	         matrixStack.func_227861_a_(handOffset * 0.56F, -0.52F + handHeight * -0.6F, -0.7200000286102295D);
	         // The base 45 degree yaw shrinks by up to 20 degrees over the swing, e.g. attackAnim
	         // 0.5 gives sin(0.25 * pi) ≈ 0.707, so the yaw is about 45 - 14.1 = 30.9 degrees.
	         matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(handOffset * (45.0F + sinSquaredAttackAnim * -20.0F)));
	         matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(handOffset * sinSqrtAttackAnim * -20.0F));
	         matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(sinSqrtAttackAnim * -80.0F));
	         matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(handOffset * -45.0F));
		}
	}
	
	/**
	 * Runs only when the checked game-settings flag is set. The phase comes from a player distance
	 * value extrapolated by partialTicks, and the amplitude is interpolated between two player
	 * fields and scaled by walkBobFactor. With a factor of 0 every term is 0, so the stack is
	 * unchanged.
	 */
	public static void applyViewBob(ClientPlayerEntity player, MatrixStack matrixStack, float partialTicks, float walkBobFactor) {
		if (Minecraft.func_71410_x().field_71474_y.field_74336_f) {
            float walkDist = player.field_70140_Q - player.field_70141_P;
            float walkPhase = -(player.field_70140_Q + walkDist * partialTicks);
            float walkAmplitude = MathHelper.func_219799_g(partialTicks, player.field_71107_bF, player.field_71109_bG) * walkBobFactor;
            // Math.abs keeps the vertical offset at or below zero, so the view dips twice per
            // phase cycle while the sideways sway goes once each way.
            matrixStack.func_227861_a_(MathHelper.func_76126_a(walkPhase * (float) Math.PI) * walkAmplitude * 0.5F, -Math.abs(MathHelper.func_76134_b(walkPhase * (float) Math.PI) * walkAmplitude), 0.0D);
            matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(MathHelper.func_76126_a(walkPhase * (float)Math.PI) * walkAmplitude * 3.0F));
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(Math.abs(MathHelper.func_76134_b(walkPhase * (float)Math.PI - 0.2F) * walkAmplitude) * 5.0F));
        }
	}
	
	/**
	 * Dual-wielding players get a separate swing per hand. Otherwise the player's single swing
	 * value is returned for either hand, and 0 (the rest pose) is returned without a local player.
	 */
	public static float getAttackAnim(Hand hand, float partialTicks) {
		PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		if(player != null) {
			if(DualWieldingHandler.canDualWield(player)) {
				return DualWieldingHandler.getAttackAnim(player, hand, partialTicks);
			}
			return player.func_70678_g(partialTicks);
		}
		return 0.0F;
	}
	
	/**
	 * Returns 1 minus the height interpolated by partialTicks, e.g. prev 0.5, current 1.0 and
	 * partialTicks 0.5 give 1 - 0.75 = 0.25. A height of 1 therefore yields 0 and a height of 0
	 * yields 1. If the reflective read fails, both values stay 0 and the result is 1.
	 */
	public static float getHandHeight(Hand hand, float partialTicks) {
		FirstPersonRenderer firstPersonRenderer = Minecraft.func_71410_x().func_175597_ag();
		PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		float prevHandHeight = 0;
		float handHeight = 0;
		if(player != null && DualWieldingHandler.canDualWield(player)) {
			// Any hand other than MAIN_HAND, including null, takes the off-hand values; the same
			// holds in the reflective branch below.
			prevHandHeight = hand == Hand.MAIN_HAND ? ClientDualWieldingHandler.prevMainHandHeight : ClientDualWieldingHandler.prevOffHandHeight;
			handHeight = hand == Hand.MAIN_HAND ? ClientDualWieldingHandler.mainHandHeight : ClientDualWieldingHandler.offHandHeight;
		}else {
			try {
				prevHandHeight = hand == Hand.MAIN_HAND ? PREV_MAIN_HAND_HEIGHT.getFloat(firstPersonRenderer) : PREV_OFF_HAND_HEIGHT.getFloat(firstPersonRenderer);
				handHeight = hand == Hand.MAIN_HAND ? MAIN_HAND_HEIGHT.getFloat(firstPersonRenderer) : OFF_HAND_HEIGHT.getFloat(firstPersonRenderer);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return 1.0F - MathHelper.func_219799_g(partialTicks, prevHandHeight, handHeight);
	}
	
}
