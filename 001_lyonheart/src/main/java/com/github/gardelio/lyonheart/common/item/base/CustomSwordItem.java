/*
 * A sword whose left-click behaviour and tooltip come from a DamageType obtained through a
 * supplier. The supplier is read on every call rather than at construction, so the DamageType only
 * has to exist by the time the sword is used or its tooltip is shown.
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
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class CustomSwordItem extends SwordItem implements IItemWithDamageType {
    /**
     * Resolved afresh on each use and never cached, and every use calls a method on the result, so
     * the supplier must return a non-null DamageType whenever it is called.
     */
    private final Supplier<DamageType> damageTypeSup;
    public CustomSwordItem(Supplier<DamageType> damageTypeSup, IItemTier tier, int attackDamageIn, float attackSpeedIn, Properties builder) {
        super(tier, attackDamageIn, attackSpeedIn, builder);
        this.damageTypeSup = damageTypeSup;
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, PlayerEntity player, Entity entity) {
        // The DamageType's result goes back to Forge unchanged, where true cancels the rest of the
        // attack.
        return damageTypeSup.get().onEntityLeftClicked(player, entity, stack);
    }

    @Override
    public DamageType getDamageType() {
        return damageTypeSup.get();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void func_77624_a(ItemStack itemStack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        ITextComponent textComponent = damageTypeSup.get().getDisplayText();
        // With no display text nothing is added, not even the blank separator line.
        if (textComponent != null) {
            tooltip.add(StringTextComponent.field_240750_d_);
            tooltip.add(textComponent);
        }
    }

}
