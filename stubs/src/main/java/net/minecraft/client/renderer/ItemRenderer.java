// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** Draws items (nothing without a window); item models are the empty baked model. */
public class ItemRenderer {

    /** Draws the stack as shown in the given place. */
    public void func_229110_a_(ItemStack stack, ItemCameraTransforms.TransformType transformType, int combinedLight, int combinedOverlay, MatrixStack matrixStack, IRenderTypeBuffer buffer) {
    }

    /** Draws the stack in a GUI at the position. */
    public void func_180450_b(ItemStack stack, int x, int y) {
    }

    /** The stack's model, with its overrides applied. */
    public IBakedModel func_184393_a(ItemStack stack, World world, LivingEntity entity) {
        // Always the empty model; the game looks up the item's model.
        return BlockRendererDispatcher.EMPTY_MODEL;
    }
}
