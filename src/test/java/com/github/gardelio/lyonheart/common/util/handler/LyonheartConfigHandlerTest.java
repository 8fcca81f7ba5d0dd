package com.github.gardelio.lyonheart.common.util.handler;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.util.enums.MouseInteractionKey;

import java.nio.file.Path;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.Hand;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class LyonheartConfigHandlerTest {
    private static ModConfig config(ModConfig.Type type) {
        return ModLoadingContext.get().getConfigs().stream().filter(c -> c.getModId().equals("lyonheart") && c.getType() == type).findFirst().orElse(null);
    }

    @Test
    public void theCommonAndClientSpecsAreTheModsConfigFilesAndTheirValuesReachTheirReaders(@TempDir Path dir) {
        TestGame.start();
        assertSame(LyonheartConfigHandler.commonSpec, config(ModConfig.Type.COMMON).getSpec());
        assertEquals("lyonheart-common.toml", config(ModConfig.Type.COMMON).getFileName());
        assertSame(LyonheartConfigHandler.clientSpec, config(ModConfig.Type.CLIENT).getSpec());
        assertEquals("lyonheart-client.toml", config(ModConfig.Type.CLIENT).getFileName());
        assertTrue(LyonheartConfigHandler.commonSpec.isCorrect("common.mutliblock_check_and_place_time", 6000));
        assertFalse(LyonheartConfigHandler.commonSpec.isCorrect("common.mutliblock_check_and_place_time", 0));

        ServerPlayerEntity player = TestGame.serverPlayer(TestGame.serverWorld(dir));
        assertEquals(Hand.OFF_HAND, MouseInteractionKey.ATTACK.getDualWieldHand(player));
        try {
            LyonheartConfigHandler.CLIENT.INVERT_DUAL_WIELD_KEYS.set(true);
            assertEquals(Hand.MAIN_HAND, MouseInteractionKey.ATTACK.getDualWieldHand(player));
            assertEquals(Hand.OFF_HAND, MouseInteractionKey.USE.getDualWieldHand(player));
        } finally {
            LyonheartConfigHandler.CLIENT.INVERT_DUAL_WIELD_KEYS.set(false);
        }
    }
}
