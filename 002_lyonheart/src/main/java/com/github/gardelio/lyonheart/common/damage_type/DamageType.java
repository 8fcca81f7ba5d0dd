/*
 * Registry entry for a damage type, carrying an attack hook for subclasses and a display name
 * built lazily from the registry name. onEntityLeftClicked checks the target and then calls the
 * hook, which does nothing here.
 */
package com.github.gardelio.lyonheart.common.damage_type;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.registries.ForgeRegistryEntry;

@ParametersAreNonnullByDefault
public class DamageType extends ForgeRegistryEntry<DamageType>
{

	/**
	 * The shared empty component marks the text as not yet built and is compared by identity.
	 */
	private ITextComponent displayText = StringTextComponent.field_240750_d_;
	private Style displayTextStyle = Style.field_240709_b_;

	public boolean onEntityLeftClicked(PlayerEntity player, Entity attackedEntity, ItemStack itemStack)
	{
		if(attackedEntity.func_70075_an() && !attackedEntity.func_85031_j(player))
			this.onEntityAttacked(player, attackedEntity, itemStack);
		// Returns false whether or not the hook ran.
		return false;
	}

	protected void onEntityAttacked(LivingEntity attackingEntity, Entity attackedEntity, ItemStack itemStack)
	{
	}

	@Nullable
	public ITextComponent getDisplayText()
	{
		if(this.displayText == StringTextComponent.field_240750_d_)
		{
			ResourceLocation registryName = this.getRegistryName();
			// Before a registry name exists the sentinel is returned as is, and building is
			// retried on a later call; the key is "damage_type." plus the two parts of the name
			// joined by dots.
			if(registryName != null)
				this.displayText = new TranslationTextComponent("damage_type." + registryName.func_110624_b() + "." + registryName.func_110623_a()).func_230530_a_(this.displayTextStyle);
		}
		return this.displayText;
	}

	protected void setDisplayTextStyle(Style style)
	{
		this.displayTextStyle = style;
		// A style set before the text is built is applied at build time; once built, the text is
		// remade with the new style so the change is not lost.
		if(this.displayText != StringTextComponent.field_240750_d_)
			this.displayText = this.displayText.func_230532_e_().func_230530_a_(this.displayTextStyle);
	}

}
