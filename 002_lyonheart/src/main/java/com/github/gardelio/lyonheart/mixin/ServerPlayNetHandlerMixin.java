/*
 * Intercepts each packet sent through the server's play handler. Only velocity packets are
 * examined: the entity id is read by reflection and resolved through the handler's player. If that
 * entity implements IFastEntity, the vanilla packet is dropped and an EntityVelocityMessage is
 * sent on the mod's channel instead. All other packets pass through unchanged.
 */
package com.github.gardelio.lyonheart.mixin;

import com.github.gardelio.lyonheart.common.entity.base.IFastEntity;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.EntityVelocityMessage;

import java.lang.reflect.Field;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.IPacket;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.network.play.server.SEntityVelocityPacket;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.network.PacketDistributor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayNetHandler.class)
public class ServerPlayNetHandlerMixin {

    // Entity id field of the velocity packet
    private static final Field ID = ObfuscationReflectionHelper.findField(SEntityVelocityPacket.class, "field_149417_a");

    @Shadow
    public ServerPlayerEntity field_147369_b;

    // Replaces vanilla velocity packets of fast entities with the mod's own velocity message
    @Inject(method = "send", at = @At("HEAD"), cancellable = true)
    public void onSend(IPacket<?> packet, CallbackInfo info) {
        if(packet instanceof SEntityVelocityPacket) {
            try {
                // If no entity has that id, the instanceof check below fails and the vanilla
                // packet is sent normally.
                Entity entity = field_147369_b.func_71121_q().func_73045_a(ID.getInt(packet));
                if(entity instanceof IFastEntity) {
                    info.cancel();
                    // Goes to every player tracking the entity and to the entity itself if it is a
                    // player.
                    LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), new EntityVelocityMessage(entity));
                }
            } catch (IllegalAccessException e) {
                // The injected method cannot declare the checked exception, so it is wrapped as
                // unchecked.
                throw new RuntimeException(e);
            }
        }
    }

}
