/*
 * Client-side helpers for drawing the player's first-person arms outside the usual hand pass.
 * renderArm draws a bare arm after undoing its model pose. applyDefaultArmPosition and
 * applyViewBob add the matrix transforms that place an arm and sway it with walking and turning,
 * and getHandHeight supplies the hand height used in that placement. Private parts of
 * FirstPersonRenderer are reached by reflection: its item-drawing method through
 * renderArmWithItem, and its four hand-height fields through getHandHeight unless the player can
 * dual wield, when ClientDualWieldingHandler supplies the heights instead.
 */
package com.github.gardelio.lyonheart.client.render;

import com.github.gardelio.lyonheart.client.util.handler.ClientDualWieldingHandler;
import com.github.gardelio.lyonheart.common.util.handler.DualWieldingHandler;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.google.common.base.MoreObjects;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.FirstPersonRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

@OnlyIn(Dist.CLIENT)
public class RenderArmHelper
{
    /**
     * Looked up once when the class loads; the Class array must match the argument order that
     * renderArmWithItem passes to invoke.
     */
    private static final Method RENDER_ARM_WITH_ITEM = ObfuscationReflectionHelper.findMethod(FirstPersonRenderer.class, "func_228405_a_", new Class[] {AbstractClientPlayerEntity.class, float.class, float.class, Hand.class, float.class, ItemStack.class, float.class, MatrixStack.class, IRenderTypeBuffer.class, int.class});
    /**
     * These four fields are read only by getHandHeight, giving the current and previous height of
     * each hand.
     */
    private static final Field MAIN_HAND_HEIGHT = ObfuscationReflectionHelper.findField(FirstPersonRenderer.class, "field_187469_f");
    private static final Field PREV_MAIN_HAND_HEIGHT = ObfuscationReflectionHelper.findField(FirstPersonRenderer.class,"field_187470_g");
    private static final Field OFF_HAND_HEIGHT = ObfuscationReflectionHelper.findField(FirstPersonRenderer.class,"field_187471_h");
    private static final Field PREV_OFF_HAND_HEIGHT = ObfuscationReflectionHelper.findField(FirstPersonRenderer.class,"field_187472_i");
    
    public static void cancelViewBobbing(final MatrixStack matrixStack)
    {
        matrixStack.func_227865_b_();
        matrixStack.func_227860_a_();
    }
    
    
    /**
     * Draws nothing when there is no client player.
     */
    public static void renderArm(final MatrixStack matrixStack, final IRenderTypeBuffer renderTypeBuffer, final Hand hand, final int packedLight)
    {
        final ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player != null)
        {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(player.func_110306_p());
            final PlayerRenderer playerRenderer = (PlayerRenderer)Minecraft.func_71410_x().func_175598_ae().<AbstractClientPlayerEntity>func_78713_a(player);
            // isRightHand picks the arm part of the model here and the renderer call below, so the
            // part posed and the part drawn always match.
            final boolean isRightHand = EntityHelper.isRightHand(hand, player);
            final ModelRenderer arm = isRightHand ? ((PlayerModel<?>)playerRenderer.func_217764_d()).field_178723_h : ((PlayerModel<?>)playerRenderer.func_217764_d()).field_178724_i;
            
            matrixStack.func_227860_a_();
            ((PlayerModel<AbstractClientPlayerEntity>)playerRenderer.func_217764_d()).func_225597_a_(player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F); //This needs to be called to properly set the default rotations of the model
            
            //Cancel out the default arm rotation to set it manually
            arm.field_78795_f = 0.0F;
            // Moves by the arm's negated position fields divided by 16 and rotates by its negated
            // angles, undoing the model's own offset and pose. The first angle was zeroed just
            // above, so that quaternion component is always 0.
            matrixStack.func_227861_a_(-arm.field_78800_c / 16.0F, -arm.field_78797_d / 16.0F, -arm.field_78798_e / 16.0F);
            matrixStack.func_227863_a_(new Quaternion(-arm.field_78795_f, -arm.field_78796_g, -arm.field_78808_h, false));
            
            if (isRightHand)
            {
                playerRenderer.func_229144_a_(matrixStack, renderTypeBuffer, packedLight, player);
            }
            else
            {
                playerRenderer.func_229146_b_(matrixStack, renderTypeBuffer, packedLight, player);
            }
            matrixStack.func_227865_b_();
        }
    }
    
    /**
     * Forwards every argument unchanged to the renderer's reflected method on the game's
     * FirstPersonRenderer instance. An access failure or an exception thrown inside it is printed
     * and swallowed, so callers see no error.
     */
    public static void renderArmWithItem(final ClientPlayerEntity player, final float partialTick, final float pitch, final Hand hand, float swingProgress, final ItemStack stackInHand, final float handHeight, final MatrixStack matrixStack, final IRenderTypeBuffer renderTypeBuffer, final int combinedLight)
    {
        try
        {
            RENDER_ARM_WITH_ITEM.invoke(Minecraft.func_71410_x().func_175597_ag(), player, partialTick, pitch, hand, swingProgress, stackInHand, handHeight, matrixStack, renderTypeBuffer, combinedLight);
        }
        catch (IllegalAccessException | InvocationTargetException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Does nothing without a client player. Otherwise it appends to matrixStack, in order, the
     * hand placement, the swing motion and a fixed rest pose, so it must run before the arm is
     * drawn.
     */
    public static void applyDefaultArmPosition(final MatrixStack matrixStack, final Hand hand, final float partialTick)
    {
        final ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player != null)
        {
            // The player's swinging-hand field can be null, in which case the main hand counts as
            // swinging. Only that hand gets a nonzero attackAnim, so the other arm stays still
            // during a swing.
            final Hand swingingArm = MoreObjects.firstNonNull(player.field_184622_au, Hand.MAIN_HAND);
            final HandSide handSide = EntityHelper.getHandSide(hand, player);
            final float attackAnim = hand == swingingArm ? player.func_70678_g(partialTick) : 0.0F;
            final float handHeight = getHandHeight(hand, partialTick);
            // Anything but LEFT counts as the right side; sideSign mirrors the side-dependent
            // offsets and rotations below for the left arm.
            final boolean isRightSide = handSide != HandSide.LEFT;
            final float sideSign = isRightSide ? 1.0F : -1.0F;
            
            final float swingRoot = MathHelper.func_76129_c(attackAnim);
            final float swingSideOffset = -0.3F * MathHelper.func_76126_a(swingRoot * ((float)Math.PI));
            final float swingVerticalOffset = 0.4F * MathHelper.func_76126_a(swingRoot * ((float)Math.PI * 2F));
            final float swingForwardOffset = -0.4F * MathHelper.func_76126_a(attackAnim * (float)Math.PI);
            
            // With all swing offsets at 0, the right arm sits at x 0.64000005 and z -0.71999997,
            // with y at -0.6 − 0.6 × handHeight. handHeight 0 gives y -0.6 and handHeight 1 gives
            // -1.2, and the left arm gets x -0.64000005.
            matrixStack.func_227861_a_(sideSign * (swingSideOffset + 0.64000005F), swingVerticalOffset + -0.6F + handHeight * -0.6F, swingForwardOffset + -0.71999997F);
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(sideSign * 45.0F));
            
            final float swingRollAngle = MathHelper.func_76126_a(attackAnim * attackAnim * (float)Math.PI);
            final float swingYawAngle = MathHelper.func_76126_a(swingRoot * (float)Math.PI);
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(sideSign * swingYawAngle * 70.0F));
            matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(sideSign * swingRollAngle * -20.0F));
            
            // The fixed rest-pose steps come after the swing terms, so they are applied in the
            // swung frame. For the left hand, every x offset and every rotation except the 200.0F
            // one is mirrored.
            matrixStack.func_227861_a_(sideSign * -1.0F, 3.6F, 3.5D);
            matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(sideSign * 120.0F));
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(200.0F));
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(sideSign * -135.0F));
            matrixStack.func_227861_a_(sideSign * 5.6F, 0, 0);
        }
    }
    
    /**
     * The walking sway runs only when the game setting field_74336_f is true, while the turning
     * sway below always runs. walkBobFactor 0 makes walkAmplitude 0, and with it every walking
     * translation and rotation.
     */
    public static void applyViewBob(final ClientPlayerEntity player, final MatrixStack matrixStack, final float partialTick, final float walkBobFactor, final float turnBobFactor)
    {
        if (Minecraft.func_71410_x().field_71474_y.field_74336_f)
        {
            final float limbSwingDelta = player.field_70140_Q - player.field_70141_P;
            // walkPhase pushes field_70140_Q forward by its last change. With field_70140_Q 2,
            // field_70141_P 1.5 and partialTick 0.5, it is -(2 + 0.5 × 0.5) = -2.25.
            final float walkPhase = -(player.field_70140_Q + limbSwingDelta * partialTick);
            final float walkAmplitude = MathHelper.func_219799_g(partialTick, player.field_71107_bF, player.field_71109_bG) * walkBobFactor;
            matrixStack.func_227861_a_(MathHelper.func_76126_a(walkPhase * (float)Math.PI) * walkAmplitude * 0.5F, -Math.abs(MathHelper.func_76134_b(walkPhase * (float)Math.PI) * walkAmplitude), 0.0D);
            matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(MathHelper.func_76126_a(walkPhase * (float)Math.PI) * walkAmplitude * 3.0F));
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(Math.abs(MathHelper.func_76134_b(walkPhase * (float)Math.PI - 0.2F) * walkAmplitude) * 5.0F));
        }
        final float turnPitchLerp = MathHelper.func_219799_g(partialTick, player.field_71164_i, player.field_71155_g) * turnBobFactor;
        final float turnYawLerp = MathHelper.func_219799_g(partialTick, player.field_71163_h, player.field_71154_f) * turnBobFactor;
        // The pitch rotation is 0.1 × (func_195050_f(partialTick) − turnPitchLerp), and the yaw
        // rotation uses func_195046_g and turnYawLerp the same way. turnBobFactor 0 makes both
        // lerp terms 0, so the full values times 0.1 are applied.
        matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_((player.func_195050_f(partialTick) - turnPitchLerp) * 0.1F));
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_((player.func_195046_g(partialTick) - turnYawLerp) * 0.1F));
    }
    
    /**
     * A player who can dual wield reads both heights from ClientDualWieldingHandler; everyone else
     * reads the renderer's reflected fields. Any hand other than MAIN_HAND uses the off-hand
     * values. An access failure is printed and leaves any unread value at 0.0F. The result is 1
     * minus func_219799_g of partialTick and the previous and current heights.
     */
    public static float getHandHeight(final Hand hand, final float partialTick)
    {
        final FirstPersonRenderer firstPersonRenderer = Minecraft.func_71410_x().func_175597_ag();
        final PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        float prevHandHeight = 0.0F;
        float handHeight = 0.0F;
        if (player != null && DualWieldingHandler.canDualWield(player))
        {
            prevHandHeight = hand == Hand.MAIN_HAND ? ClientDualWieldingHandler.prevMainHandHeight : ClientDualWieldingHandler.prevOffHandHeight;
            handHeight = hand == Hand.MAIN_HAND ? ClientDualWieldingHandler.mainHandHeight : ClientDualWieldingHandler.offHandHeight;
        }
        else
        {
            try
            {
                prevHandHeight = hand == Hand.MAIN_HAND ? PREV_MAIN_HAND_HEIGHT.getFloat(firstPersonRenderer) : PREV_OFF_HAND_HEIGHT.getFloat(firstPersonRenderer);
                handHeight = hand == Hand.MAIN_HAND ? MAIN_HAND_HEIGHT.getFloat(firstPersonRenderer) : OFF_HAND_HEIGHT.getFloat(firstPersonRenderer);
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
        }
        return 1.0F - MathHelper.func_219799_g(partialTick, prevHandHeight, handHeight);
    }
}
