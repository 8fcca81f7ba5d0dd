package com.github.gardelio.lyonheart.common.damage_types;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * Registry entry for a kind of weapon damage. Subclasses override the attack hooks and set
 * displayText in their constructor.
 */
public class DamageType extends ForgeRegistryEntry<DamageType> {
    protected ITextComponent displayText = new StringTextComponent("Basic DamageType");

    public ITextComponent getDisplayText() {
        return displayText;
    }

    /**
     * Returns true when the target fails either check, so the default answer for an entity that
     * cannot be hit this way is true.
     */
    public boolean onEntityLeftClicked(PlayerEntity player, Entity attackedEntity, ItemStack itemStack) {
        if (attackedEntity.func_70075_an() && !attackedEntity.func_85031_j(player)) {
            // Only entities that pass both checks reach onEntityAttacked, so subclasses never see
            // the other targets.
            return onEntityAttacked(player, attackedEntity, itemStack);
        }
        return true;
    }

    /**
     * Applies this damage type's special effects when a player attacks an attackable entity.
     * The result is returned from {@link DamageType#onEntityLeftClicked}.
     * @param player {@link PlayerEntity} attacking
     * @param attackedEntity {@link Entity} attacked
     * @param itemStack {@link ItemStack} that is attacking
     */
    protected boolean onEntityAttacked(PlayerEntity player, Entity attackedEntity, ItemStack itemStack) {
        // The base type adds no special effects and returns false.
        return false;
    }

    /**
     * First call this function on your gun's damage type(s) then continue the original method.
     * @param itemStack {@link ItemStack} that is attacking
     * @param attackedEntity {@link LivingEntity} attacked
     * @param attackingEntity {@link LivingEntity} attacking
     * @return Whether the original code should be continued
     */
    public boolean hurtEnemy(ItemStack itemStack, LivingEntity attackedEntity, LivingEntity attackingEntity) {
        // The default returns true, so the caller's original code always continues unless a
        // subclass overrides this.
        return true;
    }
}
