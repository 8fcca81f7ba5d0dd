// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.types.Type;
import java.util.UUID;
import javax.annotation.Nullable;

/** Miscellaneous helpers. */
public class Util {
    /** The all-zero UUID, used as "no sender". */
    public static final UUID field_240973_b_ = new UUID(0L, 0L);

    private Util() {
    }

    /** The data-fixer type for the id; there is no data fixer here, so null. */
    @Nullable
    public static Type<?> func_240976_a_(DSL.TypeReference type, String id) {
        return null;
    }
}
