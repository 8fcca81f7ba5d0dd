// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.particle;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.IParticleData;

/** Makes the particle for some particle data. */
public interface IParticleFactory<T extends IParticleData> {

    Particle func_199234_a(T data, ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);
}
