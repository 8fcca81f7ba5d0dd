/*
 * Adds copper and tin ore generation to every biome as it loads, with no biome filtering.
 */
package com.github.gardelio.lyonheart.common.init;

import com.github.gardelio.lyonheart.common.generation.OreGenHandler;

import net.minecraft.world.gen.feature.OreFeatureConfig;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class LyonheartOreGenInit {
    @SubscribeEvent
    public static void onBiomeLoadEvent(BiomeLoadingEvent event){
        // Copper uses count 12, veins of 9, offsets 15 and 5 and max height 96; tin below is
        // sparser, with count 5, veins of 8 and max height 80.
        OreGenHandler.addToOreGen(event, OreFeatureConfig.FillerBlockType.field_241882_a, LyonheartBlockInit.COPPER_ORE.get(),12, 9, 15, 5, 96);
        OreGenHandler.addToOreGen(event, OreFeatureConfig.FillerBlockType.field_241882_a, LyonheartBlockInit.TIN_ORE.get(),5, 8, 15, 10, 80);
    }
}
