/*
 * Contract for block entities that track a looked-at tick count for an animated hologram.
 */
package com.github.gardelio.lyonheart.common.util.interfaces;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public interface ITileEntityWithAnimatedHoloGui
{
    @OnlyIn(Dist.CLIENT)
    void lookAt();

    int getTicksLookingAt();

    int getPrevTicksLookingAt();

    int getMaxTicksLookingAt();
}
