/*
 * Holds one frame's worth of overrides for how a player's held items are drawn in third person,
 * and draws both arms' items with them applied. Callers set translations, rotations or replacement
 * stacks through the override methods before the player renders. render reads those values, draws
 * the right-side and then the left-side item, and resets every override.
 * shouldOverrideHeldItemLayer reports whether any override method has run since the last render.
 * Because all state is static, a pending override applies to whichever player render draws next.
 */
package com.github.gardelio.lyonheart.client.render;

import com.github.gardelio.lyonheart.common.util.other.Tuple;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;

@ParametersAreNonnullByDefault
public class HeldItemOverrideHandler
{
    /**
     * Indexed by arm side, not by hand: the left arm reads .a and the right arm reads .b. Each
     * render resets both to the zero vector.
     */
    protected static Tuple<Vector3d, Vector3d> translationOverrides = new Tuple<>(Vector3d.field_186680_a, Vector3d.field_186680_a);
    protected static Tuple<Vector3d, Vector3d> rotationOverrides = new Tuple<>(Vector3d.field_186680_a, Vector3d.field_186680_a);
    /**
     * Null means the stack the player really holds is drawn; a non-null empty stack hides that
     * hand's item instead.
     */
    protected static ItemStack mainHandItemStackOverride = null;
    protected static ItemStack offHandItemStackOverride = null;
    /**
     * Each override method sets this, and only render clears it.
     */
    protected static boolean overrideHeldItemLayer = false;

    public static void render(PlayerModel<?> playerModel, MatrixStack matrixStack, IRenderTypeBuffer bufferSource, int packedLight, PlayerEntity player)
    {
        boolean isRightHanded = player.func_184591_cq() == HandSide.RIGHT;
        ItemStack stackInMainHand = mainHandItemStackOverride != null ? mainHandItemStackOverride : player.func_184614_ca();
        ItemStack stackInOffHand = offHandItemStackOverride != null ? offHandItemStackOverride : player.func_184592_cb();

        // Main and off hand map onto sides through the main arm, so for a left-handed player the
        // main-hand stack is drawn on the left.
        ItemStack leftStack = isRightHanded ? stackInOffHand : stackInMainHand;
        ItemStack rightStack = isRightHanded ? stackInMainHand : stackInOffHand;

        // When both sides are empty nothing is pushed or drawn, but the overrides below are still
        // cleared.
        if(!leftStack.func_190926_b() || !rightStack.func_190926_b())
        {
            matrixStack.func_227860_a_();
            // For models with this flag, the items are lowered by 0.75 and drawn at half size; the
            // pop after both arms undoes this.
            if (playerModel.field_217114_e)
            {
                matrixStack.func_227861_a_(0.0D, 0.75D, 0.0D);
                matrixStack.func_227862_a_(0.5F, 0.5F, 0.5F);
            }

            // Each arm call pushes and pops its own matrix, so one arm's transforms don't carry
            // over into the other.
            renderArmWithItem(playerModel, player, rightStack, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, HandSide.RIGHT, matrixStack, bufferSource, packedLight);
            renderArmWithItem(playerModel, player, leftStack, ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, HandSide.LEFT, matrixStack, bufferSource, packedLight);
            matrixStack.func_227865_b_();
        }

        // Overrides only last for a single render pass
        translationOverrides.a = Vector3d.field_186680_a;
        translationOverrides.b = Vector3d.field_186680_a;
        rotationOverrides.a = Vector3d.field_186680_a;
        rotationOverrides.b = Vector3d.field_186680_a;
        mainHandItemStackOverride = null;
        offHandItemStackOverride = null;
        overrideHeldItemLayer = false;
    }

    private static void renderArmWithItem(PlayerModel<?> playerModel, LivingEntity player, ItemStack stack, ItemCameraTransforms.TransformType transformType, HandSide handSide, MatrixStack matrixStack, IRenderTypeBuffer bufferSource, int packedLight)
    {
        if (!stack.func_190926_b())
        {
            matrixStack.func_227860_a_();
            playerModel.func_225599_a_(handSide, matrixStack);
            // Base placement at the hand is a -90 degree turn and a 180 degree turn, then an
            // offset mirrored by side: -1/16 sideways on the left and +1/16 on the right.
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
            boolean isLeft = handSide == HandSide.LEFT;
            matrixStack.func_227861_a_((isLeft ? -1 : 1) / 16.0F, 0.125D, -0.625D);

            Vector3d translationOverride = isLeft ? translationOverrides.a : translationOverrides.b;
            Vector3d rotationOverride = isLeft ? rotationOverrides.a : rotationOverrides.b;

            // Overrides are applied after the base placement, so they move and turn the item
            // relative to the hand rather than the body.
            if(translationOverride != null)
                matrixStack.func_227861_a_(translationOverride.field_72450_a, translationOverride.field_72448_b, translationOverride.field_72449_c);
            if(rotationOverride != null)
            {
                // Rotations are applied in z, y, x order, each in degrees; for combined angles a
                // different order gives a different pose.
                matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_((float) rotationOverride.field_72449_c));
                matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_((float) rotationOverride.field_72448_b));
                matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_((float) rotationOverride.field_72450_a));
            }

            Minecraft.func_71410_x().func_175597_ag().func_228397_a_(player, stack, transformType, isLeft, matrixStack, bufferSource, packedLight);
            matrixStack.func_227865_b_();
        }
    }

    /**
     * LEFT writes the left-arm slot and any other side writes the right-arm slot, replacing any
     * earlier value set in the same pass.
     */
    public static void overrideTranslation(HandSide handSide, double x, double y, double z)
    {
        if(handSide == HandSide.LEFT)
            translationOverrides.a = new Vector3d(x, y, z);
        else
            translationOverrides.b = new Vector3d(x, y, z);

        overrideHeldItemLayer = true;
    }

    public static void overrideRotation(HandSide handSide, double xRot, double yRot, double zRot)
    {
        if(handSide == HandSide.LEFT)
            rotationOverrides.a = new Vector3d(xRot, yRot, zRot);
        else
            rotationOverrides.b = new Vector3d(xRot, yRot, zRot);

        overrideHeldItemLayer = true;
    }

    /**
     * Keyed by hand rather than arm side, unlike the transform overrides; render maps the hand to
     * a side through the player's main arm.
     */
    public static void overrideHeldStack(Hand hand, ItemStack stackOverride)
    {
        if(hand == Hand.MAIN_HAND)
            mainHandItemStackOverride = stackOverride;
        else
            offHandItemStackOverride = stackOverride;

        overrideHeldItemLayer = true;
    }

    /**
     * Lets a caller choose this renderer over the default held-item drawing only for frames where
     * something was overridden.
     */
    public static boolean shouldOverrideHeldItemLayer()
    {
        return overrideHeldItemLayer;
    }
}
