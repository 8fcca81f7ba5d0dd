// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fluids.capability;

/** Something holding fluids (the mod only extends it; no fluid transfer is called). */
public interface IFluidHandler {
}
