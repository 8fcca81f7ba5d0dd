// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.gen.placement;

/** The settings of a placement. */
public interface IPlacementConfig {
}
