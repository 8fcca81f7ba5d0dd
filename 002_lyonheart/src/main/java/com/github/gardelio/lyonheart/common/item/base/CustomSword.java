/*
 * A sword item whose combat behaviour comes from a DamageType supplier given at construction.
 * Left-clicking an entity, damage type queries and the tooltip each call the supplier again, so
 * the DamageType is looked up at use time, not when the sword is built.
 */
package com.github.gardelio.lyonheart.common.item.base;

import com.github.gardelio.lyonheart.common.damage_type.DamageType;
import com.github.gardelio.lyonheart.common.util.interfaces.item.IItemWithDamageType;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class CustomSword extends SwordItem implements IItemWithDamageType
{
    /**
     * Called on every use and never cached here, so the DamageType it returns can be set up after
     * the sword is constructed.
     */
    private final Supplier<DamageType> damageTypeSup;

    public CustomSword(Supplier<DamageType> damageTypeSup, IItemTier tier, int attackDamage, float attackSpeed, Item.Properties properties)
    {
        super(tier, attackDamage, attackSpeed, properties);
        this.damageTypeSup = damageTypeSup;
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, PlayerEntity player, Entity entity)
    {
        // Forge treats a true result as cancelling the normal attack, so the damage type decides
        // whether the hit goes ahead.
        return damageTypeSup.get().onEntityLeftClicked(player, entity, stack);
    }

    @Override
    public DamageType getDamageType()
    {
        return damageTypeSup.get();
    }

    @Override
    public void func_77624_a(ItemStack itemStack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag)
    {
        // The fixed line goes first so the damage type text sits below it, after any lines already
        // in the list.
        tooltip.add(StringTextComponent.field_240750_d_);
        tooltip.add(damageTypeSup.get().getDisplayText());
    }


}
