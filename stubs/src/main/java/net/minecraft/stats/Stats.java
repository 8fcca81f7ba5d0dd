// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.stats;

import net.minecraft.util.ResourceLocation;

/** Custom statistics (counted per player). */
public class Stats {
    public static final ResourceLocation field_188111_y = new ResourceLocation("minecraft", "damage_dealt");
}
