// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;

/** A sound to be played. */
public interface ISound {

    /** The sound event's location. */
    ResourceLocation func_147650_b();

    /** The category (volume slider) it plays in. */
    SoundCategory func_184365_d();
}
