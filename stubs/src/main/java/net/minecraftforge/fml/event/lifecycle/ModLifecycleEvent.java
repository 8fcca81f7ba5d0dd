// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

/** Base of the mod loading stage events, posted on the mod event bus by the host. */
public class ModLifecycleEvent extends Event {
    public ModLifecycleEvent() {
    }

    /** Runs work now (one thread here) and returns its completed future. */
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        try {
            // Runs now; Forge defers to the main thread.
            work.run();
            future.complete(null);
        } catch (RuntimeException e) {
            future.completeExceptionally(e);
        }
        return future;
    }
}
