// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fml.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.INetHandler;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Network helpers, and the host's hooks for the one-JVM loopback used by SimpleChannel:
 * - setLocalServerPlayer: the server-side player of the client running in this JVM; it is the
 *   sender of sendToServer packets, and server packets reach the client only when their target
 *   includes it (with none set, every server packet with a target reaches the client);
 * - setConnectedPlayers: all players on the server (default: the local one), used by the
 *   TRACKING_* targets.
 * Server-to-client packets are only handled when FMLEnvironment.dist is CLIENT.
 */
public class NetworkHooks {
    private static volatile Supplier<ServerPlayerEntity> localPlayer = () -> null;
    private static volatile Supplier<? extends Collection<ServerPlayerEntity>> connected = null;

    private NetworkHooks() {
    }

    /** Host: the server player of this JVM's client. */
    public static void setLocalServerPlayer(Supplier<ServerPlayerEntity> player) {
        localPlayer = player == null ? () -> null : player;
    }

    /** Host: every player on the server (null = only the local one). */
    public static void setConnectedPlayers(@Nullable Supplier<? extends Collection<ServerPlayerEntity>> players) {
        connected = players;
    }

    @Nullable
    public static ServerPlayerEntity localServerPlayer() {
        return localPlayer.get();
    }

    public static List<ServerPlayerEntity> connectedPlayers() {
        List<ServerPlayerEntity> out = new ArrayList<>();
        Supplier<? extends Collection<ServerPlayerEntity>> c = connected;
        if (c != null) {
            Collection<ServerPlayerEntity> all = c.get();
            if (all != null) {
                out.addAll(all);
            }
        } else {
            ServerPlayerEntity local = localServerPlayer();
            if (local != null) {
                out.add(local);
            }
        }
        return out;
    }

    /** True when a client runs in this JVM. */
    public static boolean clientPresent() {
        return FMLEnvironment.dist == Dist.CLIENT;
    }

    /** A handler context for a packet received in the given direction. */
    public static NetworkEvent.Context newContext(NetworkDirection direction, @Nullable ServerPlayerEntity sender) {
        return new NetworkEvent.Context(direction, direction == NetworkDirection.PLAY_TO_SERVER ? sender : null);
    }

    /**
     * The spawn packet of an entity: the entity and, for IEntityAdditionalSpawnData, the bytes of
     * its writeSpawnData (a host copying the entity to a client world replays them with
     * readSpawnData).
     */
    public static IPacket<?> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntity(entity);
    }

    /** The packet made by getEntitySpawningPacket. */
    public static class SpawnEntity implements IPacket<INetHandler> {
        private final Entity entity;
        private final byte[] additionalData;

        SpawnEntity(Entity entity) {
            this.entity = entity;
            if (entity instanceof IEntityAdditionalSpawnData) {
                ByteBuf raw = Unpooled.buffer();
                ((IEntityAdditionalSpawnData) entity).writeSpawnData(new PacketBuffer(raw));
                this.additionalData = new byte[raw.readableBytes()];
                raw.readBytes(this.additionalData);
            } else {
                this.additionalData = new byte[0];
            }
        }

        public Entity getEntity() {
            return entity;
        }

        /** A fresh buffer over the spawn data bytes. */
        public PacketBuffer getAdditionalData() {
            return new PacketBuffer(Unpooled.wrappedBuffer(additionalData.clone()));
        }
    }
}
