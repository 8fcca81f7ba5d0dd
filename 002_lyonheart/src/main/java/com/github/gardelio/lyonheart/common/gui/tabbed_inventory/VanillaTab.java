/*
 * Defines the default tab, which shows the player's standard slots plus any extra slots registered
 * globally through addExtraSlot. Its constructor records the container's existing hotbar, main,
 * armor, crafting, off-hand and result slots, which addSlot does not duplicate. It then builds
 * each registered extra slot and appends it from extraSlotsStartIndex onward. Quick-move from the
 * player inventory prefers an empty matching armor or off-hand slot, and otherwise tries the extra
 * slots.
 */
package com.github.gardelio.lyonheart.common.gui.tabbed_inventory;

import com.github.gardelio.lyonheart.client.util.interfaces.IToggleableSlot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.block.Blocks;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;

public class VanillaTab extends InventoryTab{

    /**
     * Read only in the constructor, so a registration shows up only in containers built after it.
     */
    private static final List<Function<TabbedInventoryContainer, IToggleableSlot<?>>> REGISTERED_EXTRA_SLOTS = new ArrayList<Function<TabbedInventoryContainer,IToggleableSlot<?>>>();
    
    public final List<IToggleableSlot<?>> extraSlots = new ArrayList<IToggleableSlot<?>>();
    
    protected final int extraSlotsStartIndex;
	
	public VanillaTab(TabbedInventoryContainer container) {
		super(InventoryTabType.VANILLA_TAB_TYPE, container, new ItemStack(Blocks.field_196658_i));
		this.addAllSlots(this.container.hotbarSlots);
		this.addAllSlots(this.container.inventorySlots);
		this.addAllSlots(this.container.armorSlots);
		this.addAllSlots(this.container.craftingGridSlots);
		this.addSlot(this.container.offHandSlot);
		this.addSlot(this.container.craftResultSlot);
		// Taken once the base slots exist, so the extras occupy the next extraSlots.size() indices
		// in registration order.
		extraSlotsStartIndex = this.container.field_75151_b.size();
		for(Function<TabbedInventoryContainer, IToggleableSlot<?>> slotFunction : REGISTERED_EXTRA_SLOTS) {
			this.extraSlots.add(this.addSlot(slotFunction.apply(this.container)));
		}
	}
	
	@Override
	public void onSelect() {
		super.onSelect();
		// When the owner passes func_184812_l_, the grid and result slot that super activated are
		// switched off again.
		if(container.getOwner().func_184812_l_()) {
			this.container.craftResultSlot.setActive(false);
			for(IToggleableSlot<?> slot : this.container.craftingGridSlots)
   				 slot.setActive(false);
		}
	}
	
	@Override
	public boolean quickMoveStack(PlayerEntity playerIn, int index) {
		Slot slot = this.container.field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
           ItemStack stack = slot.func_75211_c();
        	 EquipmentSlotType equipmentslottype = MobEntity.func_184640_d(stack);
             // The armor slot is armorEndIndex minus the type's index: a HEAD item (index 3)
             // targets 44 - 3 = 41, and only while that slot is empty.
             if (equipmentslottype.func_188453_a() == EquipmentSlotType.Group.ARMOR && !this.container.field_75151_b.get(this.container.armorEndIndex - equipmentslottype.func_188454_b()).func_75216_d()) {
                int i = this.container.armorEndIndex - equipmentslottype.func_188454_b();
                return container.func_75135_a(stack, i, i + 1, false);
             } else if (equipmentslottype == EquipmentSlotType.OFFHAND && !this.container.field_75151_b.get(this.container.offHandIndex).func_75216_d()) {
                 return container.func_75135_a(stack, this.container.offHandIndex, this.container.offHandIndex + 1, false);
             } else {
            	 // With no extra slots the range is empty and the merge returns false, so the
            	 // container falls back to its hotbar and main-inventory move.
            	 return container.func_75135_a(stack, extraSlotsStartIndex, extraSlotsStartIndex + this.extraSlots.size(), false);
             }
        }
        return false;
	}
	
	public static void addExtraSlot(Function<TabbedInventoryContainer, IToggleableSlot<?>> slotFunction) {
		REGISTERED_EXTRA_SLOTS.add(slotFunction);
	}
}
