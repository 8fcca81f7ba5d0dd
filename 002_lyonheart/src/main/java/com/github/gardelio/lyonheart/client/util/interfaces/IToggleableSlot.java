/*
 * Lets an inventory slot type be switched on or off.
 */
package com.github.gardelio.lyonheart.client.util.interfaces;

import net.minecraft.inventory.container.Slot;

public interface IToggleableSlot<T extends Slot> {

    void setActive(boolean active);

}
