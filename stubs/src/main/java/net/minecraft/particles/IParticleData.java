// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.particles;

import net.minecraft.network.PacketBuffer;

/** A particle type together with its parameters. */
public interface IParticleData {
    ParticleType<?> func_197554_b();

    /** Writes the parameters to the buffer. */
    void func_197553_a(PacketBuffer buffer);

    /** Reads particle data of a type from a buffer. */
    interface IDeserializer<T extends IParticleData> {
        T func_197543_b(ParticleType<T> type, PacketBuffer buffer);
    }
}
