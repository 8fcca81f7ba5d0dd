// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraftforge.eventbus.api.Event;

/** Events about the camera's view while a frame is drawn. */
public class EntityViewRenderEvent extends Event {
    private final GameRenderer renderer;
    private final ActiveRenderInfo info;
    private final double renderPartialTicks;

    public EntityViewRenderEvent(GameRenderer renderer, ActiveRenderInfo info, double renderPartialTicks) {
        this.renderer = renderer;
        this.info = info;
        this.renderPartialTicks = renderPartialTicks;
    }

    public GameRenderer getRenderer() {
        return this.renderer;
    }

    public ActiveRenderInfo getInfo() {
        return this.info;
    }

    public double getRenderPartialTicks() {
        return this.renderPartialTicks;
    }

    /** Lets listeners change the field of view. */
    public static class FOVModifier extends EntityViewRenderEvent {
        private double fov;

        public FOVModifier(GameRenderer renderer, ActiveRenderInfo info, double renderPartialTicks, double fov) {
            super(renderer, info, renderPartialTicks);
            this.fov = fov;
        }

        public double getFOV() {
            return this.fov;
        }

        public void setFOV(double fov) {
            this.fov = fov;
        }
    }
}
