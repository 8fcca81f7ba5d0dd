/*
 * Carries a gun capability snapshot as NBT, a player UUID and an aiming flag over the intern
 * channel. write and read move the three fields in the same order. On the server, handle
 * recomputes the sender's own aim progress, sends it to players tracking them, and returns it to
 * the sender only when it differs from what they sent. A request naming another player gets that
 * player's current state. Messages arriving from the server go to the client handler on the main
 * thread.
 */
package com.github.gardelio.lyonheart.common.message.intern;

import com.github.gardelio.lyonheart.client.message.LyonheartClientMessageHandler;
import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;

import java.util.Objects;
import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

@ParametersAreNonnullByDefault
public class UpdateAimProgressMessage {
    /**
     * Starts as an empty compound, so a message still has a tag to write when the capability
     * serialises to something other than a compound.
     */
    public CompoundNBT nbt = new CompoundNBT();
    public UUID playerUUID;
    private boolean isAiming;

    public UpdateAimProgressMessage() {
    }

    /**
     * A fresh default capability stands in when the player has none, so the message always carries
     * some state.
     */
    public UpdateAimProgressMessage(PlayerEntity player, boolean isAiming) {
        this((BaseGunCapabilityHandler.BaseGunCap) player.getCapability(BaseGunCapabilityHandler.BASE_GUN_CAP).orElse(new BaseGunCapabilityHandler.BaseGunCap()), player.func_110124_au(), isAiming);
    }

    public UpdateAimProgressMessage(BaseGunCapabilityHandler.BaseGunCap cap, UUID playerUUID, boolean isAiming) {
        // Only a compound result replaces the default empty tag. Any other tag type is dropped.
        INBT tag = BaseGunCapabilityHandler.BASE_GUN_CAP.writeNBT(cap, null);
        if (tag instanceof CompoundNBT) {
            nbt = (CompoundNBT) tag;
        }
        this.playerUUID = playerUUID;
        this.isAiming = isAiming;
    }

    /**
     * Used by read to take the already decoded tag as it is.
     */
    private UpdateAimProgressMessage(CompoundNBT nbt, UUID playerUUID, boolean isAiming) {
        this.nbt = nbt;
        this.playerUUID = playerUUID;
        this.isAiming = isAiming;
    }

    public static UpdateAimProgressMessage read(PacketBuffer buffer) {
        // Java evaluates arguments left to right, matching write's order. requireNonNull makes a
        // packet without a tag fail here rather than later in handle.
        return new UpdateAimProgressMessage(Objects.requireNonNull(buffer.func_150793_b()), buffer.func_179253_g(), buffer.readBoolean());
    }

    public static void write(UpdateAimProgressMessage message, PacketBuffer buffer) {
        buffer.func_150786_a(message.nbt);
        buffer.func_179252_a(message.playerUUID);
        buffer.writeBoolean(message.isAiming);
    }

    public static void handle(UpdateAimProgressMessage message, Supplier<NetworkEvent.Context> context) {
        if(context.get().getDirection().getReceptionSide() == LogicalSide.SERVER) {
            context.get().enqueueWork(() -> {
                ServerPlayerEntity sender = context.get().getSender();
                // Holds the state the client reported. It is only compared with the updated
                // capability and never stored.
                BaseGunCapabilityHandler.BaseGunCap newCap = new BaseGunCapabilityHandler.BaseGunCap();
                BaseGunCapabilityHandler.BASE_GUN_CAP.readNBT(newCap, null, message.nbt);
                if (sender != null){
                    // The player is looked up by UUID in the sender's world. If no one is found,
                    // the request is ignored.
                    PlayerEntity player = sender.field_70170_p.func_217371_b(message.playerUUID);
                    if (player != null) {
                        player.getCapability(BaseGunCapabilityHandler.BASE_GUN_CAP).ifPresent(cap -> {
                            BaseGunCapabilityHandler.BaseGunCap oldCap = (BaseGunCapabilityHandler.BaseGunCap) cap;
                            if (sender.equals(player)) {
                                // The server recomputes progress from the aiming flag instead of
                                // copying the reported value.
                                oldCap.updateAimProgress(player, message.isAiming);
                                UpdateAimProgressMessage retMessage = new UpdateAimProgressMessage(oldCap, player.func_110124_au(), message.isAiming);
                                // If the client reported one progress value and the server
                                // computes a different one, the sender receives the corrected
                                // state. If they match, nothing goes back to the sender.
                                if(oldCap.getAimProgress() != newCap.getAimProgress()) {
                                    LyonheartMessageHandler.INTERN_CHANNEL.send(PacketDistributor.PLAYER.with(() -> sender), retMessage);
                                }
                                LyonheartMessageHandler.INTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> player), retMessage);
                            }
                            else {
                                // The sender asked about another player: send back that player's current state
                                LyonheartMessageHandler.INTERN_CHANNEL.send(PacketDistributor.PLAYER.with(() -> sender), new UpdateAimProgressMessage(player, message.isAiming));
                            }
                        });
                    }
                }
            });
        }
        else if(context.get().getDirection().getOriginationSide() == LogicalSide.SERVER) {
            // DistExecutor runs the client-only handler only on the client, so a dedicated server
            // never reaches it.
            context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> LyonheartClientMessageHandler.handleSyncBaseGunCapMessage(message, context)));
        }
        // Set in every case, including a direction neither branch handles.
        context.get().setPacketHandled(true);
    }
}
