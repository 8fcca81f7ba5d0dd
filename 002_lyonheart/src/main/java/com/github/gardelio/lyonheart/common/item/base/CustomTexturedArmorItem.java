/*
 * Armor item that builds its texture path from the item's registry namespace and a name passed at
 * construction. The path is built on the first call to getArmorTexture that sees a registry name,
 * cached in the same field, and returned on every later call.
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

public class CustomTexturedArmorItem extends ArmorItem
{
	/**
	 * Once true, textureLocation holds the finished path rather than the bare name.
	 */
	private boolean pathCompleted = false;
	private String textureLocation;
	
    public CustomTexturedArmorItem(IArmorMaterial material, EquipmentSlotType slotType, Properties properties, String textureLocation)
    {
        super(material, slotType, properties);
        this.textureLocation = textureLocation;
    }
    
    public CustomTexturedArmorItem(IArmorMaterial material, EquipmentSlotType slotType, ItemGroup group, String textureLocation)
    {
    	this(material, slotType, new Properties().func_200916_a(group), textureLocation);
    }
    
    @Nullable
	@Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type)
    {
    	if(!pathCompleted)
    	{
    		ResourceLocation itemLocation = stack.func_77973_b().getRegistryName();
    	    
    		// With no registry name, null is returned and pathCompleted stays false, so the next
    		// call tries again.
    		if(itemLocation == null)
    			return null;
    		
    	    pathCompleted = true;
    	    // With namespace "lyonheart", name "steel" and slot LEGS, this gives
    	    // "lyonheart:textures/models/armor/steel_layer_2.png". The slot at this first call
    	    // fixes the layer suffix for all later calls.
    	    this.textureLocation = itemLocation.func_110624_b() + ":textures/models/armor/" + this.textureLocation + (slot == EquipmentSlotType.LEGS ? "_layer_2" : "_layer_1") + ".png";
    	}
    	
        return this.textureLocation;
    }
}
