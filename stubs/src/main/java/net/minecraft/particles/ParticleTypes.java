// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.particles;

/** The vanilla particle types the mod names. */
public class ParticleTypes {
    /** Barrier. */
    public static final BasicParticleType field_197610_c = named(new BasicParticleType(false), "barrier");
    /** Damage indicator. */
    public static final BasicParticleType field_197615_h = named(new BasicParticleType(true), "damage_indicator");
    /** Smoke. */
    public static final BasicParticleType field_197601_L = named(new BasicParticleType(false), "smoke");

    private static BasicParticleType named(BasicParticleType type, String name) {
        type.setRegistryName("minecraft", name);
        return type;
    }
}
