// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.server;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.particles.IParticleData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;

/** The server side world. */
public class ServerWorld extends World implements ISeedReader {
    @Nullable
    private final MinecraftServer server;

    public ServerWorld() {
        this(null);
    }

    public ServerWorld(@Nullable MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    @Nullable
    public MinecraftServer func_73046_m() {
        return server;
    }

    /** The entity with the UUID, or null. */
    @Nullable
    public Entity func_217461_a(UUID uuid) {
        for (Entity e : this.entities) {
            if (uuid.equals(e.func_110124_au())) {
                return e;
            }
        }
        return null;
    }

    /** Sends particles to the players near by; returns how many players got them (none here). */
    public <T extends IParticleData> int func_195598_a(T particle, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed) {
        return 0;
    }
}
