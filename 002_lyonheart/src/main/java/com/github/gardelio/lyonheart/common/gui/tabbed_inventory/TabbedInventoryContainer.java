/*
 * Builds a player inventory screen with a 2x2 crafting grid whose slots can be shown or hidden per
 * tab, and handles tab switching, quick-move and recipe-book crafting for it. The constructor
 * appends the result, grid, main, hotbar, armor and off-hand slots in a fixed order, recording
 * index bounds as it goes. It then creates one tab per registered InventoryTabType, puts the
 * vanilla tab first and selects it. selectTab deactivates the old tab's slots, activates the new
 * tab's slots, notifies listeners and can send a SelectTabMessage to the other side.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TabbedInventoryContainer extends RecipeBookContainer<CraftingInventory>{

	// the workbench's static crafting grid update, reused for the 2x2 grid
	protected static final Method SLOT_CHANGED_CRAFTING_GRID_METHOD = ObfuscationReflectionHelper.findMethod(WorkbenchContainer.class, "func_217066_a", int.class, World.class, PlayerEntity.class, CraftingInventory.class, CraftResultInventory.class);
	private static final ResourceLocation SHIELD_SLOT_TEXTURE = new ResourceLocation("item/empty_armor_slot_shield");
	private static final ResourceLocation[] ARMOR_SLOTS_TEXTURE = new ResourceLocation[] {new ResourceLocation("item/empty_armor_slot_boots"), new ResourceLocation("item/empty_armor_slot_leggings"), new ResourceLocation("item/empty_armor_slot_chestplate"), new ResourceLocation("item/empty_armor_slot_helmet")};
	
	public static final EquipmentSlotType[] ARMOR_SLOTS = new EquipmentSlotType[]{EquipmentSlotType.HEAD, EquipmentSlotType.CHEST, EquipmentSlotType.LEGS, EquipmentSlotType.FEET};
	
	private final PlayerEntity owner;
	
	public final List<IToggleableSlot<?>> hotbarSlots = new ArrayList<IToggleableSlot<?>>();
	public final List<IToggleableSlot<?>> inventorySlots = new ArrayList<IToggleableSlot<?>>();
	public final List<IToggleableSlot<?>> armorSlots = new ArrayList<IToggleableSlot<?>>();
	public final List<IToggleableSlot<?>> craftingGridSlots = new ArrayList<IToggleableSlot<?>>();
	public final IToggleableSlot<?> offHandSlot;
	
	/**
	 * With the construction order below, inventoryStartIndex is 5, hotbarStartIndex 32,
	 * inventoryEndIndex 40 (the last hotbar slot), armorEndIndex 44 and offHandIndex 45.
	 * VanillaTab.quickMoveStack relies on these.
	 */
	public final int inventoryStartIndex, inventoryEndIndex, hotbarStartIndex, armorEndIndex, offHandIndex;
	
	public final ToggleableCraftingResultSlot craftResultSlot;
	public final CraftingInventory craftInventory;
	public final CraftResultInventory craftResultInventory;
	
	/**
	 * Holds the vanilla tab at index 0 and the other tabs in the registry map's iteration order.
	 */
	protected final InventoryTab[] tabs;
	protected VanillaTab vanillaTab;
	protected InventoryTab selectedTab;
	protected List<ISelectedTabChangedListener> tabListener = new LinkedList<ISelectedTabChangedListener>();
	
	protected boolean forceOpen;
	
	public TabbedInventoryContainer(int id, PlayerInventory playerInventory, boolean forceOpen) {
		super(forceOpen ? LyonheartInit.ContainerType.TABBED_INVENTORY_FORCED : LyonheartInit.ContainerType.TABBED_INVENTORY, id);
		this.owner = playerInventory.field_70458_d;
		this.forceOpen = forceOpen;

        craftInventory = new CraftingInventory(this, 2, 2);
        craftResultInventory = new CraftResultInventory();
        // The result slot is added first, so its container index is 0, which func_201767_f reports
        // to quick-move and to the recipe placer.
        craftResultSlot = new ToggleableCraftingResultSlot(this.getOwner(), this.craftInventory, this.craftResultInventory, 0, 154, 28);
        this.func_75146_a(craftResultSlot);
        
        for(int j = 0; j < 2; ++j) {
           for(int k = 0; k < 2; ++k) {
              // Grid slot k + j*2 sits at x 98 + k*18, y 18 + j*18. For example, j=1, k=0 is craft
              // slot 2 at (98, 36). These slots become container indices 1 to 4.
              ToggleableSlot gridSlot = new ToggleableSlot(this.craftInventory, k + j * 2, 98 + k * 18, 18 + j * 18);
              this.func_75146_a(gridSlot);
              this.craftingGridSlots.add(gridSlot);
           }
        }

        // private inventory
        inventoryStartIndex = this.field_75151_b.size();
        for(int k = 0; k < 3; ++k) {
           for(int j1 = 0; j1 < 9; ++j1) {
             // Covers rows 1 to 3 of the player inventory. j1 + (k+1)*9 gives inventory indices 9
             // to 35 and skips the hotbar's 0 to 8; for example, k=2, j1=8 is index 35.
             ToggleableSlot inventorySlot = new ToggleableSlot(playerInventory, j1 + (k + 1) * 9, 8 + j1 * 18, 84 + k * 18);
             this.func_75146_a(inventorySlot);
             this.inventorySlots.add(inventorySlot);
           }
        }

        // private inventory hotbar
        hotbarStartIndex = this.field_75151_b.size();
        for(int l = 0; l < 9; ++l) {
           ToggleableSlot hotbarSlot = new ToggleableSlot(playerInventory, l, 8 + l * 18, 142);
           this.func_75146_a(hotbarSlot);
           this.hotbarSlots.add(hotbarSlot);
        }
        
        // Main inventory and hotbar together form 5..40, the range that quick-move treats as the
        // player's own slots.
        inventoryEndIndex = this.field_75151_b.size() - 1;
        
        for(int l = 0; l < 4; l++) {
            EquipmentSlotType equipmentSlot = ARMOR_SLOTS[l];
            // Container order is HEAD, CHEST, LEGS, FEET, mapped to inventory indices 39 down to
            // 36. That lets armorEndIndex minus an armor type's index find its slot: FEET (index
            // 0) lands on 44.
            ToggleableSlot slot = new ToggleableSlot(playerInventory, 39 - l, 8, 8 + l * 18) {
               public int func_75219_a() {
                  return 1;
               }

               // Accepts only stacks the owner can equip in this armor slot.
               public boolean func_75214_a(ItemStack stack) {
                  return stack.canEquip(equipmentSlot, TabbedInventoryContainer.this.owner);
               }

               // Refuses removal when the slot holds a stack, the player fails func_184812_l_ and
               // EnchantmentHelper.func_190938_b holds for the stack; otherwise it defers to the
               // default.
               public boolean func_82869_a(PlayerEntity player) {
                  ItemStack itemstack = this.func_75211_c();
                  return !itemstack.func_190926_b() && !player.func_184812_l_() && EnchantmentHelper.func_190938_b(itemstack) ? false : super.func_82869_a(player);
               }

               @OnlyIn(Dist.CLIENT)
               public Pair<ResourceLocation, ResourceLocation> func_225517_c_() {
                  // The texture array is ordered by the equipment slot's index, boots first, so
                  // each armor slot shows its own empty outline.
                  return Pair.of(PlayerContainer.field_226615_c_, TabbedInventoryContainer.ARMOR_SLOTS_TEXTURE[equipmentSlot.func_188454_b()]);
               }
            };
            this.func_75146_a(slot);
            this.armorSlots.add(slot);
        }
        
        armorEndIndex = this.field_75151_b.size() - 1;

        offHandIndex = this.field_75151_b.size();
        ToggleableSlot offhandSlot = new ToggleableSlot(playerInventory, 40, 77, 62) {
            @OnlyIn(Dist.CLIENT)
            public Pair<ResourceLocation, ResourceLocation> func_225517_c_() {
               return Pair.of(PlayerContainer.field_226615_c_, TabbedInventoryContainer.SHIELD_SLOT_TEXTURE);
            }
         };
        this.func_75146_a(offhandSlot);
        this.offHandSlot = offhandSlot;
        
        List<InventoryTab> tabList = new ArrayList<InventoryTab>();
        
        // A tab's constructor may call back into addSlotIfNotExisting, so any new tab slots are
        // appended after the off-hand slot at index 45.
        for(InventoryTab.InventoryTabType<?> type : InventoryTab.InventoryTabType.INVENTORY_TAB_TYPES.values()) {
        	InventoryTab tab = type.createNewTab(this);
        	if(type == InventoryTab.InventoryTabType.VANILLA_TAB_TYPE) {
        		vanillaTab = (VanillaTab) tab;
        		tabList.add(0, tab);
        	}else
        		tabList.add(tab);
        }
        
        this.tabs = tabList.toArray(new InventoryTab[1]);
     	
        // Every slot starts inactive. Selecting the vanilla tab here, without sync, is what first
        // makes the standard slots usable on each side.
        this.selectTab(InventoryTab.InventoryTabType.VANILLA_TAB_TYPE, false);
	}
	
	/**
	 * Tabs are matched by type identity, and the method returns false when no tab of that type
	 * exists.
	 */
	public boolean selectTab(InventoryTab.InventoryTabType<?> type, boolean sync) {
		for(int index = 0; index < tabs.length; index++)
			if(tabs[index].getType() == type)
				return this.selectTab(index, sync);
		return false;
	}
	
	public boolean selectTab(int index, boolean sync) {
		// Returns false without side effects for an out-of-range index, the already selected tab,
		// or a tab whose isActive is false, so re-selecting fires no listeners or messages.
		if(index >= 0 && index < tabs.length && selectedTab != tabs[index] && tabs[index].isActive()) {
			InventoryTab oldTab = selectedTab;
			// The old tab is null only during the constructor's first selection, and listeners
			// then receive null as the old tab.
			if(oldTab != null)
				oldTab.onDeselect();
			selectedTab = tabs[index];
			selectedTab.onSelect();
			for(ISelectedTabChangedListener listener : tabListener)
				listener.onSelectedTabChanged(oldTab, selectedTab);
			// On the client the choice goes to the server. On the server it goes to the owning
			// player, but only when the owner is a ServerPlayerEntity.
			if(sync) {
		        SelectTabMessage message = new SelectTabMessage(selectedTab != null ? selectedTab.getType() : null);
		        if(owner.field_70170_p.field_72995_K)
		        	LyonheartMessageHandler.INTERN_CHANNEL.sendToServer(message);
		        else if(owner instanceof ServerPlayerEntity)
		        	LyonheartMessageHandler.INTERN_CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)owner), message);
			}
			return true;
		}
		return false;
	}
	
	@Override
    public ItemStack func_82846_b(PlayerEntity playerIn, int index) {
        ItemStack itemstack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
           ItemStack itemstack1 = slot.func_75211_c();
           itemstack = itemstack1.func_77946_l();
           if (index >= inventoryStartIndex && index <= inventoryEndIndex) {
        	  // With no selected tab nothing is merged, so the count check below returns empty.
        	  if(selectedTab != null) {
	        	  if(selectedTab.quickMoveStack(playerIn, index))
	        		  return ItemStack.field_190927_a;
	              if (index < hotbarStartIndex) {
	                 if (!this.func_75135_a(itemstack1, hotbarStartIndex, inventoryEndIndex + 1, false)) {
	                    return ItemStack.field_190927_a;
	                 }
	              } else if (!this.func_75135_a(itemstack1, inventoryStartIndex, hotbarStartIndex, false)) {
	                 return ItemStack.field_190927_a;
	              }
        	  }
           } else if (!this.func_75135_a(itemstack1, inventoryStartIndex, inventoryEndIndex + 1, false)) {
              return ItemStack.field_190927_a;
           }

           // For the result slot, the slot is told of the change between the copy and the
           // remainder before the slot is updated.
           if(index == this.func_201767_f())
          	  slot.func_75220_a(itemstack1, itemstack);
           if (itemstack1.func_190926_b())
              slot.func_75215_d(ItemStack.field_190927_a);
           else
              slot.func_75218_e();

           // An unchanged count means no merge happened, so returning empty ends the move.
           if (itemstack1.func_190916_E() == itemstack.func_190916_E())
              return ItemStack.field_190927_a;

           // Taking from the result slot runs its take step and passes the returned stack to the
           // player's func_71019_a.
           if (index == this.func_201767_f())
              playerIn.func_71019_a(slot.func_190901_a(playerIn, itemstack1), false);
        }

        return itemstack;
     }
	
	@Override
	public boolean func_75135_a(ItemStack p_75135_1_, int p_75135_2_, int p_75135_3_, boolean p_75135_4_) {
		return super.func_75135_a(p_75135_1_, p_75135_2_, p_75135_3_, p_75135_4_);
	}
	
	/**
	 * Only Slot instances can be registered. An IToggleableSlot that is not a Slot is still
	 * tracked by its tab but never enters the container.
	 */
	public void addSlotIfNotExisting(IToggleableSlot<?> slot) {
		if(slot instanceof Slot && !this.field_75151_b.contains(slot))
			this.func_75146_a((Slot) slot);
	}
	
	public void addTabListener(ISelectedTabChangedListener listener) {
		this.tabListener.add(listener);
	}
	
    public InventoryTab[] getTabs() {
		return this.tabs;
	}

	public InventoryTab getSelectedTab() {
		return this.selectedTab;
	}
	
	@Override
	public void func_217056_a(boolean placeAll, IRecipe<?> recipe, ServerPlayerEntity player) {
		new TabbedServerRecipePlacer<>(this).func_194327_a(player, recipe, placeAll);
	}
	
	@Override
	public void func_201771_a(RecipeItemHelper helper) {
		this.craftInventory.func_194018_a(helper);		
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
	
	/**
	 * Runs when the grid changes. It passes the window id, world, owner and both crafting
	 * inventories to the workbench update; on a reflection failure it only prints the trace and
	 * leaves the result slot as it was.
	 */
	public void func_75130_a(IInventory inventory) {
        try {
			SLOT_CHANGED_CRAFTING_GRID_METHOD.invoke((Object) null, this.field_75152_c, this.owner.field_70170_p, this.owner, this.craftInventory, this.craftResultInventory);
		} catch (IllegalAccessException | InvocationTargetException e) {
			e.printStackTrace();
		}
     }
	
	/**
	 * Clears the result slot, then, on the server side only (field_72995_K false), hands the grid
	 * contents back through func_193327_a.
	 */
	public void func_75134_a(PlayerEntity playerIn) {
		super.func_75134_a(playerIn);
        this.craftResultInventory.func_174888_l();
        if (!playerIn.field_70170_p.field_72995_K)
           this.func_193327_a(playerIn, playerIn.field_70170_p, this.craftInventory);
      }
	
	/**
	 * Never refuses the player, so this check never closes the screen.
	 */
	public boolean func_75145_c(PlayerEntity playerIn) {
		return true;
	}
	
	@Override
	public boolean func_94530_a(ItemStack stack, Slot slotIn) {
		// Keeps the crafting result slot out of merges that gather matching stacks.
		return slotIn.field_75224_c != this.craftResultInventory && super.func_94530_a(stack, slotIn);
	}
	
	public boolean forceOpen() {return this.forceOpen;}
	
	public PlayerEntity getOwner() {
		return this.owner;
	}
	
	/**
	 * Reports the result slot's own container index, which is 0 given the construction order.
	 */
	public int func_201767_f() {
		return this.craftResultSlot.field_75222_d;
	}
	
	public int func_201770_g() {
		return this.craftInventory.func_174922_i();
	}
	
	public int func_201772_h() {
		return this.craftInventory.func_174923_h();
	}
	
	public CraftingInventory getCraftSlots() {
		return this.craftInventory;
	}
	
	/**
	 * Equals 2*2 + 1, the grid slots plus the result slot, matching func_201770_g() *
	 * func_201772_h() + 1.
	 */
	@OnlyIn(Dist.CLIENT)
	 public int func_203721_h() {
	    return 5;
	}

	 @OnlyIn(Dist.CLIENT)
	    public RecipeBookCategory func_241850_m() {
	        return RecipeBookCategory.CRAFTING;
	    }
	
	/**
	 * Stays out of interaction until a tab activates it: func_111238_b reports the flag, which
	 * starts false.
	 */
	public static class ToggleableSlot extends Slot implements IToggleableSlot<ToggleableSlot> {
		protected boolean isActive = false;
		public ToggleableSlot(IInventory inventoryIn, int index, int xPosition, int yPosition) {
			super(inventoryIn, index, xPosition, yPosition);
		}
		public void setActive(boolean b) {this.isActive = b;}
		public boolean func_111238_b() {return this.isActive;}
	}

	/**
	 * Gives the crafting result slot the same on/off behaviour, so tabs can hide crafting.
	 */
	public static class ToggleableCraftingResultSlot extends CraftingResultSlot implements IToggleableSlot<ToggleableCraftingResultSlot> {
		protected boolean isActive = false;
		public ToggleableCraftingResultSlot(PlayerEntity player, CraftingInventory craftSlotsIn, IInventory inventoryIn, int index, int xPosition, int yPosition) {
			super(player, craftSlotsIn, inventoryIn, index, xPosition, yPosition);
		}
		public void setActive(boolean b) {this.isActive = b;}
		public boolean func_111238_b() {return this.isActive;}
	}
	/**
	 * Gives the same toggle to item-handler-backed slots, such as extra slots supplied through
	 * VanillaTab.addExtraSlot.
	 */
	public static class ToggleableSlotItemHandler extends SlotItemHandler implements IToggleableSlot<ToggleableSlotItemHandler> {
		protected boolean isActive = false;
		public ToggleableSlotItemHandler(ItemStackHandler handler, int slot, int xPosition, int yPosition) {
			super(handler, slot, xPosition, yPosition);
		}
		public void setActive(boolean b) {this.isActive = b;}
		public boolean func_111238_b() {return this.isActive;}
	}
}
