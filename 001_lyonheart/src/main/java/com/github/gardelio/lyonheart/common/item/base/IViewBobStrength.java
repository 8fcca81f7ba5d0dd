/*
 * Lets an item scale view bobbing; the default returns 1 and ignores all of its arguments.
 */
package com.github.gardelio.lyonheart.common.item.base;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public interface IViewBobStrength {
    default double getViewBobStrength(PlayerEntity player, ItemStack stack, float partialTick){
        return 1;
    }
}
