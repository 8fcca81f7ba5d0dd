/*
 * Replaces the default first-person drawing of a held item whose item implements IRenderWithArm.
 * It draws the player's arm through the reflected private arm method, then moves the matrix from
 * the arm's pivot into the hand and renders the item there. The event is cancelled afterwards so
 * the default hand rendering does not also draw it. All of the transform work happens inside its
 * own matrix stack entry, so it is undone before the handler returns.
 */
package com.github.gardelio.lyonheart.client.render;

import com.github.gardelio.lyonheart.common.util.interfaces.IRenderWithArm;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.FirstPersonRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

@OnlyIn(Dist.CLIENT)
public class HandRenderHandler {
	
	@SubscribeEvent
	public static void onHandRender(RenderHandEvent event){
		ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		if(player != null && event.getItemStack().func_77973_b() instanceof IRenderWithArm){
			MatrixStack matrixStack = event.getMatrixStack();
			// The main hand uses the player's primary side and the off hand uses the opposite
			// side, so a right-handed player's off hand is drawn as the left arm.
			boolean isRightHand = (event.getHand() == Hand.MAIN_HAND ? player.func_184591_cq() : player.func_184591_cq().func_188468_a()) == HandSide.RIGHT;
			PlayerRenderer playerRenderer = (PlayerRenderer) Minecraft.func_71410_x().func_175598_ae().func_78713_a(player);
			// This arm part is not drawn here; it is only read for its pivot point and rotation
			// angles when the item is positioned below.
			ModelRenderer arm = isRightHand ? playerRenderer.func_217764_d().field_178723_h : playerRenderer.func_217764_d().field_178724_i; 
			// This outer entry is removed after the try block.
			matrixStack.func_227860_a_();
			try{
			matrixStack.func_227860_a_();
			RENDER_ARM.invoke(Minecraft.func_71410_x().func_175597_ag(), matrixStack, event.getBuffers(), event.getLight(), event.getEquipProgress(), event.getSwingProgress(), isRightHand ? HandSide.RIGHT : HandSide.LEFT);
			// Move from the arm's pivot into the hand to place the held item
			matrixStack.func_227861_a_(arm.field_78800_c/16F, arm.field_78797_d/16F, arm.field_78798_e/16F);
			// Model part angles are in radians, hence the false flag, while the fixed rotations on
			// the next lines pass degrees.
			matrixStack.func_227863_a_(new Quaternion(arm.field_78795_f, arm.field_78796_g, arm.field_78808_h, false));
			matrixStack.func_227863_a_(new Quaternion(0, 0, 90, true));
			matrixStack.func_227863_a_(new Quaternion(-90, -90, 0, true));
			// As a worked example, the right hand shifts 9/16 = 0.5625 along x and the left hand
			// 7/16 = 0.4375; y is 8/16 = 0.5 for both, and z is -0.125.
			matrixStack.func_227861_a_((isRightHand ? 9F : 7F)/16, (isRightHand ? 8F : 8F)/16, -0.125);
			// The boolean argument is true only for the left hand, so the left-hand item is drawn
			// mirrored.
			Minecraft.func_71410_x().func_175597_ag().func_228397_a_(player, event.getItemStack(), isRightHand ? ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND : ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND, !isRightHand, matrixStack, event.getBuffers(), event.getLight());
			matrixStack.func_227865_b_();
			}catch (Exception e){ e.printStackTrace(); }
			matrixStack.func_227865_b_();
			// Cancelling keeps the default hand renderer from drawing this hand a second time.
			event.setCanceled(true);
		}
	}
	
	// Private arm rendering method of FirstPersonRenderer, looked up by its SRG name
	private static final Method RENDER_ARM = ObfuscationReflectionHelper.findMethod(FirstPersonRenderer.class, "func_228401_a_", MatrixStack.class, IRenderTypeBuffer.class, int.class, float.class, float.class, HandSide.class);
}
