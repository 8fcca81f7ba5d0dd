// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.tileentity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.tileentity.TileEntity;

/** Draws one kind of tile entity. */
public abstract class TileEntityRenderer<T extends TileEntity> {
    protected final TileEntityRendererDispatcher field_228858_b_;

    public TileEntityRenderer(TileEntityRendererDispatcher rendererDispatcher) {
        this.field_228858_b_ = rendererDispatcher;
    }

    public abstract void func_225616_a_(T tileEntity, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay);

    /** Whether it is drawn even when its block is out of view. */
    public boolean func_188185_a(T tileEntity) {
        return false;
    }
}
