/*
 * Declares the three particle types the mod adds; LyonheartParticleInit pairs each with a factory
 * on the client.
 */
package com.github.gardelio.lyonheart.common.init;

import net.minecraft.particles.BasicParticleType;
import net.minecraft.particles.ParticleType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class LyonheartParticleTypeInit {
    /**
     * Entries are constructed only when Forge fires the particle type registry event, and calling
     * get() on any of them before then fails.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "lyonheart");
    
    /**
     * Each is a plain BasicParticleType with its flag set to false and no extra particle data,
     * which is why the factories receive only a sprite set.
     */
    public static final RegistryObject<BasicParticleType> CANDLE_FLAME = PARTICLES.register("candle_flame", () -> new BasicParticleType(false));
    public static final RegistryObject<BasicParticleType> STEAM = PARTICLES.register("steam", () -> new BasicParticleType(false));
    public static final RegistryObject<BasicParticleType> WHITE_SMOKE = PARTICLES.register("white_smoke", () -> new BasicParticleType(false));
}
