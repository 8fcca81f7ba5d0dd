// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.util;

/** Whether tooltips show the advanced details. */
public interface ITooltipFlag {
}
