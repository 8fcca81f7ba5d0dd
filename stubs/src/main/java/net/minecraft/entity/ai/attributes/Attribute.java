// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity.ai.attributes;

import net.minecraftforge.registries.ForgeRegistryEntry;

/** A named numeric property of living entities (max health, attack damage, ...) with a default. */
public class Attribute extends ForgeRegistryEntry<Attribute> {
    private final double defaultValue;
    private final String descriptionId;

    protected Attribute(String descriptionId, double defaultValue) {
        this.defaultValue = defaultValue;
        this.descriptionId = descriptionId;
    }

    public double func_111110_b() {
        return defaultValue;
    }

    public String func_233754_c_() {
        return descriptionId;
    }
}
