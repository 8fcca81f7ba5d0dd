// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.client.event.sound;

import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.SoundHandler;
import net.minecraftforge.eventbus.api.Event;

/** Posted before a sound plays; listeners may replace it (or set null to drop it). */
public class PlaySoundEvent extends Event {
    private final SoundHandler manager;
    private final ISound sound;
    private ISound result;

    public PlaySoundEvent(SoundHandler manager, ISound sound) {
        this.manager = manager;
        this.sound = sound;
        this.result = sound;
    }

    public ISound getSound() {
        return this.sound;
    }

    public ISound getResultSound() {
        return this.result;
    }

    public void setResultSound(ISound result) {
        this.result = result;
    }
}
