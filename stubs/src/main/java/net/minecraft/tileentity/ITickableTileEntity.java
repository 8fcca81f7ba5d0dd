// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.tileentity;

/** A tile entity that runs every game tick. */
public interface ITickableTileEntity {
    void func_73660_a();
}
