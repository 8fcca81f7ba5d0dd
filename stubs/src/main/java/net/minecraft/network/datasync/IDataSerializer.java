// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.network.datasync;

import net.minecraft.network.PacketBuffer;

/** Writes, reads and copies values of one type of synchronised entity data. */
public interface IDataSerializer<T> {
    /** Writes the value. */
    void func_187160_a(PacketBuffer buffer, T value);

    /** Reads a value. */
    T func_187159_a(PacketBuffer buffer);

    /** A copy of the value, safe to keep. */
    T func_192717_a(T value);
}
