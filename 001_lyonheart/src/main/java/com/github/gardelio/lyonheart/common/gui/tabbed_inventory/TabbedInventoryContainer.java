/*
 * Provides a player inventory container with recipe-book support whose slots can be switched on
 * and off per tab. The constructor adds, in a fixed order, the crafting result, a 2x2 grid, the
 * main inventory, the hotbar, four armor slots and the off-hand, recording the index boundaries
 * that shift-click relies on. It then creates one tab per registered tab type, moves the vanilla
 * tab to the front and selects it. selectTab runs the deselect and select hooks, notifies
 * listeners and can send the new choice to the other side. The craft result is recomputed through
 * a reflected workbench routine whenever a tracked inventory changes.
 */
package com.github.gardelio.lyonheart.common.gui.tabbed_inventory;

import com.github.gardelio.lyonheart.client.util.interfaces.IToggleableSlot;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.intern.SelectTabMessage;
import com.github.gardelio.lyonheart.common.util.interfaces.ISelectedTabChangedListener;
import com.mojang.datafixers.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.CraftResultInventory;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.CraftingResultSlot;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.inventory.container.RecipeBookContainer;
import net.minecraft.inventory.container.Slot;
import net.minecraft.inventory.container.WorkbenchContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.RecipeBookCategory;
import net.minecraft.item.crafting.RecipeItemHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class TabbedInventoryContainer extends RecipeBookContainer<CraftingInventory> {
	/// Events ------------------------------------------------------------------------------------------------------------------------------
	
	@Cancelable
	public static class TryEquippingArmorEvent extends Event {
		/**
		 * Posted on the Forge bus whenever an item is tested for an armor slot; cancelling the
		 * event makes the slot refuse the item.
		 */
		public final PlayerEntity player;
		public final EquipmentSlotType equipmentSlotType;
		public final ItemStack armorItem;
		
		public TryEquippingArmorEvent(PlayerEntity player, EquipmentSlotType equipmentSlotType,
				ItemStack armorItem) {
			this.player = player;
			this.equipmentSlotType = equipmentSlotType;
			this.armorItem = armorItem;
		}
	}
	
	// --------------------------------------------------------------------------------------------------------------------------------

	protected static final Method SLOT_CHANGED_CRAFTING_GRID_METHOD = ObfuscationReflectionHelper.findMethod(WorkbenchContainer.class, "func_217066_a", int.class, World.class, PlayerEntity.class, CraftingInventory.class, CraftResultInventory.class);
	private static final ResourceLocation SHIELD_SLOT_TEXTURE = new ResourceLocation("item/empty_armor_slot_shield");
	/**
	 * Indexed by func_188454_b of the slot's equipment type rather than by the armor column
	 * position.
	 */
	private static final ResourceLocation[] ARMOR_SLOTS_TEXTURE = new ResourceLocation[] {new ResourceLocation("item/empty_armor_slot_boots"), new ResourceLocation("item/empty_armor_slot_leggings"), new ResourceLocation("item/empty_armor_slot_chestplate"), new ResourceLocation("item/empty_armor_slot_helmet")};
	/**
	 * Top-to-bottom order of the armor column: i = 0 is HEAD, drawn at y 8 and bound to player
	 * inventory index 39.
	 */
	public static final EquipmentSlotType[] ARMOR_SLOTS = new EquipmentSlotType[] { EquipmentSlotType.HEAD, EquipmentSlotType.CHEST, EquipmentSlotType.LEGS, EquipmentSlotType.FEET };
	
	private final PlayerEntity owner;

	public final List<IToggleableSlot<?>> hotbarSlots = new ArrayList<>();
	public final List<IToggleableSlot<?>> inventorySlots = new ArrayList<>();
	public final List<IToggleableSlot<?>> armorSlots = new ArrayList<>();
	public final List<IToggleableSlot<?>> craftingGridSlots = new ArrayList<>();
	public final IToggleableSlot<?> offHandSlot;
	
	/**
	 * Container index bounds follow from the order of addition. With one result slot and four grid
	 * slots, inventoryStartIndex is 5, hotbarStartIndex is 32, inventoryEndIndex is 40
	 * (inclusive), armorEndIndex is 44 and offHandIndex is 45.
	 */
	public final int inventoryStartIndex;
	public final int inventoryEndIndex;
	public final int hotbarStartIndex;
	public final int armorEndIndex;
	public final int offHandIndex;
	
	public final ToggleableCraftingResultSlot craftResultSlot;
	public final CraftingInventory craftInventory;
	public final CraftResultInventory craftResultInventory;
	
	protected final InventoryTab[] tabs;
	protected VanillaTab vanillaTab;
	protected InventoryTab selectedTab;
	/**
	 * Notified in registration order after every successful selectTab.
	 */
	protected List<ISelectedTabChangedListener> tabListener = new LinkedList<>();
	protected boolean forceOpen;

	public TabbedInventoryContainer(int containerId, PlayerInventory playerInventory, boolean forceOpen) {
		super(forceOpen ? LyonheartInit.ContainerType.TABBED_INVENTORY_FORCED : LyonheartInit.ContainerType.TABBED_INVENTORY, containerId);
		this.owner = playerInventory.field_70458_d;
		this.forceOpen = forceOpen;
		// The grid is created with this container as its owner, so changes to the grid reach
		// func_75130_a and the result is recomputed.
		this.craftInventory = new CraftingInventory(this, 2, 2);
		this.craftResultInventory = new CraftResultInventory();
		// Added first, so the result slot is container slot 0.
		craftResultSlot = new ToggleableCraftingResultSlot(this.getOwner(), this.craftInventory, this.craftResultInventory, 0, 154, 28);
		this.func_75146_a(craftResultSlot);

		for (int y = 0; y < 2; ++y) {
			for (int x = 0; x < 2; ++x) {
				ToggleableSlot slot = new ToggleableSlot(this.craftInventory, x + y * 2, 98 + x * 18, 18 + y * 18);
				this.func_75146_a(slot);
				craftingGridSlots.add(slot);
			}
		}

		inventoryStartIndex = field_75151_b.size();

		for (int y = 0; y < 3; ++y) {
			for (int x = 0; x < 9; ++x) {
				// (y + 1) * 9 maps the three rows to player inventory indices 9..35, skipping the
				// hotbar.
				ToggleableSlot slot = new ToggleableSlot(playerInventory, x + (y + 1) * 9, 8 + x * 18, 84 + y * 18);
				this.func_75146_a(slot);
				inventorySlots.add(slot);
			}
		}

		hotbarStartIndex = field_75151_b.size();

		for (int x = 0; x < 9; ++x) {
			ToggleableSlot slot = new ToggleableSlot(playerInventory, x, 8 + x * 18, 142);
			this.func_75146_a(slot);
			hotbarSlots.add(slot);
		}
		
		inventoryEndIndex = field_75151_b.size() - 1;

		for (int i = 0; i < 4; ++i) {
			final EquipmentSlotType equipmentslottype = ARMOR_SLOTS[i];
			// Maps i = 0..3 to player inventory indices 39..36, in the order HEAD to FEET.
			ToggleableSlot slot = new ToggleableSlot(playerInventory, 39 - i, 8, 8 + i * 18) {
				/**
				 * Returns the maximum stack size for a given slot (usually the same as
				 * getInventoryStackLimit(), but 1 in the case of armor slots)
				 */
				@Override
				public int func_75219_a() {
					return 1;
				}

				/**
				 * Check if the stack is allowed to be placed in this slot, used for armor slots
				 * as well as furnace fuel.
				 */
				@Override
				public boolean func_75214_a(ItemStack stack) {
					// The event bus post returns true when a handler cancelled the event, so any
					// cancelling listener blocks equipping even when canEquip allows it.
					return stack.canEquip(equipmentslottype, owner) && !MinecraftForge.EVENT_BUS.post(new TryEquippingArmorEvent(playerInventory.field_70458_d, equipmentslottype, stack));
				}

				/**
				 * Return whether this slot's stack can be taken from this slot.
				 */
				@Override
				public boolean func_82869_a(PlayerEntity playerIn) {
					ItemStack itemstack = this.func_75211_c();
					// Refuses removal when the stack is non-empty, func_184812_l_ is false for the
					// player and EnchantmentHelper.func_190938_b holds for the stack; otherwise
					// the normal rule decides.
					return !itemstack.func_190926_b() && !playerIn.func_184812_l_() && EnchantmentHelper.func_190938_b(itemstack) ? false : super.func_82869_a(playerIn);
				}

				@Override
				public Pair<ResourceLocation, ResourceLocation> func_225517_c_() {
					return Pair.of(PlayerContainer.field_226615_c_, TabbedInventoryContainer.ARMOR_SLOTS_TEXTURE[equipmentslottype.func_188454_b()]);
				}
			};
			this.func_75146_a(slot);
			armorSlots.add(slot);
		}

		armorEndIndex = field_75151_b.size() - 1;
		offHandIndex = field_75151_b.size();

		// Player inventory index 40 is bound here, after the four armor indices 36..39.
		ToggleableSlot slot = new ToggleableSlot(playerInventory, 40, 77, 62) {
			@Override
			public Pair<ResourceLocation, ResourceLocation> func_225517_c_() {
				return Pair.of(PlayerContainer.field_226615_c_, TabbedInventoryContainer.SHIELD_SLOT_TEXTURE);
			}
		};
		this.func_75146_a(slot);
		this.offHandSlot = slot;
		
		List<InventoryTab> tabList = new ArrayList<>();
		// Tabs keep the registry map's iteration order, except the vanilla tab, which is inserted
		// at index 0.
		for (InventoryTab.InventoryTabType<?> type : InventoryTab.InventoryTabType.INVENTORY_TAB_TYPES.values()) {
			InventoryTab tab = type.createNewTab(this);
			if (type == InventoryTab.InventoryTabType.VANILLA_TAB_TYPE) {
				vanillaTab = (VanillaTab)tab;
				tabList.add(0, tab);
			} else {
				tabList.add(tab);
			}
		}

		tabs = tabList.toArray(new InventoryTab[1]);
		// Selects without syncing. If the vanilla tab is not active, selectedTab stays null.
		selectTab(InventoryTab.InventoryTabType.VANILLA_TAB_TYPE, false);
	}
	
	// -----------------------------------------------------------------------------------------------
	
	public boolean selectTab(InventoryTab.InventoryTabType<?> type, boolean sync) {
		// Picks the first tab whose type matches and returns false when none does.
		for (int i = 0; i < tabs.length; i++) if (tabs[i].getType() == type) return selectTab(i, sync);
		return false;
	}
	
	public boolean selectTab(int index, boolean sync) {
		// The selection changes only for a valid index, a different tab and an active tab.
		// Reselecting the current tab returns false and notifies nobody.
		if (index >= 0 && index < tabs.length && selectedTab != tabs[index] && tabs[index].isActive()) {
			InventoryTab oldTab = selectedTab;
			// The old tab is deselected before the new one is selected, and listeners receive the
			// old tab, which is null on the first selection.
			if (oldTab != null) oldTab.onDeselect();
			selectedTab = tabs[index];
			selectedTab.onSelect();
			for (ISelectedTabChangedListener listener : tabListener) listener.onSelectedTabChanged(oldTab, selectedTab);
			if (sync) {
				SelectTabMessage message = new SelectTabMessage(selectedTab != null ? selectedTab.getType() : null);
				// The client sends the message to the server, and the server sends it only to the
				// owning player. A server-side owner that is not a ServerPlayerEntity gets no
				// message.
				if (owner.field_70170_p.field_72995_K) LyonheartMessageHandler.INTERN_CHANNEL.sendToServer(message);
				else if (owner instanceof ServerPlayerEntity) LyonheartMessageHandler.INTERN_CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)owner), message);
			}
			return true;
		}
		return false;
	}
	
	@Override
	public ItemStack func_82846_b(PlayerEntity player, int slotId) {
		ItemStack itemStack = ItemStack.field_190927_a;
		Slot slot = field_75151_b.get(slotId);

		if (slot != null && slot.func_75216_d()) {
			ItemStack stackInSlot = slot.func_75211_c();
			itemStack = stackInSlot.func_77946_l();
			// For main inventory and hotbar slots, the selected tab may take the move first, and a
			// true result consumes the click. Otherwise slot 10 merges into hotbar slots 32..40
			// and slot 35 into 5..31. With no selected tab nothing moves, and the count check
			// below returns empty.
			if (slotId >= inventoryStartIndex && slotId <= inventoryEndIndex) {
				if (selectedTab != null) {
					if (selectedTab.quickMoveStack(player, slotId)) return ItemStack.field_190927_a;
					if (slotId < hotbarStartIndex) {
						if (!func_75135_a(stackInSlot, hotbarStartIndex, inventoryEndIndex + 1, false)) return ItemStack.field_190927_a;
					} else if (!func_75135_a(stackInSlot, inventoryStartIndex, hotbarStartIndex, false)) return ItemStack.field_190927_a;
				}
			} else {
				// Crafting, armor, off-hand and any slots added later merge into the whole range
				// 5..40. For the result slot, func_75220_a then receives the remaining stack and
				// the pre-merge copy.
				if (!func_75135_a(stackInSlot, inventoryStartIndex, inventoryEndIndex + 1, false)) return ItemStack.field_190927_a;
				if (slotId == this.func_201767_f()) slot.func_75220_a(stackInSlot, itemStack);
			}
	         
			if (stackInSlot.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
			else slot.func_75218_e();
			// An unchanged count means nothing moved, so empty is returned and the transfer stops.
			if (stackInSlot.func_190916_E() == itemStack.func_190916_E()) return ItemStack.field_190927_a;
			// Runs only for the crafting result slot, after part of its stack was moved.
			if (slotId == this.func_201767_f()) player.func_71019_a(slot.func_190901_a(player, stackInSlot), false);
		}

		return itemStack;
	}
	
	@Override
	public boolean func_75135_a(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection){
		return super.func_75135_a(stack, startIndex, endIndex, reverseDirection);
	}
	
	public void addSlotIfNotExisting(IToggleableSlot<?> slot) {
		// Only Slot instances not already present are added, so repeated calls do not duplicate
		// slots. A new slot takes the next container index, after offHandIndex.
		if (slot instanceof Slot && !field_75151_b.contains(slot)) this.func_75146_a((Slot)slot);
	}
	
	public void addTabListener(ISelectedTabChangedListener listener) {
		tabListener.add(listener);
	}
	
	public InventoryTab[] getTabs() {
		return tabs;
	}

	public InventoryTab getSelectedTab() {
		return selectedTab;
	}
	
	// RecipeBookContainer ---------------------------------------------------------------------------------------------------------------------------------
	
	@Override
	public void func_217056_a(boolean isPlayerCrouching, IRecipe<?> recipe, ServerPlayerEntity player) {
		// Recipe-book placement is handled by a new TabbedServerRecipePlacer built for this
		// container on every request.
		new TabbedServerRecipePlacer<>(this).func_194327_a(player, recipe, isPlayerCrouching);
	}
	
	@Override
	public void func_201771_a(RecipeItemHelper recipeItemHelper) {
		this.craftInventory.func_194018_a(recipeItemHelper);
	}
	
	@Override
	public void func_201768_e() {
		this.craftResultInventory.func_174888_l();
		this.craftInventory.func_174888_l();
	}
	
	@Override
	public boolean func_201769_a(IRecipe<? super CraftingInventory> recipe) {
		return recipe.func_77569_a(this.craftInventory, this.owner.field_70170_p);
	}

	@Override
	public void func_75130_a(IInventory inventory) {
		try {
			// Passes this container's field_75152_c together with the owner's world and both
			// crafting inventories. A reflection failure is only printed, and the result is left
			// as it was.
			SLOT_CHANGED_CRAFTING_GRID_METHOD.invoke(null, this.field_75152_c, this.owner.field_70170_p, this.owner, this.craftInventory, this.craftResultInventory);
		} catch (IllegalAccessException | InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void func_75134_a(PlayerEntity player) {
		// Clears the result slot first and then, on the server only, passes the grid to
		// func_193327_a.
		super.func_75134_a(player);
		this.craftResultInventory.func_174888_l();
		if (!player.field_70170_p.field_72995_K) this.func_193327_a(player, player.field_70170_p, this.craftInventory);
	}

	@Override
	public boolean func_75145_c(PlayerEntity player) {
		return true;
	}

	@Override
	public boolean func_94530_a(ItemStack itemStack, Slot slot) {
		// A slot in craftResultInventory always yields false; every other slot defers to the
		// inherited rule.
		return slot.field_75224_c != this.craftResultInventory && super.func_94530_a(itemStack, slot);
	}
	
	// ----------------------------------------------------------------------------------------------------------------------------------
	
	public boolean forceOpen() {
		return forceOpen;
	}
	
	public PlayerEntity getOwner() {
		return owner;
	}
	
	// --------------------------------------------------------------------------------------------------------------------------------
	
	@Override
	public int func_201767_f() {
		// Shift-click compares against this value to detect the crafting result slot, which is 0
		// because it was added first.
		return this.craftResultSlot.field_75222_d;
	}
	
	@Override
	public int func_201770_g() {
		return this.craftInventory.func_174922_i();
	}
	
	@Override
	public int func_201772_h() {
		return this.craftInventory.func_174923_h();
	}
	
	public CraftingInventory getCraftSlots() {
		return craftInventory;
	}
	
	@Override
	public int func_203721_h() {
		// Five equals the result slot plus the four grid slots.
		return 5;
	}
	
	@Override
	public RecipeBookCategory func_241850_m() {
		return RecipeBookCategory.CRAFTING;
	}

	// -------------------------------------------------------------------------------------------------------------------------------
	
	public static class ToggleableSlot extends Slot implements IToggleableSlot<ToggleableSlot> {
		
		/**
		 * Slots start inactive and func_111238_b reports this flag, so each slot stays off until
		 * setActive(true) is called.
		 */
		protected boolean isActive = false;
		
		public ToggleableSlot(IInventory inventory, int inventorySlotId, int xPos, int yPos) {
			super(inventory, inventorySlotId, xPos, yPos);
		}

		@Override
		public void setActive(boolean active) {
			isActive = active;
		}
		
		@Override
		public boolean func_111238_b() {
			return isActive;
		}
		
	}
	
	public static class ToggleableCraftingResultSlot extends CraftingResultSlot implements IToggleableSlot<ToggleableCraftingResultSlot> {
		
		/**
		 * Starts inactive like ToggleableSlot, so the result slot is off until a call to
		 * setActive(true).
		 */
		protected boolean isActive = false;
		
		public ToggleableCraftingResultSlot(PlayerEntity player, CraftingInventory craftingInventory,
				IInventory inventory, int inventorySlotId, int xPos, int yPos) {
			super(player, craftingInventory, inventory, inventorySlotId, xPos, yPos);
		}
		
		@Override
		public void setActive(boolean active) {
			isActive = active;
		}
		
		@Override
		public boolean func_111238_b() {
			return isActive;
		}
		
	}
	
	public static class ToggleableSlotItemHandler extends SlotItemHandler implements IToggleableSlot<ToggleableSlotItemHandler> {
		
		/**
		 * Same toggle as ToggleableSlot, for slots backed by an ItemStackHandler.
		 */
		protected boolean isActive = false;

		public ToggleableSlotItemHandler(ItemStackHandler stackHandler, int inventorySlotId, int xPos, int yPos) {
			super(stackHandler, inventorySlotId, xPos, yPos);
		}

		@Override
		public void setActive(boolean active) {
			isActive = active;
		}
		
		@Override
		public boolean func_111238_b() {
			return isActive;
		}
		
	}
}
