/*
 * Contract for items that expose the DamageType they deal.
 */
package com.github.gardelio.lyonheart.common.util.interfaces.item;

import com.github.gardelio.lyonheart.common.damage_type.DamageType;

public interface IItemWithDamageType
{
    DamageType getDamageType();
}
