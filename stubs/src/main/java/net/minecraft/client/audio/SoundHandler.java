// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.audio;

import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Plays sounds: posts PlaySoundEvent, whose listeners may replace or drop the sound, and keeps the
 * sound that would have been heard last (nothing is heard without audio).
 */
public class SoundHandler {
    private ISound lastPlayed;

    public void func_147682_a(ISound sound) {
        PlaySoundEvent event = new PlaySoundEvent(this, sound);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResultSound() != null) {
            this.lastPlayed = event.getResultSound();
        }
    }

    /** The last sound that was played, or null. */
    public ISound getLastPlayed() {
        return this.lastPlayed;
    }
}
