// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.particle;

/** How a group of particles is drawn. */
public interface IParticleRenderType {
    /** Opaque particles from the particle atlas. */
    IParticleRenderType field_217602_b = new IParticleRenderType() {
        // No draw set-up here, unlike the game's.
        @Override
        public String toString() {
            return "PARTICLE_SHEET_OPAQUE";
        }
    };
    /** Translucent particles from the particle atlas. */
    IParticleRenderType field_217603_c = new IParticleRenderType() {
        @Override
        public String toString() {
            return "PARTICLE_SHEET_TRANSLUCENT";
        }
    };
}
