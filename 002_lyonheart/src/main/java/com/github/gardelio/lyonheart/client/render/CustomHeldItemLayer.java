package com.github.gardelio.lyonheart.client.render;

import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.client.renderer.entity.layers.HeldItemLayer;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.entity.player.PlayerEntity;

/**
 * Held-item layer used by RenderPlayerHelper in place of the renderer's own HeldItemLayer. One
 * instance serves every player renderer, so it is built without a renderer and is given the
 * renderer on each call; the items follow the arms of that renderer's model as posed by the setup
 * call.
 */
@ParametersAreNonnullByDefault
public class CustomHeldItemLayer extends HeldItemLayer<AbstractClientPlayerEntity, PlayerModel<AbstractClientPlayerEntity>> {

    public CustomHeldItemLayer() {
        // No renderer is bound; render takes it as an argument instead.
        super(null);
    }

    /**
     * Draws both held items at the hands of the renderer's model. The drawing goes through
     * HeldItemOverrideHandler, so overrides set for this frame apply here too; without overrides
     * the items sit where the vanilla layer puts them.
     */
    public <T extends PlayerEntity> void render(PlayerRenderer renderer, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, T player) {
        // The model is read on every call instead of being stored, so one layer can serve each
        // renderer it is given.
        PlayerModel<AbstractClientPlayerEntity> playerModel = renderer.func_217764_d();
        // The arms must already be posed for this player, because the items are placed from their
        // current state.
        HeldItemOverrideHandler.render(playerModel, matrixStack, buffer, packedLight, player);
    }

}
