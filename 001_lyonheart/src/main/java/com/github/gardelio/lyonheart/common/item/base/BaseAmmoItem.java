/*
 * Abstract base for ammunition items. Subclasses say how an item count turns into stacks and how
 * many shots one item holds, while this class keeps the shot limit and magazine flag fixed at
 * construction.
 */
package com.github.gardelio.lyonheart.common.item.base;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;

public abstract class BaseAmmoItem extends BaseItem {

    protected final int maxShots;
    protected final boolean isMagazine;
    public BaseAmmoItem(ItemGroup itemGroup, int maxShots, boolean isMagazine) {
        this(new Properties().func_200916_a(itemGroup), maxShots, isMagazine);
    }

    public BaseAmmoItem(Properties builder, int maxShots, boolean isMagazine) {
        super(builder);
        this.maxShots = maxShots;
        this.isMagazine = isMagazine;
    }

    public boolean isMagazine() {
        return isMagazine;
    }

    public abstract NonNullList<ItemStack> convertFromInt(int itemCount);
    public abstract int shotsPerSingleItem(ItemStack stack);

    public ITextComponent getAmmoTypeText() {
        // Builds a throwaway one-item stack of this item so that func_200295_i can produce the
        // display text.
        return func_200295_i(new ItemStack(this));
    }
}
