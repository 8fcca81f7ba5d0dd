// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fml.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * A message channel with a one-JVM loopback: a sent message is encoded to bytes, decoded again and
 * handed to its handler as if received on the other side (see NetworkHooks for the players).
 */
public class SimpleChannel {
    private static final class Registration<M> {
        final int index;
        final Class<M> type;
        final BiConsumer<M, PacketBuffer> encoder;
        final Function<PacketBuffer, M> decoder;
        final BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        Registration(int index, Class<M> type, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.index = index;
            this.type = type;
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
        }
    }

    private final ResourceLocation name;
    private final String version;
    private final List<Registration<?>> registrations = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, String version) {
        this.name = name;
        this.version = version;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255) {
            throw new IllegalArgumentException("Message index out of range: " + index);
        }
        synchronized (registrations) {
            for (Registration<?> r : registrations) {
                if (r.index == index) {
                    throw new IllegalArgumentException("Duplicate message index " + index + " on channel " + name);
                }
                if (r.type == messageType) {
                    throw new IllegalArgumentException("Message type " + messageType.getName() + " already registered on channel " + name);
                }
            }
            registrations.add(new Registration<M>(index, messageType, encoder, decoder, messageConsumer));
        }
    }

    /** Client to server: handled by the server with the local client's server player as sender. */
    public <M> void sendToServer(M message) {
        // Sent messages are encoded, decoded and handled at once in the calling thread, with the
        // server player from NetworkHooks as sender. Forge instead writes the packet to the
        // client's connection, and the server handles it later.
        deliver(message, NetworkDirection.PLAY_TO_SERVER, NetworkHooks.localServerPlayer());
    }

    /** Server to clients: handled by the client in this JVM if the target includes its player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (!NetworkHooks.clientPresent()) {
            return;
        }
        List<ServerPlayerEntity> players = target.getPlayers();
        ServerPlayerEntity local = NetworkHooks.localServerPlayer();
        if (local == null ? !players.isEmpty() || NetworkHooks.connectedPlayers().isEmpty() : players.contains(local)) {
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> Registration<M> find(Class<?> type) {
        synchronized (registrations) {
            for (Registration<?> r : registrations) {
                if (r.type == type) {
                    return (Registration<M>) r;
                }
            }
            // If no exact match is found, this falls back to the first registration whose type is
            // a supertype of the message's class. Forge matches only the exact registered class.
            for (Registration<?> r : registrations) {
                if (r.type.isAssignableFrom(type)) {
                    return (Registration<M>) r;
                }
            }
        }
        throw new IllegalArgumentException("Message " + type.getName() + " is not registered on channel " + name);
    }

    private <M> void deliver(M message, NetworkDirection direction, ServerPlayerEntity sender) {
        Registration<M> reg = find(message.getClass());
        ByteBuf raw = Unpooled.buffer();
        raw.writeByte(reg.index);
        reg.encoder.accept(message, new PacketBuffer(raw));
        byte[] bytes = new byte[raw.readableBytes()];
        raw.readBytes(bytes);

        ByteBuf in = Unpooled.wrappedBuffer(bytes);
        int index = in.readUnsignedByte();
        Registration<M> target = null;
        synchronized (registrations) {
            for (Registration<?> r : registrations) {
                if (r.index == index) {
                    @SuppressWarnings("unchecked")
                    Registration<M> found = (Registration<M>) r;
                    target = found;
                }
            }
        }
        if (target == null) {
            throw new IllegalStateException("Received unknown message index " + index + " on channel " + name);
        }
        M decoded = target.decoder.apply(new PacketBuffer(in));
        if (decoded == null) {
            return; // a decoder gives null for a message it cannot read, which is then dropped
        }
        final NetworkEvent.Context context = NetworkHooks.newContext(direction, sender);
        // The handler runs synchronously on the thread that sent the message, not on a network
        // thread as in Forge.
        target.handler.accept(decoded, () -> context);
    }

    public ResourceLocation getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
