// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.server;

import java.nio.file.Path;
import net.minecraft.world.storage.FolderName;

/** The game server; here it only knows its world's save folder. */
public class MinecraftServer {
    private final Path worldDirectory;

    public MinecraftServer(Path worldDirectory) {
        this.worldDirectory = worldDirectory;
    }

    /** The path of the folder inside the world's save folder. */
    public Path func_240776_a_(FolderName folder) {
        return worldDirectory.resolve(folder.func_237255_a_()).normalize();
    }
}
