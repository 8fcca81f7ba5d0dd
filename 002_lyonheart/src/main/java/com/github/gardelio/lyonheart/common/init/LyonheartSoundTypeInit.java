/*
 * Defines a block sound type at volume and pitch 1. Its break sound is the mod's multiblock sound,
 * and the other four sounds are vanilla events supplied lazily.
 */
package com.github.gardelio.lyonheart.common.init;

import net.minecraft.block.SoundType;
import net.minecraft.util.SoundEvents;
import net.minecraftforge.common.util.ForgeSoundType;

public class LyonheartSoundTypeInit {
    
    public static final SoundType MULTIBLOCK = new ForgeSoundType(1f,1f, LyonheartSoundEventInit.MULTIBLOCK_BREAK, () -> SoundEvents.field_187902_gb, () -> SoundEvents.field_187845_fY, () -> SoundEvents.field_187843_fX, () -> SoundEvents.field_187841_fW);
}
