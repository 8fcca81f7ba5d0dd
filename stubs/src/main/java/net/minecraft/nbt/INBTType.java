// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.IOException;

/** Reads the payload of one tag type. */
public interface INBTType<T extends INBT> {
    /** Reads a payload of this type at the given nesting depth, counting bytes on the tracker. */
    T func_225649_b_(DataInput input, int depth, NBTSizeTracker tracker) throws IOException;
}
