// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util;

/** A value with a lower-case name used in saved data. */
public interface IStringSerializable {
    /** The saved name. */
    String func_176610_l();
}
