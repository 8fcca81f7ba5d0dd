// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * An item type. Holds the properties given at construction; the behaviour methods are the
 * overridable hooks the game calls.
 */
public class Item extends ForgeRegistryEntry<Item> implements IItemProvider {
    private static final List<Item> BY_ID = new ArrayList<>();
    /** The item of each block that has one (filled by BlockItem). */
    public static final java.util.Map<net.minecraft.block.Block, Item> field_179220_a = new java.util.HashMap<>();

    protected final ItemGroup field_77701_a;
    private final int maxStackSize;
    private final int maxDamage;
    @Nullable
    private final Item craftingRemainingItem;
    @Nullable
    private String descriptionId;

    public Item(Item.Properties properties) {
        this.field_77701_a = properties.group;
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.craftingRemainingItem = properties.craftingRemainingItem;
        synchronized (BY_ID) {
            BY_ID.add(this);
        }
    }

    /** Numeric id of the item, stable within one run (used on the wire). */
    public static int func_150891_b(@Nullable Item item) {
        if (item == null) {
            return 0;
        }
        synchronized (BY_ID) {
            int index = BY_ID.indexOf(item);
            return index < 0 ? 0 : index;
        }
    }

    /** The item with the given numeric id, or air. */
    public static Item func_150899_d(int id) {
        synchronized (BY_ID) {
            return id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : Items.field_190931_a;
        }
    }

    /** The item of the block, or air. */
    public static Item func_150898_a(net.minecraft.block.Block block) {
        // The game fills this map as block items register; the BlockItem constructor here adds
        // nothing to it.
        Item item = field_179220_a.get(block);
        return item != null ? item : Items.field_190931_a;
    }

    @Override
    public Item func_199767_j() {
        return this;
    }

    // Use -------------------------------------------------------------------------------------------

    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        return new ActionResult<>(ActionResultType.PASS, player.func_184586_b(hand));
    }

    public ActionResultType func_195939_a(ItemUseContext context) {
        return ActionResultType.PASS;
    }

    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean isSelected) {
    }

    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    public int func_77626_a(ItemStack stack) {
        return 0;
    }

    public boolean onLeftClickEntity(ItemStack stack, PlayerEntity player, Entity entity) {
        return false;
    }

    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
    }

    // Names -----------------------------------------------------------------------------------------

    public String func_77658_a() {
        if (descriptionId == null) {
            ResourceLocation name = getRegistryName();
            descriptionId = name == null ? "item.unregistered" : "item." + name.func_110624_b() + "." + name.func_110623_a().replace('/', '.');
        }
        return descriptionId;
    }

    public String func_77667_c(ItemStack stack) {
        return func_77658_a();
    }

    public ITextComponent func_200295_i(ItemStack stack) {
        return new TranslationTextComponent(func_77667_c(stack));
    }

    // Stack size and damage -------------------------------------------------------------------------

    public int getItemStackLimit(ItemStack stack) {
        return maxStackSize;
    }

    public int getMaxDamage(ItemStack stack) {
        return maxDamage;
    }

    public boolean isDamageable(ItemStack stack) {
        return maxDamage > 0;
    }

    @Nullable
    public ItemGroup func_77640_w() {
        return field_77701_a;
    }

    // Forge hooks ------------------------------------------------------------------------------------

    /** Whether the whole tag is sent to clients. */
    public boolean func_77651_p() {
        return true;
    }

    @Nullable
    public CompoundNBT getShareTag(ItemStack stack) {
        return stack.func_77978_p();
    }

    public void readShareTag(ItemStack stack, @Nullable CompoundNBT nbt) {
        stack.func_77982_d(nbt);
    }

    public ItemStack getContainerItem(ItemStack stack) {
        if (!hasContainerItem(stack)) {
            return ItemStack.field_190927_a;
        }
        return new ItemStack(craftingRemainingItem);
    }

    public boolean hasContainerItem(ItemStack stack) {
        return craftingRemainingItem != null;
    }

    @Nullable
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundNBT nbt) {
        return null;
    }

    /** Armor goes in its own slot; everything else can be held. */
    public boolean canEquip(ItemStack stack, EquipmentSlotType armorType, Entity entity) {
        return net.minecraft.entity.MobEntity.func_184640_d(stack) == armorType;
    }

    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
        return null;
    }

    /** Attribute changes while the stack is in the slot (a sword's damage and speed in the main hand). */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlotType slot, ItemStack stack) {
        return ImmutableMultimap.of();
    }

    @Override
    public String toString() {
        ResourceLocation name = getRegistryName();
        return name == null ? super.toString() : name.toString();
    }

    /** What an item is built from. */
    public static class Properties {
        private ItemGroup group;
        private int maxStackSize = 64;
        private int maxDamage;
        private Item craftingRemainingItem;

        public Item.Properties func_200916_a(ItemGroup group) {
            this.group = group;
            return this;
        }

        /** Maximum stack size; not allowed together with durability. */
        public Item.Properties func_200917_a(int maxStackSize) {
            if (this.maxDamage > 0) {
                throw new RuntimeException("Unable to have damage AND stack.");
            }
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** Durability; makes the item unstackable. */
        public Item.Properties func_200918_c(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        /** Item left behind after crafting, e.g. the empty bucket. */
        public Item.Properties func_200919_a(Item item) {
            this.craftingRemainingItem = item;
            return this;
        }
    }
}
