// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** A mob; also tells which equipment slot an item belongs in. */
public abstract class MobEntity extends LivingEntity {
    protected MobEntity(EntityType<? extends MobEntity> type, World world) {
        super(type, world);
    }

    /** The armor slot of armor items, the main hand for everything else. */
    public static EquipmentSlotType func_184640_d(ItemStack stack) {
        // Unlike Minecraft, shields, mob heads and elytra get the main hand here.
        if (stack.func_77973_b() instanceof ArmorItem) {
            return ((ArmorItem) stack.func_77973_b()).func_185083_B_();
        }
        return EquipmentSlotType.MAINHAND;
    }
}
