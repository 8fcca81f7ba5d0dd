// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.enchantment;

import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;

/**
 * Reads enchantment levels from a stack. In this stand-in a stack's enchantments are the tag
 * compound "Enchantments" mapping the enchantment id (e.g. "minecraft:knockback") to its level.
 */
public class EnchantmentHelper {
    public static int func_77506_a(Enchantment enchantment, ItemStack stack) {
        ResourceLocation id = enchantment.getRegistryName();
        CompoundNBT tag = stack.func_77978_p();
        if (stack.func_190926_b() || id == null || tag == null || !tag.func_74764_b("Enchantments")) {
            return 0;
        }
        return tag.func_74775_l("Enchantments").func_74762_e(id.toString());
    }

    /** Extra attack damage of the stack's enchantments against the creature group. */
    public static float func_152377_a(ItemStack stack, CreatureAttribute attribute) {
        // Always 0 here; real EnchantmentHelper adds Sharpness, Smite and similar bonuses.
        return 0.0F;
    }

    public static boolean func_190938_b(ItemStack stack) {
        return func_77506_a(Enchantments.field_190941_k, stack) > 0;
    }

    /** After-hit effects of the target's armor (thorns); none here. */
    public static void func_151384_a(LivingEntity target, Entity attacker) {
    }

    /** After-hit effects of the attacker's weapon (bane of arthropods); none here. */
    public static void func_151385_b(LivingEntity attacker, Entity target) {
    }
}
