// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.entity;

import net.minecraft.entity.Entity;

/** A part of a multi-part entity (like a dragon's body part); attacks on it go to the parent. */
public abstract class PartEntity<T extends Entity> extends Entity {
    private final T parent;

    public PartEntity(T parent) {
        super(parent.func_200600_R(), parent.field_70170_p);
        this.parent = parent;
    }

    public T getParent() {
        return parent;
    }
}
