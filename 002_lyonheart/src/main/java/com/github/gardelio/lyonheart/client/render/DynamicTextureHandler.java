/*
 * Hands out one cached texture per fluid and state, keyed by the fluid's registry name joined to
 * the state name with an underscore, so a fluid named mod:water in the flowing state uses
 * mod:water_flowing. On a miss the state's factory builds the texture and stores it; a null result
 * is not stored, so the factory runs again on the next call.
 */
package com.github.gardelio.lyonheart.client.render;

import com.github.gardelio.lyonheart.client.util.helper.RenderHelper;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.fluid.base.MoltenMetalFluid;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.fluid.Fluid;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class DynamicTextureHandler
{

	private final static Map<ResourceLocation, ITexture> TEXTURE_MAP = new HashMap<>();

	public static ITexture getFluidTexture(Fluid fluid, EnumFluidStates fluidState) {
		// Any missing input returns null instead of throwing.
		if (fluid == null || fluid.getRegistryName() == null || fluidState == null) return null;

		ResourceLocation location = new ResourceLocation(fluid.getRegistryName().toString() + "_" + fluidState.name);

		if (TEXTURE_MAP.containsKey(location)) return TEXTURE_MAP.get(location);

		ITexture texture = fluidState.getTexture(fluid);

		if (texture != null) {
			TEXTURE_MAP.put(location, texture);
			return texture;
		}

		return null;
	}

	public enum EnumFluidStates
	{
		/**
		 * Each factory builds an AnimatedTexture, which reads its metadata while being
		 * constructed.
		 */
		STILL("still", f -> new AnimatedTexture(RenderHelper.getTextureLocation(f.getAttributes().getStillTexture()))),
		FLOWING("flowing", f -> new AnimatedTexture(RenderHelper.getTextureLocation(f.getAttributes().getFlowingTexture()))),
		/**
		 * Only molten metal fluids have a solidified texture; every other fluid yields null here,
		 * which getFluidTexture returns without caching.
		 */
		SOLIDIFIED("solidified", f -> (f instanceof MoltenMetalFluid) ? new AnimatedTexture(RenderHelper.getTextureLocation(((MoltenMetalFluid) f).getSolidifiedTexture())) : null);

		private final String name;
		private final Function<Fluid, ITexture> function;

		EnumFluidStates(String name, Function<Fluid, ITexture> function) {
			this.name = name;
			this.function = function;
		}

		public ITexture getTexture(Fluid fluid) {
			return this.function.apply(fluid);
		}
	}
}
