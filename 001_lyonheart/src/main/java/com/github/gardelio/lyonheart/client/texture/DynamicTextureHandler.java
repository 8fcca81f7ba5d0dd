/*
 * Caches fluid and item textures in one static map, so each key is built and reloaded once.
 * getFluidTexture builds through the EnumFluidStates factory, and getItemTexture builds a
 * SimpleTexture under textures/item. Both call reload before storing, and later calls return the
 * stored instance. Null inputs, a missing registry name or a null factory result give null.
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

public class DynamicTextureHandler {
    /**
     * Keys are synthetic locations. A fluid named "lyonheart:iron" in STILL gives
     * "fluid_lyonheart:iron_still", parsed with namespace "fluid_lyonheart", so fluid and item
     * keys cannot collide.
     */
    private static final Map<ResourceLocation, ITexture> TEXTURE_MAP = new HashMap<>();

    public static ITexture getFluidTexture(Fluid fluid, EnumFluidStates fluidState) {
        if (fluid != null && fluid.getRegistryName() != null && fluidState != null) {
            ResourceLocation location = new ResourceLocation("fluid_" + fluid.getRegistryName().toString() + "_" + fluidState.name);
            if (TEXTURE_MAP.containsKey(location)) return TEXTURE_MAP.get(location);
            else {
                // A null texture is not cached, as SOLIDIFIED gives for a fluid that is not a
                // MoltenMetalFluid. The factory therefore runs again on every later call for that
                // key.
                ITexture texture = fluidState.getTexture(fluid);
                if (texture != null) {
                    texture.reload();
                    TEXTURE_MAP.put(location, texture);
                    return texture;
                }
            }
        }
        return null;
    }

    public static ITexture getItemTexture(Item item) {
        if (item != null && item.getRegistryName() != null) {
            ResourceLocation registryName = item.getRegistryName();
            ResourceLocation location = new ResourceLocation("item_" + registryName.toString());
            if (!TEXTURE_MAP.containsKey(location)) {
                // The item's path is placed under "textures/item/" and SimpleTexture appends
                // ".png".
                ITexture texture = new SimpleTexture(registryName.func_110624_b(), "textures/item/" + registryName.func_110623_a());
                texture.reload();
                TEXTURE_MAP.put(location, texture);
                return texture;
            } else return TEXTURE_MAP.get(location);
        }
        return null;
    }


    /**
     * Each state pairs its key suffix with a factory that wraps one of the fluid's textures in an
     * AnimatedTexture using the ".png" metadata postfix. SOLIDIFIED yields a texture only for a
     * MoltenMetalFluid.
     */
    public enum EnumFluidStates {
        STILL("still", fluid -> new AnimatedTexture(RenderHelper.getTextureLocation(fluid.getAttributes().getStillTexture()), true)),
        FLOWING("flowing", fluid -> new AnimatedTexture(RenderHelper.getTextureLocation(fluid.getAttributes().getFlowingTexture()), true)),
        SOLIDIFIED("solidified", fluid -> fluid instanceof MoltenMetalFluid ? new AnimatedTexture(RenderHelper.getTextureLocation(((MoltenMetalFluid) fluid).getSolidifiedTexture()), true) : null);

        private final String name;
        private final Function<Fluid, ITexture> function;

        EnumFluidStates(String name, Function<Fluid, ITexture> function) {
            this.name = name;
            this.function = function;
        }

        public ITexture getTexture(Fluid fluid) {
            return function.apply(fluid);
        }
    }
}
