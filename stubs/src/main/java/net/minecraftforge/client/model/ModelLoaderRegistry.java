// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/** The model loaders, by the id a model file names in its "loader" entry. */
public class ModelLoaderRegistry {
    private static final Map<ResourceLocation, IModelLoader<?>> LOADERS = new HashMap<>();

    public static synchronized void registerLoader(ResourceLocation id, IModelLoader<?> loader) {
        LOADERS.put(id, loader);
    }

    /** The loader registered with the id, or null. */
    public static synchronized IModelLoader<?> getLoader(ResourceLocation id) {
        return LOADERS.get(id);
    }
}
