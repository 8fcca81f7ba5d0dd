/*
 * Counts, on the client, how many ticks in a row a block entity has been looked at, to drive an
 * animated hologram. Calling lookAt sets a flag that the next client tick consumes. That tick
 * moves the counter up by one if the flag is set and down by one if not, keeps it between zero and
 * the maximum, then clears the flag. The previous count is kept so a renderer can interpolate
 * between the two values.
 */
package com.github.gardelio.lyonheart.common.block.base;

import com.github.gardelio.lyonheart.common.util.interfaces.ITileEntityWithAnimatedHoloGui;

import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class TileEntityWithAnimatedHoloGui extends TileEntity implements ITickableTileEntity, ITileEntityWithAnimatedHoloGui
{
    private int ticksLookingAt;
    private int prevTicksLookingAt;
    private final int maxTicksLookingAt = 3;
    private boolean isStillLookingAt;

    public TileEntityWithAnimatedHoloGui(TileEntityType<?> tileEntityType)
    {
        super(tileEntityType);
    }

    @Override
    public void func_73660_a()
    {
        // Runs only when a world is attached and that world is the client side.
        if (func_145831_w() != null && func_145831_w().field_72995_K)
        {
            this.prevTicksLookingAt = ticksLookingAt;
            // With a maximum of 3, a count of 3 that is still looked at becomes 4 and the next
            // line clamps it to 3. A count of 0 that is not looked at becomes -1, and Math.max
            // holds it at 0.
            this.ticksLookingAt = Math.max(0, isStillLookingAt ? ticksLookingAt + 1 : ticksLookingAt - 1);
            this.ticksLookingAt = Math.min(this.ticksLookingAt, this.maxTicksLookingAt);
            // Cleared so lookAt must be called again before each tick, or the counter starts
            // falling.
            this.isStillLookingAt = false;
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void lookAt()
    {
        this.isStillLookingAt = true;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public int getTicksLookingAt()
    {
        return ticksLookingAt;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public int getPrevTicksLookingAt()
    {
        return prevTicksLookingAt;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public int getMaxTicksLookingAt()
    {
        return this.maxTicksLookingAt;
    }
}
