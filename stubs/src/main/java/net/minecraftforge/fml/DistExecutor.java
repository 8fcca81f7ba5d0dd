// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fml;

import java.io.Serializable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

/** Runs or picks code by the physical side in FMLEnvironment.dist. */
public final class DistExecutor {
    private DistExecutor() {
    }

    /** A supplier given as a method reference (kept Serializable as in the real API). */
    @FunctionalInterface
    public interface SafeSupplier<T> extends Supplier<T>, Serializable {
    }

    /** Returns the client target's value on the client, the server target's on a dedicated server. */
    public static <T> T safeRunForDist(Supplier<SafeSupplier<T>> clientTarget, Supplier<SafeSupplier<T>> serverTarget) {
        switch (FMLEnvironment.dist) {
            case CLIENT:
                return clientTarget.get().get();
            case DEDICATED_SERVER:
                return serverTarget.get().get();
            default:
                throw new IllegalArgumentException("UNSIDED?");
        }
    }

    /** Runs toRun's runnable only when the current dist is dist. */
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == FMLEnvironment.dist) {
            toRun.get().run();
        }
    }
}
