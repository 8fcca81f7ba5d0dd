/*
 * Posts PlaySoundEvent for a sound and reads back the result sound left on the event, to check
 * that the client config's player hurt sound setting swaps one vanilla sound for a lyonheart one.
 * The config value is shared static state, so the test changes it, checks each replacement and
 * restores VANILLA in finally, whatever fails.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.util.handler.LyonheartConfigHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.LocatableSound;
import net.minecraft.client.audio.SimpleSound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import org.junit.jupiter.api.Test;

public class PlayerHurtSoundHandlerTest {
    private static ISound play(SoundEvent sound) {
        // Volume 0.7, pitch 1.2 and position 1, 2, 3 are distinct numbers, so the replacement can
        // be shown to copy them from the sound it replaces.
        PlaySoundEvent event = new PlaySoundEvent(Minecraft.func_71410_x().func_147118_V(), new SimpleSound(sound, SoundCategory.PLAYERS, 0.7F, 1.2F, 1, 2, 3));
        MinecraftForge.EVENT_BUS.post(event);
        // Whatever listeners set as the result is returned; with no replacement it is the posted
        // sound itself.
        return event.getResultSound();
    }

    @Test
    public void thePlayerHurtSoundIsReplacedAsTheClientConfigSays() throws Exception {
        TestGame.start();
        assertEquals(SoundEvents.field_187800_eb.func_187503_a(), play(SoundEvents.field_187800_eb).func_147650_b(), "vanilla by default");
        LyonheartConfigHandler.CLIENT.PLAYER_HURT_SOUND.set(LyonheartConfigHandler.Client.PlayerHurtSoundEnum.OLD);
        try {
            ISound old = play(SoundEvents.field_187800_eb);
            assertEquals(new ResourceLocation("lyonheart", "entity.player.hurt_old"), old.func_147650_b());
            assertEquals(SoundCategory.PLAYERS, old.func_184365_d());
            // The values are read by reflection from LocatableSound's fields under their runtime
            // names; 3.0 matches the last coordinate passed in play.
            assertEquals(0.7F, ObfuscationReflectionHelper.findField(LocatableSound.class, "field_147662_b").getFloat(old));
            assertEquals(1.2F, ObfuscationReflectionHelper.findField(LocatableSound.class, "field_147663_c").getFloat(old));
            assertEquals(3.0, ObfuscationReflectionHelper.findField(LocatableSound.class, "field_147658_f").getDouble(old));

            // Switching the setting takes effect on the next post, with no restart, as this check
            // relies on.
            LyonheartConfigHandler.CLIENT.PLAYER_HURT_SOUND.set(LyonheartConfigHandler.Client.PlayerHurtSoundEnum.ROBLOX);
            assertEquals(new ResourceLocation("lyonheart", "entity.player.roblox_death"), play(SoundEvents.field_187800_eb).func_147650_b());
            // A sound the setting does not cover must come back under its own name.
            SoundEvent other = new SoundEvent(new ResourceLocation("entity.player.levelup"));
            assertEquals(other.func_187503_a(), play(other).func_147650_b(), "other sounds stay");
        } finally {
            LyonheartConfigHandler.CLIENT.PLAYER_HURT_SOUND.set(LyonheartConfigHandler.Client.PlayerHurtSoundEnum.VANILLA);
        }
    }
}
