/*
 * Tests the mod's config wiring after TestGame.start. It checks that the COMMON and CLIENT specs
 * are registered under their file names, that the place-time range accepts 6000 but not 0, and
 * that the client key inversion swaps which hand ATTACK and USE map to. It also checks that
 * loading a config directory reads valid values, replaces invalid ones and writes them back, and
 * creates missing files. Config values are static state, so each test restores what it changes in
 * a finally block.
 */
package com.github.gardelio.lyonheart.common.util.handler;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit.WorldGen.ConfiguredFeature.OreGenerationRule;
import com.github.gardelio.lyonheart.common.util.enums.MouseInteractionKey;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.Hand;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class LyonheartConfigHandlerTest {
    private static ModConfig config(ModConfig.Type type) {
        // Takes the mod's first registered config of that type, or null, in which case the
        // assertions fail with a NullPointerException.
        return ModLoadingContext.get().getConfigs().stream().filter(c -> c.getModId().equals("lyonheart") && c.getType() == type).findFirst().orElse(null);
    }

    @Test
    public void theCommonAndClientSpecsAreTheModsConfigFilesAndTheirValuesReachTheirReaders(@TempDir Path dir) {
        TestGame.start();
        assertSame(LyonheartConfigHandler.commonSpec, config(ModConfig.Type.COMMON).getSpec());
        assertEquals("lyonheart-common.toml", config(ModConfig.Type.COMMON).getFileName());
        assertSame(LyonheartConfigHandler.clientSpec, config(ModConfig.Type.CLIENT).getSpec());
        assertEquals("lyonheart-client.toml", config(ModConfig.Type.CLIENT).getFileName());
        // 6000 is accepted and 0 refused for the place time, so 0 is outside its range.
        assertTrue(LyonheartConfigHandler.commonSpec.isCorrect("common.mutliblock_check_and_place_time", 6000));
        assertFalse(LyonheartConfigHandler.commonSpec.isCorrect("common.mutliblock_check_and_place_time", 0));

        ServerPlayerEntity player = TestGame.serverPlayer(TestGame.serverWorld(dir));
        // By default the attack button maps to the off hand.
        assertEquals(Hand.OFF_HAND, MouseInteractionKey.ATTACK.getDualWieldHand(player));
        try {
            // Inverting swaps the buttons: ATTACK then maps to the main hand and USE to the off
            // hand.
            LyonheartConfigHandler.CLIENT.INVERT_DUAL_WIELD_KEYS.set(true);
            assertEquals(Hand.MAIN_HAND, MouseInteractionKey.ATTACK.getDualWieldHand(player));
            assertEquals(Hand.OFF_HAND, MouseInteractionKey.USE.getDualWieldHand(player));
        } finally {
            LyonheartConfigHandler.CLIENT.INVERT_DUAL_WIELD_KEYS.set(false);
        }
    }

    /**
     * The start loads config/<file name> from its working directory right after constructing the mod; this loads
     * another directory the same way, then a fresh one to bring back the defaults.
     */
    @Test
    public void configFilesReachTheReadersAreCreatedAndHaveFailingValuesReplaced(@TempDir Path dir) throws Exception {
        TestGame.start();
        // The file sets copper to a valid value, tin to SOMETIMES and the place time to 6001, one
        // above the 6000 accepted earlier.
        Files.write(dir.resolve("lyonheart-common.toml"), Arrays.asList("[common]", "copper_ore_generation_rule = \"ALWAYS\"",
                "tin_ore_generation_rule = \"SOMETIMES\"", "mutliblock_check_and_place_time = 6001"));
        try {
            ModLoader.loadConfigs(dir);
            assertEquals(OreGenerationRule.ALWAYS, LyonheartConfigHandler.COMMON.COPPER_ORE_GENERATION_RULE.get());
            // The invalid tin rule becomes IF_NEEDED and 6001 becomes 40, and that 40 is written
            // back into the file.
            assertEquals(OreGenerationRule.IF_NEEDED, LyonheartConfigHandler.COMMON.TIN_ORE_GENERATION_RULE.get());
            assertEquals(40, LyonheartConfigHandler.COMMON.MULTIBLOCK_CHECK_AND_PLACE_TIME.get());
            assertTrue(Files.readAllLines(dir.resolve("lyonheart-common.toml")).stream().anyMatch(line -> line.trim().equals("mutliblock_check_and_place_time = 40")));
            // The client file was not in the directory, so loading creates it with its comments
            // and default values.
            String client = new String(Files.readAllBytes(dir.resolve("lyonheart-client.toml")), "UTF-8");
            assertTrue(client.contains("#The opacity of Holo Guis.") && client.contains("holo_gui_alpha = 0.75"), client);
        } finally {
            ModLoader.loadConfigs(dir.resolve("defaults"));
        }
    }
}
