// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.enchantment;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.ResourceLocation;

/** The vanilla enchantments the mod refers to. */
public class Enchantments {
    public static final Enchantment field_77334_n = named(new Enchantment(EquipmentSlotType.MAINHAND) { }, "fire_aspect");
    public static final Enchantment field_180313_o = named(new Enchantment(EquipmentSlotType.MAINHAND) { }, "knockback");
    public static final Enchantment field_191530_r = named(new SweepingEnchantment(EquipmentSlotType.MAINHAND), "sweeping");
    public static final Enchantment field_190941_k = named(new Enchantment(EquipmentSlotType.HEAD, EquipmentSlotType.CHEST, EquipmentSlotType.LEGS, EquipmentSlotType.FEET) { }, "binding_curse");

    private static Enchantment named(Enchantment enchantment, String name) {
        enchantment.setRegistryName(new ResourceLocation("minecraft", name));
        return enchantment;
    }
}
