// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.util.ResourceLocation;

/** Finds files in the packs added to it; a later pack wins over an earlier one. */
public class SimpleReloadableResourceManager implements IResourceManager {
    private final ResourcePackType type;
    private final List<IResourcePack> packs = new ArrayList<IResourcePack>();
    private final Set<String> namespaces = new LinkedHashSet<String>();

    public SimpleReloadableResourceManager(ResourcePackType type) {
        this.type = type;
    }

    /** Adds a pack. */
    public void func_199021_a(IResourcePack pack) {
        packs.add(pack);
        namespaces.addAll(pack.func_195759_a(type));
    }

    /** The namespaces of all added packs. */
    @Override
    public Set<String> func_199001_a() {
        return Collections.unmodifiableSet(namespaces);
    }

    /** Whether some pack has the file. */
    @Override
    public boolean func_219533_b(ResourceLocation location) {
        for (IResourcePack pack : packs) {
            if (pack.func_195764_b(type, location)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the file from the last pack that has it. */
    @Override
    public IResource func_199002_a(ResourceLocation location) throws IOException {
        // Unlike the game, a path holding ".." is not refused before the packs are searched.
        for (int i = packs.size() - 1; i >= 0; i--) {
            IResourcePack pack = packs.get(i);
            if (pack.func_195764_b(type, location)) {
                final InputStream in = pack.func_195761_a(type, location);
                return new IResource() {
                    @Override
                    public ResourceLocation func_199029_a() {
                        return location;
                    }

                    @Override
                    public InputStream func_199027_b() {
                        return in;
                    }

                    @Override
                    public void close() throws IOException {
                        in.close();
                    }
                };
            }
        }
        throw new FileNotFoundException(location.toString());
    }
}
