// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.ForgeHooksClient;

/**
 * The first-person hands: the items shown in them and how far each hand is raised (equip
 * progress, 0 lowered to 1 raised), moved toward the held items each tick by func_78441_a.
 */
public class FirstPersonRenderer {
    private final Minecraft field_78455_a;
    private ItemStack field_187467_d = ItemStack.field_190927_a;
    private ItemStack field_187468_e = ItemStack.field_190927_a;
    private float field_187469_f;
    private float field_187470_g;
    private float field_187471_h;
    private float field_187472_i;

    public FirstPersonRenderer(Minecraft minecraft) {
        this.field_78455_a = minecraft;
    }

    /** Draws an item held by an entity (the item renderer draws nothing without a window). */
    public void func_228397_a_(LivingEntity entity, ItemStack stack, ItemCameraTransforms.TransformType transformType, boolean leftHand, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight) {
        if (!stack.func_190926_b()) {
            this.field_78455_a.func_175599_af().func_229110_a_(stack, transformType, combinedLight, 0xA0000, matrixStack, buffer);
        }
    }

    /** Draws one first-person hand with its item. */
    private void func_228405_a_(AbstractClientPlayerEntity player, float partialTicks, float pitch, Hand hand, float swingProgress, ItemStack stack, float equippedProgress, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight) {
        boolean mainHand = hand == Hand.MAIN_HAND;
        HandSide side = mainHand ? player.func_184591_cq() : player.func_184591_cq().func_188468_a();
        matrixStack.func_227860_a_();
        // No hand movement here; the game shifts the hand by equip and swing progress and skips
        // the arm when invisible.
        if (stack.func_190926_b()) {
            if (mainHand) {
                this.func_228401_a_(matrixStack, buffer, combinedLight, equippedProgress, swingProgress, side);
            }
        } else {
            boolean right = side == HandSide.RIGHT;
            this.func_228397_a_(player, stack, right ? ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND : ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND, !right, matrixStack, buffer, combinedLight);
        }
        matrixStack.func_227865_b_();
    }

    /** Draws the bare arm (nothing without a window). */
    private void func_228401_a_(MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, float equippedProgress, float swingProgress, HandSide side) {
    }

    /** Moves each hand's equip progress toward raised (same item) or lowered (changed item). */
    public void func_78441_a() {
        this.field_187470_g = this.field_187469_f;
        this.field_187472_i = this.field_187471_h;
        ClientPlayerEntity player = this.field_78455_a.field_71439_g;
        if (player == null) {
            return;
        }
        ItemStack mainStack = player.func_184614_ca();
        ItemStack offStack = player.func_184592_cb();
        if (ItemStack.func_77989_b(this.field_187467_d, mainStack)) {
            this.field_187467_d = mainStack;
        }
        if (ItemStack.func_77989_b(this.field_187468_e, offStack)) {
            this.field_187468_e = offStack;
        }
        boolean reequipMain = ForgeHooksClient.shouldCauseReequipAnimation(this.field_187467_d, mainStack, player.field_71071_by.field_70461_c);
        boolean reequipOff = ForgeHooksClient.shouldCauseReequipAnimation(this.field_187468_e, offStack, -1);
        if (!reequipMain && this.field_187467_d != mainStack) {
            this.field_187467_d = mainStack;
        }
        if (!reequipOff && this.field_187468_e != offStack) {
            this.field_187468_e = offStack;
        }
        // Main hand aims for 1 here; the game aims for the cubed attack cooldown, and lowers both
        // hands while rowing.
        this.field_187469_f += MathHelper.func_76131_a((reequipMain ? 0.0F : 1.0F) - this.field_187469_f, -0.4F, 0.4F);
        this.field_187471_h += MathHelper.func_76131_a((reequipOff ? 0.0F : 1.0F) - this.field_187471_h, -0.4F, 0.4F);
        if (this.field_187469_f < 0.1F) {
            this.field_187467_d = mainStack;
        }
        if (this.field_187471_h < 0.1F) {
            this.field_187468_e = offStack;
        }
    }
}
