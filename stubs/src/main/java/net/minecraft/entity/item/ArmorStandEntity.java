// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity.item;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.network.IPacket;
import net.minecraft.world.World;

/** An armor stand; a marker stand has no hitbox and cannot be hit. */
public class ArmorStandEntity extends LivingEntity {
    private boolean marker;

    public ArmorStandEntity(EntityType<? extends ArmorStandEntity> type, World world) {
        super(type, world);
    }

    public boolean func_181026_s() {
        return marker;
    }

    /**
     * Only stored, so marker stands still take damage here.
     */
    public void func_181027_m(boolean marker) {
        this.marker = marker;
    }

    @Override
    public IPacket<?> func_213297_N() {
        throw new UnsupportedOperationException("No spawn packets in this stand-in");
    }
}
