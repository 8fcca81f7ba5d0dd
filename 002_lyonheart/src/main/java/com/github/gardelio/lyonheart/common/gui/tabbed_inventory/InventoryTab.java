/*
 * Groups toggleable slots into one tab of the tabbed inventory container, and keeps a static
 * registry of tab types that the container turns into tabs. Each InventoryTabType pairs a
 * ResourceLocation with a factory, and TabbedInventoryContainer builds one tab per registered
 * type. A tab's addSlot records a slot locally and also registers it with the container unless the
 * container already holds it. Selecting or deselecting a tab switches every slot it recorded on or
 * off.
 */
package com.github.gardelio.lyonheart.common.gui.tabbed_inventory;

import com.github.gardelio.lyonheart.client.util.interfaces.IToggleableSlot;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class InventoryTab {
	
	protected final InventoryTabType<?> type;
	protected final TabbedInventoryContainer container;
	protected final List<IToggleableSlot<?>> slots = new LinkedList<IToggleableSlot<?>>();
	
	protected final ItemStack tabIcon;
	
	public InventoryTab(InventoryTabType<?> type, @Nonnull TabbedInventoryContainer container, ItemStack tabIcon) {
		this.type = type;
		this.container = container;
		this.tabIcon = tabIcon;
	}
	
	/**
	 * Declines quick-move by default. Returning true makes the container stop and report an empty
	 * stack, while false lets it fall back to moving stacks between hotbar and main inventory.
	 */
	public boolean quickMoveStack(PlayerEntity playerIn, int index) {
		return false;
	}
	
	/**
	 * Shared slots such as the hotbar may be recorded by several tabs but enter the container only
	 * once, because addSlotIfNotExisting skips slots already present.
	 */
	protected IToggleableSlot<?> addSlot(IToggleableSlot<?> slot){
		slots.add(slot);
		this.container.addSlotIfNotExisting(slot);
		return slot;
	}
	
	protected void addAllSlots(Collection<IToggleableSlot<?>> slots) {
		for(IToggleableSlot<?> slot : slots)
			addSlot(slot);
	}
	
	public void onSelect() {
		this.slots.forEach(s -> s.setActive(true));
	}
	
	public void onDeselect() {
		this.slots.forEach(s -> s.setActive(false));
	}
	
	/**
	 * TabbedInventoryContainer.selectTab refuses any tab that returns false here.
	 */
	public boolean isActive() {return true;}
	
	public ItemStack getTabIcon() {return tabIcon;}
	
	public InventoryTabType<?> getType(){return this.type;}
	
	
	public static class InventoryTabType<T extends InventoryTab>{
		/**
		 * Types must be registered before a container is built, since the container creates tabs
		 * only from the entries present at that moment.
		 */
		public static final Map<ResourceLocation, InventoryTabType<?>> INVENTORY_TAB_TYPES = new HashMap<>();
		public static final InventoryTabType<VanillaTab> VANILLA_TAB_TYPE = registerInventoryTabType(new ResourceLocation("lyonheart", "vanilla"), VanillaTab::new);
		
		protected final ResourceLocation name;
		
		protected Function<TabbedInventoryContainer, T> function;
		
		private InventoryTabType(ResourceLocation name, Function<TabbedInventoryContainer, T> function) {
			this.name = name;
			this.function = function;
		}
		
		public static <U extends InventoryTab> InventoryTabType<U> registerInventoryTabType(ResourceLocation name, Function<TabbedInventoryContainer, U> function) {
			InventoryTabType<U> type = new InventoryTabType<>(name, function);
			INVENTORY_TAB_TYPES.put(name, type);
			return type;
		}
		
		/**
		 * A name without a namespace parses to the default minecraft namespace, so
		 * "lyonheart:vanilla" is needed to find the vanilla tab.
		 */
		public static InventoryTabType<?> getType(String typeName){
			return INVENTORY_TAB_TYPES.get(new ResourceLocation(typeName));
		}
		
		public T createNewTab(TabbedInventoryContainer container) {
			return this.function.apply(container);
		}
		
		public ResourceLocation getName() {return name;}
	}

	public enum QuickMoveAction{
		FINISHED,
		NEXT_ITERATION,
		CONTINUE;
	}
}
