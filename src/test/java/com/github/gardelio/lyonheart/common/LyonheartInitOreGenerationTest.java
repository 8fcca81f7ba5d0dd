/*
 * Checks which of the mod's copper and tin ore features a plains biome gets for each pair of
 * configured generation rules. loadBiome posts a biome-loading event on the Forge event bus and
 * collects the features that handlers put in the underground-ores stage. The rules and the static
 * "needed" flags are global state shared across the test JVM. The finally block therefore puts
 * both rules back to IF_NEEDED and clears both flags by reflection, whether or not an assertion
 * failed.
 */
package com.github.gardelio.lyonheart.common;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit.WorldGen.ConfiguredFeature.OreGenerationRule;
import com.github.gardelio.lyonheart.common.util.handler.LyonheartConfigHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.gen.GenerationStage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import org.junit.jupiter.api.Test;

public class LyonheartInitOreGenerationTest {
    private static final Object COPPER = LyonheartInit.WorldGen.ConfiguredFeature.COPPER_ORE;
    private static final Object TIN = LyonheartInit.WorldGen.ConfiguredFeature.TIN_ORE;

    /** The underground ores a biome gets when it loads. */
    private static List<Object> loadBiome() {
        List<Object> ores = new ArrayList<>();
        // The event is posted from the anonymous builder's initializer, so `this` is the builder
        // that handlers add features to. Its per-stage feature list can then be read from the
        // inherited field straight away.
        BiomeGenerationSettingsBuilder generation = new BiomeGenerationSettingsBuilder() {
            {
                MinecraftForge.EVENT_BUS.post(new BiomeLoadingEvent(new ResourceLocation("minecraft", "plains"), this));
                int step = GenerationStage.Decoration.UNDERGROUND_ORES.ordinal();
                // The per-stage list only reaches the ore stage index if something was added at or
                // beyond it. Without this check, a biome with no ores would throw instead of
                // giving an empty list.
                if (field_242510_d.size() > step) {
                    for (Supplier<?> feature : field_242510_d.get(step)) {
                        // Each supplier is resolved so that the list holds the configured feature
                        // objects themselves, which compare equal to COPPER and TIN.
                        ores.add(feature.get());
                    }
                }
            }
        };
        return ores;
    }

    private static void setRules(OreGenerationRule copper, OreGenerationRule tin) {
        LyonheartConfigHandler.COMMON.COPPER_ORE_GENERATION_RULE.set(copper);
        LyonheartConfigHandler.COMMON.TIN_ORE_GENERATION_RULE.set(tin);
    }

    @Test
    public void biomesGetCopperAndTinOreByTheirConfiguredRules() throws Exception {
        TestGame.start();
        try {
            setRules(OreGenerationRule.ALWAYS, OreGenerationRule.NEVER);
            assertEquals(Arrays.asList(COPPER), loadBiome());
            setRules(OreGenerationRule.NEVER, OreGenerationRule.ALWAYS);
            assertEquals(Arrays.asList(TIN), loadBiome());

            // IF_NEEDED (the default) adds an ore only once a dependent has said it needs it.
            setRules(OreGenerationRule.IF_NEEDED, OreGenerationRule.IF_NEEDED);
            assertEquals(Collections.emptyList(), loadBiome());
            LyonheartInit.WorldGen.ConfiguredFeature.tinOreIsNeeded();
            assertEquals(Arrays.asList(TIN), loadBiome());
            LyonheartInit.WorldGen.ConfiguredFeature.copperOreIsNeeded();
            // Once both ores are needed, copper must come before tin in the stage list, because
            // the expected list is ordered.
            assertEquals(Arrays.asList(COPPER, TIN), loadBiome());
        } finally {
            setRules(OreGenerationRule.IF_NEEDED, OreGenerationRule.IF_NEEDED);
            // Both flags are private statics that the needed calls turn on. If they were not
            // cleared, a later test in the same JVM would start with the ores already needed.
            for (String flag : new String[] {"isCopperOreNeeded", "isTinOreNeeded"}) {
                Field field = LyonheartInit.WorldGen.ConfiguredFeature.class.getDeclaredField(flag);
                field.setAccessible(true);
                field.setBoolean(null, false);
            }
        }
    }
}
