// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.datafix;

import com.mojang.datafixers.DSL;

/** Names of the data-fixer types. */
public class TypeReferences {
    /** Block entity data. */
    public static final DSL.TypeReference field_211294_j = () -> "block_entity";

    private TypeReferences() {
    }
}
