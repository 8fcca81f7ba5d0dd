// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.state.properties;

import net.minecraft.state.BooleanProperty;

/** Shared block state properties. */
public class BlockStateProperties {
    /** Whether the block holds water. */
    public static final BooleanProperty field_208198_y = BooleanProperty.func_177716_a("waterlogged");
}
