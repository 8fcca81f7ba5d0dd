/*
 * Replaces first-person hand rendering for items implementing IRenderWithArm. It draws the
 * player's arm through a FirstPersonRenderer method found by reflection, then draws the held item
 * in the FIXED transform at a set position against that arm. Finally it cancels the event so the
 * normal hand rendering does not run; other items are left untouched.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.common.util.interfaces.IRenderWithArm;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.FirstPersonRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

@OnlyIn(Dist.CLIENT)
public class HandRenderHandler
{

	@SubscribeEvent
	public static void onHandRender(RenderHandEvent event) {
		MatrixStack matrixStack = event.getMatrixStack();

		ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;

		if (player == null) return;

		// The off hand is drawn on the side opposite the player's main arm.
		HandSide handside = event.getHand() == Hand.MAIN_HAND ? player.func_184591_cq() : player.func_184591_cq().func_188468_a();

		if (event.getItemStack().func_77973_b() instanceof IRenderWithArm) {

			// This push is matched by the pop after the try block, so the stack stays balanced
			// even when the reflective call throws.
			matrixStack.func_227860_a_();

			try {
				RENDER_ARM.invoke(Minecraft.func_71410_x().func_175597_ag(), matrixStack, event.getBuffers(), event.getLight(), event.getEquipProgress(), event.getSwingProgress(), handside);

				// The two translations add up to a single shift of (-0.275, 0.3, -0.32).
				matrixStack.func_227861_a_(-0.525D, 0.3D, 0.31D);
				matrixStack.func_227861_a_(0.25D, 0.0D, -0.63D);

				// The inner push keeps the two rotations from affecting anything after the item is
				// drawn.
				matrixStack.func_227860_a_();
				// The true flag makes these angles degrees.
				matrixStack.func_227863_a_(new Quaternion(90.0F, 6.0F, 0.0F, true));
				matrixStack.func_227863_a_(new Quaternion(0.0F, 0.0F, 180.0F, true));
				Minecraft.func_71410_x().func_175597_ag().func_228397_a_(player, event.getItemStack(), ItemCameraTransforms.TransformType.FIXED, false, matrixStack, event.getBuffers(), event.getLight());
				matrixStack.func_227865_b_();

			} catch (Exception e) {
				e.printStackTrace();
			}

			matrixStack.func_227865_b_();
			event.setCanceled(true);

		}
	}

	/**
	 * Resolved once when the class loads, before any event can reach onHandRender.
	 */
	private static final Method RENDER_ARM = ObfuscationReflectionHelper.findMethod(FirstPersonRenderer.class, "func_228401_a_", MatrixStack.class, IRenderTypeBuffer.class, int.class, float.class, float.class, HandSide.class);
}
