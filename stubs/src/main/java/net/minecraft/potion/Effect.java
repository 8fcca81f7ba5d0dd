// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.potion;

import net.minecraftforge.registries.ForgeRegistryEntry;

/** A status effect type (blindness, speed, ...). */
public class Effect extends ForgeRegistryEntry<Effect> {
    /**
     * The game's constructor takes an effect type and a colour; this one takes neither.
     */
    protected Effect() {
    }
}
