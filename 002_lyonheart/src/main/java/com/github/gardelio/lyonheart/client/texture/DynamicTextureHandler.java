/*
 * Caches one ITexture per fluid state and one per item in a shared static map, creating each
 * texture on first request so later calls return the same instance. Fluid textures come from the
 * factory functions in EnumFluidStates. Item textures are SimpleTextures under the item's own
 * namespace. Both getters return null for a null argument or a missing registry name.
 */
package com.github.gardelio.lyonheart.client.texture;

import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.fluid.base.MoltenMetalFluid;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.fluid.Fluid;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class DynamicTextureHandler
{
	/**
	 * Keys get a "fluid_" or "item_" prefix so a fluid and an item with the same registry name
	 * don't share an entry.
	 */
	private static final Map<ResourceLocation, ITexture> TEXTURE_MAP = new HashMap<>();
	
	public static ITexture getFluidTexture(Fluid fluid, EnumFluidStates fluidState)
	{
		if (fluid != null && fluid.getRegistryName() != null && fluidState != null)
		{
			// Example: a fluid registered as "x:lava" in STILL state gets the key string
			// "fluid_x:lava_still".
			ResourceLocation location = new ResourceLocation("fluid_" + fluid.getRegistryName().toString() + "_" + fluidState.name);
			
			if (TEXTURE_MAP.containsKey(location))
			{
				return TEXTURE_MAP.get(location);
			}
			
			// A null result is not cached, so SOLIDIFIED for a fluid that isn't a MoltenMetalFluid
			// is computed again, and returns null, on every call.
			ITexture texture = fluidState.getTexture(fluid);
			
			if (texture != null)
			{
				TEXTURE_MAP.put(location, texture);
				return texture;
			}
		}
		
		return null;
	}
	
	public static ITexture getItemTexture(Item item)
	{
		if (item != null && item.getRegistryName() != null)
		{
			ResourceLocation registryName = item.getRegistryName();
			ResourceLocation location = new ResourceLocation("item_" + registryName.toString());
			
			if (!TEXTURE_MAP.containsKey(location))
			{
				// The path has no extension because SimpleTexture appends ".png".
				ITexture texture = new SimpleTexture(registryName.func_110624_b(), "/textures/item/" + registryName.func_110623_a());
				TEXTURE_MAP.put(location, texture);
				return texture;
			}
			else return TEXTURE_MAP.get(location);
		}
		
		return null;
	}
	
	public enum EnumFluidStates
	{
		/**
		 * Each state builds a new AnimatedTexture with useVanillaName true, so its metadata is
		 * read from the image name plus .mcmeta.
		 */
		STILL("still", fluid -> new AnimatedTexture(RenderHelper.getTextureLocation(fluid.getAttributes().getStillTexture()), true)),
		FLOWING("flowing", fluid -> new AnimatedTexture(RenderHelper.getTextureLocation(fluid.getAttributes().getFlowingTexture()), true)),
		/**
		 * Only a MoltenMetalFluid has a solidified texture; any other fluid gives null.
		 */
		SOLIDIFIED("solidified", fluid -> (fluid instanceof MoltenMetalFluid ? new AnimatedTexture(RenderHelper.getTextureLocation(((MoltenMetalFluid) fluid).getSolidifiedTexture()), true) : null));
		
		/**
		 * Suffix used in the cache key for this state.
		 */
		private final String name;
		private final Function<Fluid, ITexture> function;
		
		EnumFluidStates(String name, Function<Fluid, ITexture> function)
		{
			this.name = name;
			this.function = function;
		}
		
		public ITexture getTexture(Fluid fluid)
		{
			return function.apply(fluid);
		}
	}
}
