// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.tags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** A named group of things (items, blocks, ...). */
public interface ITag<T> {
    /** Whether the thing is in the tag. */
    boolean func_230235_a_(T element);

    /** All things in the tag. */
    List<T> func_230236_b_();

    /** A tag of the given things. */
    static <T> ITag<T> of(Collection<? extends T> elements) {
        final List<T> list = Collections.unmodifiableList(new ArrayList<T>(elements));
        return new ITag<T>() {
            @Override
            public boolean func_230235_a_(T element) {
                return list.contains(element);
            }

            @Override
            public List<T> func_230236_b_() {
                return list;
            }
        };
    }
}
