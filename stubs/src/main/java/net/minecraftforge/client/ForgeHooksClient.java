// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;

/** Forge's client hooks. */
public class ForgeHooksClient {
    private static int slotMainHand;

    /** Applies the model's transform for the place it is shown in; returns the model to draw. */
    public static IBakedModel handleCameraTransforms(MatrixStack matrixStack, IBakedModel model, ItemCameraTransforms.TransformType cameraTransformType, boolean leftHandHackery) {
        // leftHandHackery is ignored here; Forge mirrors the transform for the left hand.
        return model.handlePerspective(cameraTransformType, matrixStack);
    }

    /**
     * Whether the hand should lower and raise again: when exactly one stack is empty, when the
     * selected hotbar slot changed (slot -1: the off hand, never "changed"), or when the stacks
     * differ.
     */
    public static boolean shouldCauseReequipAnimation(ItemStack from, ItemStack to, int slot) {
        boolean fromEmpty = from.func_190926_b();
        boolean toEmpty = to.func_190926_b();
        if (fromEmpty && toEmpty) {
            return false;
        }
        if (fromEmpty || toEmpty) {
            return true;
        }
        boolean slotChanged = false;
        if (slot != -1) {
            slotChanged = slot != slotMainHand;
            slotMainHand = slot;
        }
        return slotChanged || !ItemStack.func_77989_b(from, to);
    }
}
