// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.enchantment;

import net.minecraft.inventory.EquipmentSlotType;

/** Sweeping Edge: the share of the attack damage that swept entities take. */
public class SweepingEnchantment extends Enchantment {
    public SweepingEnchantment(EquipmentSlotType... slots) {
        super(slots);
    }

    public static float func_191526_e(int level) {
        return 1.0F - 1.0F / (float) (level + 1);
    }
}
