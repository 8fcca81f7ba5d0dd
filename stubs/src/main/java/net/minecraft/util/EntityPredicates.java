// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util;

import java.util.function.Predicate;
import net.minecraft.entity.Entity;

/** Entity filters. */
public final class EntityPredicates {
    private EntityPredicates() {
    }

    /** Living entities other than the given one. */
    public static Predicate<Entity> func_200823_a(Entity entity) {
        return candidate -> candidate != null && candidate != entity && candidate.func_70089_S();
    }
}
