// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.MainWindow;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Posted for each part of the in-game overlay as it is drawn; cancel to skip that part. */
@Cancelable
public class RenderGameOverlayEvent extends Event {
    private final MatrixStack matrixStack;
    private final float partialTicks;
    private final MainWindow window;
    private final ElementType type;

    public RenderGameOverlayEvent(MatrixStack matrixStack, float partialTicks, MainWindow window, ElementType type) {
        this.matrixStack = matrixStack;
        this.partialTicks = partialTicks;
        this.window = window;
        this.type = type;
    }

    public MatrixStack getMatrixStack() {
        return this.matrixStack;
    }

    public float getPartialTicks() {
        return this.partialTicks;
    }

    public MainWindow getWindow() {
        return this.window;
    }

    public ElementType getType() {
        return this.type;
    }

    /** The overlay parts. */
    public enum ElementType {
        /**
         * Only three parts here; Forge's enum lists many more, such as HEALTH and FOOD.
         */
        ALL,
        CROSSHAIRS,
        HOTBAR
    }
}
