// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.enchantment;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistryEntry;

/** An enchantment type, active in some equipment slots. */
public abstract class Enchantment extends ForgeRegistryEntry<Enchantment> {
    private final EquipmentSlotType[] slots;

    protected Enchantment(EquipmentSlotType... slots) {
        this.slots = slots;
    }

    /** The non-empty items the entity holds or wears in this enchantment's slots (a new, changeable map). */
    public Map<EquipmentSlotType, ItemStack> func_222181_a(LivingEntity entity) {
        Map<EquipmentSlotType, ItemStack> map = new EnumMap<>(EquipmentSlotType.class);
        for (EquipmentSlotType slot : slots) {
            ItemStack stack = entity.func_184582_a(slot);
            if (!stack.func_190926_b()) {
                map.put(slot, stack);
            }
        }
        return map;
    }
}
