// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;

/** A sound with a location, volume, pitch and position. */
public abstract class LocatableSound implements ISound {
    protected final ResourceLocation field_147664_a;
    protected final SoundCategory field_184368_m;
    protected float field_147662_b = 1.0F;
    protected float field_147663_c = 1.0F;
    protected double field_147660_d;
    protected double field_147661_e;
    protected double field_147658_f;

    protected LocatableSound(ResourceLocation soundLocation, SoundCategory category) {
        this.field_147664_a = soundLocation;
        this.field_184368_m = category;
    }

    @Override
    public ResourceLocation func_147650_b() {
        return this.field_147664_a;
    }

    @Override
    public SoundCategory func_184365_d() {
        return this.field_184368_m;
    }
}
