/*
 * Registers molten copper and molten tin as MoltenMetalFluid instances, constructed lazily when
 * the fluid registry event fires.
 */
package com.github.gardelio.lyonheart.common.init;

import com.github.gardelio.lyonheart.common.fluid.base.MoltenMetalFluid;

import net.minecraft.fluid.Fluid;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class LyonheartFluidInit {
    
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "lyonheart");
    
    /**
     * The bucket and block are passed as the init-class fields themselves, without get(), so the
     * fluid can be constructed without resolving them first. The same location is given twice,
     * followed by a separate solidified location, and the tin line repeats this pattern.
     */
    public static final RegistryObject<Fluid> MOLTEN_COPPER = FLUIDS.register("molten_copper", () -> new MoltenMetalFluid(LyonheartItemInit.MOLTEN_COPPER_BUCKET, LyonheartBlockInit.MOLTEN_COPPER, new ResourceLocation("lyonheart", "block/molten_copper"), new ResourceLocation("lyonheart", "block/molten_copper"), new ResourceLocation("lyonheart", "block/copper_solidified")));
    public static final RegistryObject<Fluid> MOLTEN_TIN = FLUIDS.register("molten_tin", () -> new MoltenMetalFluid(LyonheartItemInit.MOLTEN_TIN_BUCKET, LyonheartBlockInit.MOLTEN_TIN, new ResourceLocation("lyonheart", "block/molten_tin"), new ResourceLocation("lyonheart", "block/molten_tin"), new ResourceLocation("lyonheart", "block/tin_solidified")));
}
