package com.github.gardelio.lyonheart.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted on the Forge event bus by the player mixins while a player is set up for rendering, so
 * mods can pose the player model and change its body rotation.
 */
public class PlayerAnimationEvent extends Event
{
    /**
     * Stored as PlayerEntity so that AnimateModel can carry any player. Rotate narrows the type
     * again in its getters.
     */
    private final PlayerEntity player;
    private final PlayerModel<?> playerModel;
    private final float partialTick;

    public PlayerAnimationEvent(PlayerEntity player, PlayerModel<?> playerModel, float partialTick)
    {
        this.player = player;
        this.playerModel = playerModel;
        this.partialTick = partialTick;
    }

    public PlayerEntity getPlayer()
    {
        return this.player;
    }

    public PlayerModel<?> getPlayerModel()
    {
        return this.playerModel;
    }

    public float getPartialTick()
    {
        return this.partialTick;
    }

    /**
     * Posted after vanilla has set up the model's pose. Parts changed here are copied to the wear
     * layers afterwards, so the overlays follow.
     */
    public static class AnimateModel extends PlayerAnimationEvent
    {
        public AnimateModel(PlayerEntity player, PlayerModel<?> playerModel, float partialTick)
        {
            super(player, playerModel, partialTick);
        }
    }

    /**
     * Posted around the rotations the player renderer applies to the matrix stack before the model
     * is drawn.
     */
    public static class Rotate extends PlayerAnimationEvent
    {
        /**
         * This is the renderer's own stack, so transforms that listeners apply to it also act on
         * the model drawn afterwards.
         */
        private final MatrixStack matrixStack;

        public Rotate(MatrixStack matrixStack, AbstractClientPlayerEntity player, PlayerModel<AbstractClientPlayerEntity> playerModel, float partialTick)
        {
            super(player, playerModel, partialTick);
            this.matrixStack = matrixStack;
        }

        public MatrixStack getMatrixStack()
        {
            return this.matrixStack;
        }

        /**
         * The cast can't fail, because Rotate's constructor only accepts an
         * AbstractClientPlayerEntity and the field is final.
         */
        @Override
        public AbstractClientPlayerEntity getPlayer()
        {
            return (AbstractClientPlayerEntity) super.getPlayer();
        }

        /**
         * Unchecked only because of erasure. The constructor only accepts a
         * PlayerModel<AbstractClientPlayerEntity>, so the cast holds.
         */
        @Override
        @SuppressWarnings("unchecked")
        public PlayerModel<AbstractClientPlayerEntity> getPlayerModel()
        {
            return (PlayerModel<AbstractClientPlayerEntity>) super.getPlayerModel();
        }

        /**
         * Posted before the vanilla rotations. Cancelling it skips them, and the listener then
         * applies its own transforms to the matrix stack.
         */
        @Cancelable
        public static class Pre extends Rotate
        {
            public Pre(MatrixStack matrixStack, AbstractClientPlayerEntity player, PlayerModel<AbstractClientPlayerEntity> playerModel, float partialTick)
            {
                super(matrixStack, player, playerModel, partialTick);
            }
        }

        /**
         * Posted after the rotations.
         */
        public static class Post extends Rotate
        {
            public Post(MatrixStack matrixStack, AbstractClientPlayerEntity player, PlayerModel<AbstractClientPlayerEntity> playerModel, float partialTick)
            {
                super(matrixStack, player, playerModel, partialTick);
            }
        }
    }
}
