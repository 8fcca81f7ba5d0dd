/*
 * Registers the mod's custom world-generation feature and placement types, and adds copper and tin
 * ore during biome loading. The deferred registers create the feature and placement objects lazily
 * from their codecs. The biome handler works separately, passing each loading biome and fixed ore
 * parameters to GenerationHelper.
 */
package com.github.gardelio.lyonheart.common.init;

import com.github.gardelio.lyonheart.common.generation.features.decorated_with_tries.DecoratedFeatureWithTries;
import com.github.gardelio.lyonheart.common.generation.features.decorated_with_tries.DecoratedFeatureWithTriesConfig;
import com.github.gardelio.lyonheart.common.generation.features.dynamic_block_state.DynamicBlockStateFeature;
import com.github.gardelio.lyonheart.common.generation.features.dynamic_block_state.DynamicBlockStateFeatureConfig;
import com.github.gardelio.lyonheart.common.generation.placement.cave.CavePlacement;
import com.github.gardelio.lyonheart.common.generation.placement.cave.CavePlacementConfig;
import com.github.gardelio.lyonheart.common.util.helper.GenerationHelper;

import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.OreFeatureConfig;
import net.minecraft.world.gen.placement.Placement;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class LyonheartWorldGenInit {
    
    /**
     * Features and placements live in separate Forge registries, so each needs its own deferred
     * register.
     */
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, "lyonheart");
    public static final DeferredRegister<Placement<?>> DECORATORS = DeferredRegister.create(ForgeRegistries.DECORATORS, "lyonheart");
    
    /**
     * Each constructor takes its config type's codec, which lets configurations of that type be
     * read from data and written back.
     */
    public static final RegistryObject<Feature<DynamicBlockStateFeatureConfig>> DYNAMIC_BLOCKSTATE_FEATURE = FEATURES.register("dynamic_block_state", () -> new DynamicBlockStateFeature(DynamicBlockStateFeatureConfig.CODEC));
    public static final RegistryObject<Feature<DecoratedFeatureWithTriesConfig>> DECORATED_WITH_TRIES = FEATURES.register("decorated_with_tries", () -> new DecoratedFeatureWithTries(DecoratedFeatureWithTriesConfig.CODEC));
    public static final RegistryObject<Placement<CavePlacementConfig>> CAVE_PLACEMENT = DECORATORS.register("cave", () -> new CavePlacement(CavePlacementConfig.CODEC));
    
    /**
     * Runs once for each biome as it loads and makes the same two calls every time, so any biome
     * filtering happens inside GenerationHelper.addToOreGen.
     */
    @SubscribeEvent
    public static void onBiomeLoadEvent(final BiomeLoadingEvent event) {
        // Both calls pass the same filler block type and differ only in the ore block and the five
        // integer arguments. Those integers are interpreted by GenerationHelper.addToOreGen, and
        // changing one alters only the ore on that line.
        GenerationHelper.addToOreGen(event, OreFeatureConfig.FillerBlockType.field_241882_a, LyonheartBlockInit.COPPER_ORE.get(), 12, 9, 15, 5, 96);
        GenerationHelper.addToOreGen(event, OreFeatureConfig.FillerBlockType.field_241882_a, LyonheartBlockInit.TIN_ORE.get(), 5, 8, 15, 10, 80);
    }
}
