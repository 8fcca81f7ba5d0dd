// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.entity.Entity;

/** The entity renderers: the two player renderers, by skin model. */
public class EntityRendererManager {
    private final Map<String, PlayerRenderer> skinMap = new HashMap<>();

    public EntityRendererManager() {
        this.skinMap.put("default", new PlayerRenderer(this, false));
        this.skinMap.put("slim", new PlayerRenderer(this, true));
    }

    /** The renderer for the entity: the skin's player renderer for client players; no others are registered. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> func_78713_a(T entity) {
        if (entity instanceof AbstractClientPlayerEntity) {
            PlayerRenderer renderer = this.skinMap.get(((AbstractClientPlayerEntity) entity).func_175154_l());
            return (EntityRenderer<? super T>) (renderer != null ? renderer : this.skinMap.get("default"));
        }
        // The game returns the renderer registered for the entity's type.
        return null;
    }
}
