// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.resources;

import java.io.IOException;
import java.util.Set;
import net.minecraft.util.ResourceLocation;

/** Finds files in packs. */
public interface IResourceManager {
    /** The namespaces that have files. */
    Set<String> func_199001_a();

    /** Opens the file; fails if no pack has it. */
    IResource func_199002_a(ResourceLocation location) throws IOException;

    /** Whether some pack has the file. */
    boolean func_219533_b(ResourceLocation location);
}
