// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraftforge.eventbus.api.Event;

/** Posted after the world was drawn, before the hand and the overlay. */
public class RenderWorldLastEvent extends Event {
    /**
     * Kept without a getter here; Forge's event offers it through getContext.
     */
    private final WorldRenderer context;
    private final MatrixStack matrixStack;
    private final float partialTicks;

    public RenderWorldLastEvent(WorldRenderer context, MatrixStack matrixStack, float partialTicks) {
        this.context = context;
        this.matrixStack = matrixStack;
        this.partialTicks = partialTicks;
    }

    public MatrixStack getMatrixStack() {
        return this.matrixStack;
    }

    public float getPartialTicks() {
        return this.partialTicks;
    }
}
