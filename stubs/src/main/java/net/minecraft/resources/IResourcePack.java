// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import net.minecraft.util.ResourceLocation;

/** A pack of files (a mod jar, a folder) holding assets or data. */
public interface IResourcePack extends AutoCloseable {
    /** Opens the file of the location ("type/namespace/path" in the pack). */
    InputStream func_195761_a(ResourcePackType type, ResourceLocation location) throws IOException;

    /** Whether the pack has the file of the location. */
    boolean func_195764_b(ResourcePackType type, ResourceLocation location);

    /** The namespaces the pack has files for. */
    Set<String> func_195759_a(ResourcePackType type);

    /** The pack's name. */
    String func_195762_a();

    @Override
    void close();
}
