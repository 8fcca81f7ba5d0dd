/*
 * Swaps one game sound for a sound chosen in the client config. When a played sound's location
 * matches SoundEvents.field_187800_eb, the configured sound is non-null and the played sound is a
 * SimpleSound, the event's result becomes a new SimpleSound that keeps the old one's func_184365_d
 * value and the volume, pitch and x, y, z values read through reflection.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.common.util.handler.LyonheartConfigHandler;

import java.lang.reflect.Field;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.audio.LocatableSound;
import net.minecraft.client.audio.SimpleSound;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class PlayerHurtSoundHandler {
    
    /**
     * Looked up once when the class loads; the five fields are read from the played sound in the
     * order the SimpleSound constructor below takes them.
     */
    private static final Field LOCATABLE_SOUND_VOLUME = ObfuscationReflectionHelper.findField(LocatableSound.class, "field_147662_b");
    private static final Field LOCATABLE_SOUND_PITCH = ObfuscationReflectionHelper.findField(LocatableSound.class, "field_147663_c");
    private static final Field LOCATABLE_SOUND_X = ObfuscationReflectionHelper.findField(LocatableSound.class, "field_147660_d"); 
    private static final Field LOCATABLE_SOUND_Y = ObfuscationReflectionHelper.findField(LocatableSound.class, "field_147661_e");
    private static final Field LOCATABLE_SOUND_Z = ObfuscationReflectionHelper.findField(LocatableSound.class, "field_147658_f"); 
    
    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        LyonheartConfigHandler.Client.PlayerHurtSoundEnum hurtSound = LyonheartConfigHandler.CLIENT.PLAYER_HURT_SOUND.get();
        // A null sound from the config choice leaves the event's sound unchanged.
        SoundEvent newSound = hurtSound.getSound();
        
        if(event.getSound().func_147650_b().equals(SoundEvents.field_187800_eb.func_187503_a()) && newSound != null && event.getSound() instanceof SimpleSound){
            try {
                event.setResultSound(new SimpleSound(newSound, event.getSound().func_184365_d(), LOCATABLE_SOUND_VOLUME.getFloat(event.getSound()), LOCATABLE_SOUND_PITCH.getFloat(event.getSound()), LOCATABLE_SOUND_X.getDouble(event.getSound()), LOCATABLE_SOUND_Y.getDouble(event.getSound()), LOCATABLE_SOUND_Z.getDouble(event.getSound())));
            } catch (IllegalAccessException | ClassCastException e) {
                // Reflection failures are rethrown unchecked, so they propagate out of the sound
                // event instead of being ignored.
                throw new RuntimeException(e);
            }
        }
    }

}
