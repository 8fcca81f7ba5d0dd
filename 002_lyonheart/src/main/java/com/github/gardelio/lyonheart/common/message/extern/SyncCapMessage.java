/*
 * Syncs entity capability data as NBT between the logical sides, keyed by a ResourceLocation that
 * selects a callback registered through addListener. On the server, sendAndRequestChanges sends a
 * dirty cap's data to players tracking the entity and to the entity itself. On a client, it sends
 * only the entity ID, which handleSyncDefault on the server answers with the server's copy, sent
 * to that player alone. A key must be registered before its messages arrive; otherwise handle only
 * prints a stack trace.
 */
package com.github.gardelio.lyonheart.common.message.extern;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

@ParametersAreNonnullByDefault
public class SyncCapMessage {

    /**
     * Maps each capability key to the callback that handle runs on the main thread. It is filled
     * only through addListener, where a second registration for the same key replaces the first.
     */
    private static final Map<ResourceLocation, BiConsumer<CompoundNBT, Supplier<NetworkEvent.Context>>> LISTENERS = new HashMap<>();

    private final ResourceLocation identifier;
    private final CompoundNBT serializedCap;

    // Warns if no listener was registered for the given identifier
    public SyncCapMessage(ResourceLocation identifier, CompoundNBT serializedCap) {
        // The message is still built when no listener is found; the check only prints a stack
        // trace, so a missing registration shows up on the side that builds the message.
        if (!LISTENERS.containsKey(identifier)) {
            new Exception("No listener with identifier " + identifier + " was registered!").printStackTrace();
        }
        this.identifier = identifier;
        this.serializedCap = serializedCap;
    }

    public static SyncCapMessage read(PacketBuffer buf) {
        // Reads in the same order write uses, key first and then NBT; a null NBT makes
        // requireNonNull throw instead of building a message with no data.
        return new SyncCapMessage(buf.func_192575_l(), Objects.requireNonNull(buf.func_150793_b()));
    }

    public static void write(SyncCapMessage msg, PacketBuffer buf) {
        buf.func_192572_a(msg.identifier);
        buf.func_150786_a(msg.serializedCap);
    }

    public static void handle(SyncCapMessage msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork defers the listener to the main thread so that it can touch entities and
        // worlds; the packet is marked handled right away in every case.
        ctx.get().enqueueWork(
                () -> {
                    if (LISTENERS.containsKey(msg.identifier)) {
                        LISTENERS.get(msg.identifier).accept(msg.serializedCap, ctx);
                    }
                    else {
                        new Exception("No listener with identifier " + msg.identifier + " was registered!").printStackTrace();
                    }
                }
        );
        ctx.get().setPacketHandled(true);
    }

    /**
     * Sends this cap's changes to the other side if the cap is dirty
     *
     */
    public static void sendAndRequestChanges(Entity entity, Capability<? extends ISyncableCap> capInstance, ResourceLocation capKey) {
        entity.getCapability(capInstance).ifPresent(cap -> {
            // Nothing is sent for a clean cap, and the flag is cleared only after a send, so the
            // next send happens only once the cap is marked dirty again.
            if (cap.isDirty()) {

                // Create the CompoundNBT with the entity identifier for the given entity ID to be send when the other side receives the package
                CompoundNBT nbt = new CompoundNBT();
                nbt.func_74768_a("EntityId", entity.func_145782_y());

                // Create the message that will be sent
                SyncCapMessage msg = new SyncCapMessage(capKey, nbt);

                // If the entity is not on the client
                if (!entity.field_70170_p.field_72995_K) {
                    // The message holds this same nbt object, so adding Cap after construction
                    // still puts it in what is written. The client branch never adds Cap, so its
                    // message holds only EntityId and acts as a request that the server answers.
                    nbt.func_218657_a("Cap", cap.serializeNBT());
                    // Send the message to all players that track this entity and to the entity itself
                    LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), msg);
                }
                else {
                    // Send the message to the server
                    LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(msg);
                }
                cap.setIsDirty(false);
            }
        });
    }

    // Add listeners
    public static void addListener(ResourceLocation identifier, BiConsumer<CompoundNBT, Supplier<NetworkEvent.Context>> listener) {
        SyncCapMessage.LISTENERS.put(identifier, listener);
    }

    // Default listener behaviour for the given capability and cap key
    public static <T extends INBTSerializable<CompoundNBT>> void handleSyncDefault(Capability<T> capability, ResourceLocation key,
                                                                                 CompoundNBT serializedCap, Supplier<NetworkEvent.Context> ctx) {
        // The entity is looked up by ID in the world of the player the proxy returns; a null
        // player, a missing EntityId or an entity that is not a player ends the call silently.
        PlayerEntity player = Lyonheart.LYONHEART_PROXY.getSenderOrReceiver(ctx);

        if (player != null && serializedCap.func_74764_b("EntityId")) {
            Entity computedEntity = player.field_70170_p.func_73045_a(serializedCap.func_74762_e("EntityId"));

            if (computedEntity instanceof PlayerEntity) {
                if (ctx.get().getDirection().getReceptionSide() == LogicalSide.CLIENT) {
                    if (serializedCap.func_74764_b("Cap")) {
                        computedEntity.getCapability(capability).ifPresent(cap -> cap.deserializeNBT(serializedCap.func_74775_l("Cap")));
                    }
                } else if (ctx.get().getDirection().getReceptionSide() == LogicalSide.SERVER) {
                    // On the server any Cap sent along is ignored: the server's own copy of the
                    // cap is serialized and sent back, under the same key, only to the requesting
                    // player.
                    if (player instanceof ServerPlayerEntity) {
                        computedEntity.getCapability(capability).ifPresent(cap -> {
                            CompoundNBT toSync = new CompoundNBT();
                            toSync.func_218657_a("Cap", cap.serializeNBT());
                            toSync.func_74768_a("EntityId", computedEntity.func_145782_y());
                            LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new SyncCapMessage(key, toSync));
                        });
                    }
                }
            }
        }
    }

    /**
     * sendAndRequestChanges reads this flag to decide whether to send, and clears it after
     * sending.
     */
    public interface ISyncableCap extends INBTSerializable<CompoundNBT> {

        void setIsDirty(boolean dirty);

        boolean isDirty();

    }

}
