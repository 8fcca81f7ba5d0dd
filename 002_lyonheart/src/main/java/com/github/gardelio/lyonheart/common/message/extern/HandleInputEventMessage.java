/*
 * Sends a named input event with an NBT payload from client to server and hands it to a handler
 * chosen by the text before the first colon of the event name. Handlers live in a shared static
 * map filled through registerKeyBindingHandler, so a handler must be registered before its events
 * arrive. Messages received on the client are ignored.
 */
package com.github.gardelio.lyonheart.common.message.extern;

import com.github.gardelio.lyonheart.common.util.other.TriConsumer;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;

public class HandleInputEventMessage {

    /**
     * The map is keyed by the event prefix; registering the same key a second time replaces the
     * earlier handler.
     */
    public static final Map<String, TriConsumer<PlayerEntity, String, CompoundNBT>> KEY_BINDING_HANDLERS = new HashMap<>();
    
    private String event;
    private CompoundNBT param;
    
    public HandleInputEventMessage() {}

    /**
     * This constructor leaves param null, so a handler can be invoked with a null payload.
     */
    public HandleInputEventMessage(String event) {
        this.event = event;
    }

    public HandleInputEventMessage(String event, CompoundNBT param) {
        this.event = event;
        this.param = param;
    }

    public static HandleInputEventMessage read(PacketBuffer packetBuffer) {
        // The event string is read with a limit of Short.MAX_VALUE (32767) characters, and the
        // payload is read right after it, mirroring write.
        return new HandleInputEventMessage(packetBuffer.func_150789_c(Short.MAX_VALUE), packetBuffer.func_150793_b());
    }

    public static void write(HandleInputEventMessage message, PacketBuffer packetBuffer) {
        packetBuffer.func_180714_a(message.event);
        packetBuffer.func_150786_a(message.param);
    }

    public static void handle(HandleInputEventMessage message, Supplier<NetworkEvent.Context> ctx) {
        if (ctx.get().getDirection().getReceptionSide() == LogicalSide.SERVER) {
            ctx.get().enqueueWork(() -> {
                if (message.event != null) {
                    // For example, "mymod:jump" selects the handler under "mymod", and that
                    // handler receives the full "mymod:jump" together with the sender and payload.
                    // An event without a colon, or whose prefix has no handler, is dropped
                    // silently.
                    int indexOfFirstColon = message.event.indexOf(":");
                    if (indexOfFirstColon >= 0) {
                        String modid = message.event.substring(0, indexOfFirstColon);
                        TriConsumer<PlayerEntity, String, CompoundNBT> handler = KEY_BINDING_HANDLERS.get(modid);
                        if (handler != null) {
                            handler.accept(ctx.get().getSender(), message.event, message.param);
                        }
                    }
                }
            });
        }
        ctx.get().setPacketHandled(true);
    }
    
    public static void registerKeyBindingHandler(String modid, TriConsumer<PlayerEntity, String, CompoundNBT> consumer) {
        KEY_BINDING_HANDLERS.put(modid, consumer);
    }
}
