/*
 * Extends the parent's lazily built armor texture path with a second path whose file name carries
 * an "alex_" prefix, and picks one of the two for each wearer. Both paths are built together on
 * the first call that finds a registry name, using the pathCompleted flag and textureLocation
 * field inherited from CustomTexturedArmorItem.
 */
package com.github.gardelio.lyonheart.common.item.base;

import com.github.gardelio.lyonheart.Lyonheart;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class AlexVariantArmorItem extends CustomTexturedArmorItem {
    /**
     * Set only together with textureLocation inside getArmorTexture, and null until the first call
     * that finds a registry name.
     */
    protected String alexVariantTextureLocation;
    public AlexVariantArmorItem(IArmorMaterial materialIn, EquipmentSlotType slot, Properties builder, String textureLocation) {
        super(materialIn, slot, builder, textureLocation);
    }

    public AlexVariantArmorItem(IArmorMaterial materialIn, EquipmentSlotType slot, ItemGroup itemGroup, String textureLocation) {
        super(materialIn, slot, itemGroup, textureLocation);
    }

    @Nullable
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
        if (!pathCompleted) {
            ResourceLocation itemLocation = stack.func_77973_b().getRegistryName();
            if (itemLocation == null) return null;
            pathCompleted = true;
            textureLocation = itemLocation.func_110624_b() + ":textures/models/armor/" + textureLocation + (slot == EquipmentSlotType.LEGS ? "_layer_2" : "_layer_1") + ".png";
            // Given a namespace "ns" from func_110624_b, a stored name "steel" and slot LEGS,
            // textureLocation is "ns:textures/models/armor/steel_layer_2.png" and the variant
            // becomes "ns:textures/models/armor/alex_steel_layer_2.png", since only the last "/"
            // segment gets the prefix.
            String[] splitTexLocation = textureLocation.split("/");
            splitTexLocation[splitTexLocation.length - 1] = "alex_" + splitTexLocation[splitTexLocation.length - 1];
            alexVariantTextureLocation = String.join("/", splitTexLocation);
        }
        // The proxy is asked on every call, so one item shows either texture depending on who
        // wears it.
        return Lyonheart.LYONHEART_PROXY.isEntityPlayerWithAlexModel(entity) ? alexVariantTextureLocation : textureLocation;
    }
}
