// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.util.ResourceLocation;

/** The tags of one kind of thing, by id. */
public class ITagCollection<T> {
    private final Map<ResourceLocation, ITag<T>> tags = new HashMap<ResourceLocation, ITag<T>>();

    /** Adds or replaces the tag with the id. */
    public void put(ResourceLocation id, ITag<T> tag) {
        tags.put(id, tag);
    }

    /** The tag with the id, or null if there is none. */
    @Nullable
    public ITag<T> func_199910_a(ResourceLocation id) {
        return tags.get(id);
    }

    /** The id of the tag, or null if the tag is not in this collection. */
    @Nullable
    public ResourceLocation func_232973_a_(ITag<T> tag) {
        for (Map.Entry<ResourceLocation, ITag<T>> e : tags.entrySet()) {
            if (e.getValue() == tag) {
                return e.getKey();
            }
        }
        return null;
    }
}
