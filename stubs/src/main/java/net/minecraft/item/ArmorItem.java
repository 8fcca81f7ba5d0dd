// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.item;

import net.minecraft.inventory.EquipmentSlotType;

/** Armor worn in one equipment slot. */
public class ArmorItem extends Item {
    protected final EquipmentSlotType field_77881_a;
    protected final IArmorMaterial field_200882_e;

    /**
     * Unlike the game's class, gives no armor attribute modifiers.
     */
    public ArmorItem(IArmorMaterial material, EquipmentSlotType slot, Item.Properties properties) {
        super(properties.func_200918_c(material.func_200896_a(slot)));
        this.field_200882_e = material;
        this.field_77881_a = slot;
    }

    public EquipmentSlotType func_185083_B_() {
        return field_77881_a;
    }

    public IArmorMaterial func_200880_d() {
        return field_200882_e;
    }
}
