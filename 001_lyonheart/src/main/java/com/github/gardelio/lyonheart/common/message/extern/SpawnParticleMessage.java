/*
 * Sends particle spawns to clients in one message, as a list of entries that each hold the
 * particle data, a position and a speed. The wire format is an int count followed by one entry per
 * particle. Each entry begins with a boolean flag, then the particle type's registry name, its
 * type-specific data, and six doubles for position and speed. Only client reception does anything:
 * the message is passed to the client message handler on the main thread.
 */
package com.github.gardelio.lyonheart.common.message.extern;

import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientMessageHandler;
import com.github.gardelio.lyonheart.common.util.helper.MessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleType;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class SpawnParticleMessage
{
    /**
     * Only the reference is final; the list itself is filled by whichever constructor is used.
     */
    public final List<SpawnParticleData> particles = new ArrayList<>();

    public SpawnParticleMessage()
    { }

    public SpawnParticleMessage(IParticleData particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed)
    {
        this.particles.add(new SpawnParticleData(particle, x, y, z, xSpeed, ySpeed, zSpeed));
    }

    public SpawnParticleMessage(List<SpawnParticleData> particleList)
    {
        this.particles.addAll(particleList);
    }

    /**
     * The int count decides how many entries are read, so zero yields an empty message. An entry
     * whose flag was false comes back from SpawnParticleData.read as null and is added to the list
     * unchanged.
     */
    public static SpawnParticleMessage read(PacketBuffer buffer)
    {
        List<SpawnParticleData> particleList = new ArrayList<>();
        int numOfParticles = buffer.readInt();
        for (int i = 0; i < numOfParticles; i++)
        {
            particleList.add(SpawnParticleData.read(buffer));
        }
        return new SpawnParticleMessage(particleList);
    }

    public static void write(SpawnParticleMessage message, PacketBuffer buffer)
    {
        // The count is written before the entries so that read knows how many to expect.
        buffer.writeInt(message.particles.size());
        message.particles.forEach(particle -> particle.write(buffer));
    }

    /**
     * A message received on the server is only marked handled and otherwise ignored.
     */
    public static void handle(SpawnParticleMessage message, Supplier<NetworkEvent.Context> context)
    {
        if(context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT)
        {
            context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> LyonheartClientMessageHandler.handleSpawnParticleMessage(message, context)));
        }
        context.get().setPacketHandled(true);
    }

    /**
     * One particle spawn: the particle's data, its position, and its speed along each axis.
     */
    public static class SpawnParticleData
    {
        public final IParticleData particle;
        public final double x;
        public final double y;
        public final double z;
        public final double xSpeed;
        public final double ySpeed;
        public final double zSpeed;

        public SpawnParticleData(IParticleData particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed)
        {
            this.particle = particle;
            this.x = x;
            this.y = y;
            this.z = z;
            this.xSpeed = xSpeed;
            this.ySpeed = ySpeed;
            this.zSpeed = zSpeed;
        }

        public void write(PacketBuffer buffer)
        {
            // The entry is written in full only if the particle's type has a registry name,
            // because read resolves the type by that name.
            if(particle.func_197554_b().getRegistryName() != null)
            {
                buffer.writeBoolean(true);
                buffer.func_180714_a(particle.func_197554_b().getRegistryName().toString());
                // Type-specific parameters sit between the name and the coordinates, so read must
                // decode them with the resolved type before reading any doubles.
                particle.func_197553_a(buffer);
                buffer.writeDouble(this.x);
                buffer.writeDouble(this.y);
                buffer.writeDouble(this.z);
                buffer.writeDouble(this.xSpeed);
                buffer.writeDouble(this.ySpeed);
                buffer.writeDouble(this.zSpeed);
            }
            else
            {
                (new Exception("A SpawnParticleMessage couldn't be written correctly to the buffer")).printStackTrace();
                // Only the flag is written, so read returns null after consuming a single boolean.
                buffer.writeBoolean(false);
            }
        }

        public static SpawnParticleData read(PacketBuffer buffer)
        {
            if(buffer.readBoolean())
            {
                ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation(buffer.func_150789_c(Short.MAX_VALUE)));
                // An unknown name falls back to a fixed type from ParticleTypes, so the entry can
                // still be built.
                if(type == null)
                {
                    (new Exception("A ParticleType couldn't be read correctly")).printStackTrace();
                    type = ParticleTypes.field_197610_c;
                }
                // The type is resolved first because the layout of the particle's own data depends
                // on it.
                IParticleData particleData = MessageHelper.getParticleData(buffer, type);
                double x = buffer.readDouble();
                double y = buffer.readDouble();
                double z = buffer.readDouble();
                double xSpeed = buffer.readDouble();
                double ySpeed = buffer.readDouble();
                double zSpeed = buffer.readDouble();
                return new SpawnParticleData(particleData, x, y, z, xSpeed, ySpeed, zSpeed);
            }
            return null;
        }
    }
}
