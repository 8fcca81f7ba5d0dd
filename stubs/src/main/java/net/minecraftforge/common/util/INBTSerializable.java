// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.common.util;

import net.minecraft.nbt.INBT;

/** Something that writes itself to NBT and reads itself back. */
public interface INBTSerializable<T extends INBT> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
