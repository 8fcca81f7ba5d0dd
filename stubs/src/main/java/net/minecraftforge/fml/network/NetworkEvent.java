// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fml.network;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.eventbus.api.Event;

/** Network events; the mod uses the Context given to message handlers. */
public class NetworkEvent extends Event {
    /** What a message handler gets: the direction, the sender (server side only), work queue. */
    public static class Context {
        private final NetworkDirection direction;
        @Nullable
        private final ServerPlayerEntity sender;
        private boolean packetHandled;

        Context(NetworkDirection direction, @Nullable ServerPlayerEntity sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /** The sending player for packets received by the server; null on the client. */
        @Nullable
        public ServerPlayerEntity getSender() {
            return sender;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }

        /** Runs the work now (the loopback delivers on the caller's thread) and returns its future. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            CompletableFuture<Void> future = new CompletableFuture<>();
            // Runs now and rethrows failures; Forge queues the work for the main thread.
            try {
                runnable.run();
                future.complete(null);
            } catch (RuntimeException e) {
                future.completeExceptionally(e);
                throw e;
            }
            return future;
        }
    }
}
