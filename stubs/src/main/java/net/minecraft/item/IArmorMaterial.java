// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.item;

/** Armor material: durability per slot. */
public interface IArmorMaterial {
    int func_200896_a(net.minecraft.inventory.EquipmentSlotType slot);
}
