// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity.ai.attributes;

import net.minecraft.util.ResourceLocation;

/** The vanilla attributes. */
public class Attributes {
    public static final Attribute field_233818_a_ = named("generic.max_health", 20.0D, 1.0D, 1024.0D);
    public static final Attribute field_233821_d_ = named("generic.movement_speed", 0.7D, 0.0D, 1024.0D);
    public static final Attribute field_233823_f_ = named("generic.attack_damage", 2.0D, 0.0D, 2048.0D);
    public static final Attribute field_233825_h_ = named("generic.attack_speed", 4.0D, 0.0D, 1024.0D);

    private static Attribute named(String name, double defaultValue, double min, double max) {
        Attribute attribute = new RangedAttribute("attribute.name." + name, defaultValue, min, max);
        attribute.setRegistryName(new ResourceLocation("minecraft", name));
        return attribute;
    }
}
