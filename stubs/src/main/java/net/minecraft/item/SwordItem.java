// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.item;

import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.inventory.EquipmentSlotType;

/** A melee weapon of a tier; damage = attack bonus + tier bonus. Each hit costs one durability. */
public class SwordItem extends Item {
    private static final UUID DAMAGE_ID = UUID.fromString("cb3f55d3-645c-4f38-a497-9c13a33db5cf");
    private static final UUID SPEED_ID = UUID.fromString("fa233e1c-4180-4865-b01b-bcce9785aca3");

    private final IItemTier tier;
    private final float attackDamage;
    private final float attackSpeed;

    public SwordItem(IItemTier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties.func_200918_c(tier.func_200926_a()));
        this.tier = tier;
        this.attackDamage = (float) attackDamage + tier.func_200929_c();
        this.attackSpeed = attackSpeed;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlotType slot, ItemStack stack) {
        if (slot != EquipmentSlotType.MAINHAND) {
            return super.getAttributeModifiers(slot, stack);
        }
        return ImmutableMultimap.of(
                Attributes.field_233823_f_, new AttributeModifier(DAMAGE_ID, "Weapon modifier", attackDamage, AttributeModifier.Operation.ADDITION),
                Attributes.field_233825_h_, new AttributeModifier(SPEED_ID, "Weapon modifier", attackSpeed, AttributeModifier.Operation.ADDITION));
    }

    public IItemTier func_200891_e() {
        return tier;
    }

    public float func_200894_d() {
        return attackDamage;
    }

    @Override
    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The broken callback does nothing in this stub. The game's sword plays the main-hand
        // break animation when it breaks.
        stack.func_222118_a(1, attacker, broken -> { });
        return true;
    }
}
