/*
 * Syncs the fields of a tile entity that implements ISyncTileEntityField, as its block position
 * plus an NBT of those fields. When built on the server, the message carries the serialized fields
 * to the client, where they are passed to the client message handler on the main thread. When
 * built on a client, it carries only the position, and the server replies to that player with
 * every field of the tile entity found there.
 */
package com.github.gardelio.lyonheart.common.message.extern;

import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientMessageHandler;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.util.interfaces.ISyncTileEntityField;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class TileEntityFieldSyncMessage
{

    public BlockPos tileEntityPos = BlockPos.field_177992_a;
    public CompoundNBT compoundNBT = new CompoundNBT();

    public TileEntityFieldSyncMessage() { }
    /**
     * If te does not implement ISyncTileEntityField, the message keeps the origin position and an
     * empty NBT. Fields are serialized only when a world is set and it is not a client world, yet
     * the dirty flags are cleared in every case.
     */
    public TileEntityFieldSyncMessage(TileEntity te, boolean getAllFields, boolean forceGettingAllFields) {
        if (te instanceof ISyncTileEntityField) {
            tileEntityPos = te.func_174877_v();
            if (te.func_145831_w() != null && !te.func_145831_w().field_72995_K) {
                compoundNBT = ((ISyncTileEntityField) te).getFieldHandler().serializeNBT(getAllFields, forceGettingAllFields);
            }
            ((ISyncTileEntityField) te).getFieldHandler().setIsDirtyForAll(false);
        }
    }
    public TileEntityFieldSyncMessage(TileEntity te) { this(te, false, false); }

    /**
     * Fields are read in the order that write puts them: position first, then NBT.
     */
    public static TileEntityFieldSyncMessage read(PacketBuffer packetBuffer) {
        TileEntityFieldSyncMessage message = new TileEntityFieldSyncMessage();
        message.tileEntityPos = packetBuffer.func_179259_c();
        message.compoundNBT = packetBuffer.func_150793_b();
        return message;
    }

    public static void write(TileEntityFieldSyncMessage message, PacketBuffer packetBuffer) {
        packetBuffer.func_179255_a(message.tileEntityPos);
        packetBuffer.func_150786_a(message.compoundNBT);
    }

    public static void handle(TileEntityFieldSyncMessage message, Supplier<NetworkEvent.Context> context) {
        if (context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT) {
            context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> LyonheartClientMessageHandler.handleTileEntityFieldSyncMessage(message, context)));
        }
        else if (context.get().getDirection().getReceptionSide() == LogicalSide.SERVER) {
            // A client sends this message as a request; the server answers only that player, and
            // forces both flags to true so the reply holds all fields.
            context.get().enqueueWork(() -> {
                ServerPlayerEntity player = context.get().getSender();

                if (player != null && player.field_70170_p != null) {
                    // The tile entity is read only when this check on the sender's world passes;
                    // otherwise no reply is sent.
                    if (player.field_70170_p.func_195588_v(message.tileEntityPos)) {
                        LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                                new TileEntityFieldSyncMessage(player.field_70170_p.func_175625_s(message.tileEntityPos), true, true));
                    }
                }

            });
        }
        context.get().setPacketHandled(true);
    }

}
