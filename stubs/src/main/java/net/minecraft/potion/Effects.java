// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.potion;

import net.minecraft.util.ResourceLocation;

/** The vanilla effects the mod refers to. */
public class Effects {
    public static final Effect field_76440_q = named(new Effect(), "blindness");

    private static Effect named(Effect effect, String name) {
        effect.setRegistryName(new ResourceLocation("minecraft", name));
        return effect;
    }
}
