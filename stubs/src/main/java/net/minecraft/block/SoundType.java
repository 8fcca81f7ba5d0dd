// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.block;

import net.minecraft.util.SoundEvent;

/** The sounds of a block (the stand-in plays none, it only holds them). */
public class SoundType {
    /**
     * Every sound of both constants is null, so each getter returns null in this stub, unlike the
     * game, whose built-in sound types hold real sound events.
     */
    public static final SoundType field_185848_a = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType field_185851_d = new SoundType(1.0F, 1.0F, null, null, null, null, null);

    private final float volume;
    private final float pitch;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    public SoundEvent func_185845_c() {
        return this.breakSound;
    }

    public SoundEvent func_185844_d() {
        return this.stepSound;
    }

    public SoundEvent func_185841_e() {
        return this.placeSound;
    }

    public SoundEvent func_185846_f() {
        return this.hitSound;
    }

    public SoundEvent func_185842_g() {
        return this.fallSound;
    }
}
