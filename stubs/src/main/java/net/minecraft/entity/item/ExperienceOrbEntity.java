// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.world.World;

/** An experience orb. */
public class ExperienceOrbEntity extends Entity {
    public ExperienceOrbEntity(EntityType<? extends ExperienceOrbEntity> type, World world) {
        super(type, world);
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70037_a(CompoundNBT nbt) {
    }

    /**
     * Saves nothing, while Minecraft stores Value, Age and Health.
     */
    @Override
    protected void func_213281_b(CompoundNBT nbt) {
    }

    @Override
    public IPacket<?> func_213297_N() {
        throw new UnsupportedOperationException("No spawn packets in this stand-in");
    }
}
