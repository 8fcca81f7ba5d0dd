/*
 * An armor item that turns a short texture name into a full armor texture path the first time a
 * texture is requested, then keeps returning that stored path.
 */
package com.github.gardelio.lyonheart.common.item.base;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class CustomTexturedArmorItem extends ArmorItem {
    /**
     * Shared with subclasses; once true, textureLocation already holds the full path and is not
     * rebuilt.
     */
    protected boolean pathCompleted = false;
    @SuppressWarnings("WeakerAccess")
    protected String textureLocation;

    public CustomTexturedArmorItem(IArmorMaterial materialIn, EquipmentSlotType slot, Properties builder, String textureLocation) {
        super(materialIn, slot, builder);
        this.textureLocation = textureLocation;
    }

    public CustomTexturedArmorItem(IArmorMaterial materialIn, EquipmentSlotType slot, ItemGroup itemGroup, String textureLocation) {
        this(materialIn, slot, new Properties().func_200916_a(itemGroup), textureLocation);
    }

    @Nullable
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
        if (!pathCompleted) {
            ResourceLocation itemLocation = stack.func_77973_b().getRegistryName();
            // Leaving pathCompleted false here lets a later call try again once a registry name
            // exists.
            if (itemLocation == null) return null;
            pathCompleted = true;
            // The layer suffix comes from the slot of the first successful call, so "steel" with
            // slot HEAD becomes "<namespace>:textures/models/armor/steel_layer_1.png" for every
            // later call.
            textureLocation = itemLocation.func_110624_b() + ":textures/models/armor/" + textureLocation + (slot == EquipmentSlotType.LEGS ? "_layer_2" : "_layer_1") + ".png";
        }
        return textureLocation;
    }
}
