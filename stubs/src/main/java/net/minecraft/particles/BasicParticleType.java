// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.particles;

import net.minecraft.network.PacketBuffer;

/** A particle type without parameters; it is its own particle data. */
public class BasicParticleType extends ParticleType<BasicParticleType> implements IParticleData {
    private static final IParticleData.IDeserializer<BasicParticleType> DESERIALIZER = new IParticleData.IDeserializer<BasicParticleType>() {
        @Override
        public BasicParticleType func_197543_b(ParticleType<BasicParticleType> type, PacketBuffer buffer) {
            return (BasicParticleType) type;
        }
    };

    public BasicParticleType(boolean alwaysShow) {
        super(alwaysShow, DESERIALIZER);
    }

    @Override
    public BasicParticleType func_197554_b() {
        return this;
    }

    @Override
    public void func_197553_a(PacketBuffer buffer) {
    }
}
