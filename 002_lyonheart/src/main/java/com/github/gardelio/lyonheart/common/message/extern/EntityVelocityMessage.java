/*
 * Carries an entity id and a velocity vector, written as an int followed by whatever
 * MessageHelper.writeVec emits, and applies that velocity to the matching entity in the receiver's
 * world on the main thread. The handler runs in both directions. On the server it lets a sender
 * change only their own player entity.
 */
package com.github.gardelio.lyonheart.common.message.extern;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.common.util.helper.MessageHelper;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.fml.network.NetworkEvent;

public class EntityVelocityMessage {

    public int entityId;
    public Vector3d velocity;
    
    public EntityVelocityMessage() {
    }
    
    public EntityVelocityMessage(Entity entity) {
        this.entityId = entity.func_145782_y();
        this.velocity = entity.func_213322_ci();
    }
    
    private EntityVelocityMessage(int entityId, Vector3d velocity) {
        this.entityId = entityId;
        this.velocity = velocity;
    }
    
    public static EntityVelocityMessage read(PacketBuffer packetBuffer) {
        // The fields are read in the order write emits them: the int id first, then the vector.
        return new EntityVelocityMessage(packetBuffer.readInt(), MessageHelper.readVec(packetBuffer));
    }
    
    public static void write(EntityVelocityMessage message, PacketBuffer packetBuffer) {
        packetBuffer.writeInt(message.entityId);
        MessageHelper.writeVec(packetBuffer, message.velocity);
    }
    
    public static void handle(EntityVelocityMessage message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The proxy picks the player for whichever side received the message; if it returns
            // null, the message is dropped.
            PlayerEntity player = Lyonheart.LYONHEART_PROXY.getSenderOrReceiver(ctx);
            if (player != null) {
                Entity entity = player.field_70170_p.func_73045_a(message.entityId);
                // On the client any entity found by the id takes the velocity. On the server the
                // id must resolve to the sending player itself, so a client's message cannot move
                // other entities.
                if (entity != null && (!ctx.get().getDirection().getReceptionSide().isServer() || entity == player)) {
                    entity.func_213317_d(message.velocity);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }

}
