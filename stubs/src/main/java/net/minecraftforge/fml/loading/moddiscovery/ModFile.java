// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fml.loading.moddiscovery;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.annotation.Nullable;

/**
 * A mod's file. Its resources are read from root (a folder laid out like the jar) when given,
 * else from the class path.
 */
public class ModFile {
    private final String modId;
    @Nullable
    private final Path root;

    public ModFile(String modId, @Nullable Path root) {
        this.modId = modId;
        this.root = root;
    }

    public String getModId() {
        return modId;
    }

    /** Opens the file at a path inside the mod ("data/ns/x.json"), or null when missing. */
    @Nullable
    public InputStream open(String path) throws IOException {
        if (root != null) {
            Path p = root.resolve(path);
            return Files.isRegularFile(p) ? Files.newInputStream(p) : null;
        }
        // Without root, any class path resource matches; Forge reads only the mod's file.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) {
            cl = ModFile.class.getClassLoader();
        }
        return cl.getResourceAsStream(path);
    }

    /** Whether a path exists inside the mod (a file or a folder). */
    public boolean exists(String path) {
        if (root != null) {
            return Files.exists(root.resolve(path));
        }
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) {
            cl = ModFile.class.getClassLoader();
        }
        return cl.getResource(path) != null;
    }
}
