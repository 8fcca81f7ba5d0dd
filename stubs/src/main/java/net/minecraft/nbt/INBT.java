// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** A tag of the binary named-tag format. */
public interface INBT {
    /** Writes this tag's payload (no type id, no name). */
    void func_74734_a(DataOutput output) throws IOException;

    /** The type id of this tag in the binary format. */
    byte typeId();

    /** An independent copy of this tag. */
    INBT copyTag();

    /** The tag as a string: the text of a string tag, the text form otherwise. */
    default String func_150285_a_() {
        return toString();
    }
}
