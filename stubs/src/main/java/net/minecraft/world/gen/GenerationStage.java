// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.gen;

public class GenerationStage {
    /** The steps in which features are placed. */
    public enum Decoration {
        /**
         * The game lists more steps before this one, so this ordinal and the list index built from
         * it differ from the game's.
         */
        UNDERGROUND_ORES
    }
}
