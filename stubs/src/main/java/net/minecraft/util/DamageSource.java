// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;

/** The cause of damage: a type name and, for some, an entity. */
public class DamageSource {
    /** Damage with no particular cause. */
    public static final DamageSource field_76377_j = new DamageSource("generic");

    /** The damage type name. */
    public final String field_76373_n;

    public DamageSource(String damageType) {
        this.field_76373_n = damageType;
    }

    /** Damage from a player's attack. */
    public static DamageSource func_76365_a(PlayerEntity player) {
        return new EntityDamageSource("player", player);
    }

    /** The damage type name. */
    public String func_76355_l() {
        return field_76373_n;
    }

    /** The entity that caused the damage in the end, or null. */
    @Nullable
    public Entity func_76346_g() {
        return null;
    }

    /** The entity that dealt the damage directly, or null. */
    @Nullable
    public Entity func_76364_f() {
        return func_76346_g();
    }

    @Override
    public String toString() {
        return "DamageSource (" + field_76373_n + ")";
    }
}
