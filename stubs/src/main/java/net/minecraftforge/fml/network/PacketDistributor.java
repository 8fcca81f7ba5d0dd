// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fml.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.world.chunk.Chunk;

/**
 * Who a server packet goes to. In the loopback the players are the ones the host gave to
 * NetworkHooks.setConnectedPlayers; "tracking" means every connected player (no distance check),
 * TRACKING_ENTITY leaving out the entity itself.
 */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>(player -> single(player));
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(entity -> connectedExcept(entity));
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(entity -> {
        List<ServerPlayerEntity> out = connectedExcept(entity);
        if (entity instanceof ServerPlayerEntity) {
            out.add(0, (ServerPlayerEntity) entity);
        }
        return out;
    });
    /**
     * The chunk is ignored; Forge sends only to players watching that chunk.
     */
    public static final PacketDistributor<Chunk> TRACKING_CHUNK = new PacketDistributor<>(chunk -> connectedExcept(null));

    private final Function<T, List<ServerPlayerEntity>> targets;

    private PacketDistributor(Function<T, List<ServerPlayerEntity>> targets) {
        this.targets = targets;
    }

    private static List<ServerPlayerEntity> single(ServerPlayerEntity player) {
        List<ServerPlayerEntity> out = new ArrayList<>();
        if (player != null) {
            out.add(player);
        }
        return out;
    }

    private static List<ServerPlayerEntity> connectedExcept(Object skip) {
        List<ServerPlayerEntity> out = new ArrayList<>();
        for (ServerPlayerEntity p : NetworkHooks.connectedPlayers()) {
            if (p != skip) {
                out.add(p);
            }
        }
        return out;
    }

    /** The target for input (read when the packet is sent). */
    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(() -> targets.apply(input.get()));
    }

    /** A resolved destination: the server players a packet goes to. */
    public static class PacketTarget {
        private final Supplier<List<ServerPlayerEntity>> players;

        PacketTarget(Supplier<List<ServerPlayerEntity>> players) {
            this.players = players;
        }

        public List<ServerPlayerEntity> getPlayers() {
            return players.get();
        }

        public NetworkDirection getDirection() {
            return NetworkDirection.PLAY_TO_CLIENT;
        }
    }
}
