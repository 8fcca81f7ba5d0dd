// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.entity.player;

import java.util.UUID;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;

/** A player as the client knows it, with its skin model ("default" or "slim"). */
public abstract class AbstractClientPlayerEntity extends PlayerEntity {
    private static final ResourceLocation DEFAULT_SKIN = new ResourceLocation("textures/entity/steve.png");
    private static final ResourceLocation SLIM_SKIN = new ResourceLocation("textures/entity/alex.png");

    private String skinType = "default";

    public AbstractClientPlayerEntity(ClientWorld world, UUID uuid, String name) {
        super(world, uuid, name);
    }

    /** The skin model: "default" (wide arms) or "slim". */
    public String func_175154_l() {
        return this.skinType;
    }

    /** Sets the skin model, as the server's player info does. */
    public void setSkinType(String skinType) {
        this.skinType = skinType;
    }

    /** The skin texture: the default one for the skin model. */
    public ResourceLocation func_110306_p() {
        // Unlike the game, this never gives a downloaded skin, only the model's default texture.
        return "slim".equals(this.skinType) ? SLIM_SKIN : DEFAULT_SKIN;
    }
}
