package com.github.gardelio.lyonheart.common.message.extern;

import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientMessageHandler;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.helper.MessageHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleType;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A comprehensible tool to spawn pre-defined particle patterns such as spheres, cones, ...
 */
public class SpawnParticlePatternMessage
{


    // Storage for the IParticlePatterns
    private static final Map<String, Supplier<IParticlePattern>> PARTICLE_PATTERNS = new HashMap<>();
    // The most particles of one kind the game's particle engine holds at once: a read count is kept to it
    private static final int MAX_PARTICLE_NUM = 16384;

    // Register a particle pattern
    public static void registerPattern(String name, Supplier<IParticlePattern> patternSupplier) {
        if (!PARTICLE_PATTERNS.containsKey(name)) {
            PARTICLE_PATTERNS.put(name, patternSupplier);
        }
    }


    // [Basics]


    public IParticlePattern pattern;

    // Constructors
    public SpawnParticlePatternMessage() {}
    public SpawnParticlePatternMessage(IParticlePattern pattern) { this.pattern = pattern; }

    // Message methods
    public static SpawnParticlePatternMessage read(PacketBuffer buffer) {
        // Read the pattern name
        String patternName = buffer.func_150789_c(Short.MAX_VALUE);

        // Get the pattern supplier for the given name and test it for validity
        Supplier<IParticlePattern> supplier = PARTICLE_PATTERNS.get(patternName);
        if (supplier != null) {
            IParticlePattern pattern = supplier.get();
            pattern.read(buffer);
            return new SpawnParticlePatternMessage(pattern);
        }

        // Nothing was read
        return null;
    }

    public static void write(SpawnParticlePatternMessage message, PacketBuffer buffer) {
        buffer.func_180714_a(message.pattern.getPatternName());
        message.pattern.write(buffer);
    }

    public static void handle(SpawnParticlePatternMessage message, Supplier<NetworkEvent.Context> context) {
        if (context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT) {
            context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> LyonheartClientMessageHandler.handleSpawnParticlePatternMessage(message, context)));
        }
        else if (context.get().getDirection().getReceptionSide() == LogicalSide.SERVER) {
            LyonheartMessageHandler.EXTERN_CHANNEL.send(
                    PacketDistributor.TRACKING_ENTITY.with(() -> context.get().getSender()),
                    message);
        }
        context.get().setPacketHandled(true);
    }


    // [Patterns]


    public interface IParticlePattern
    {

        @OnlyIn(Dist.CLIENT)
        void spawnParticles(World world);

        void write(PacketBuffer buffer);
        void read(PacketBuffer buffer);
        String getPatternName();


    }

    // Different particle patterns
    public static class SpherePattern implements IParticlePattern
    {

        public static final String PATTERN_NAME = "sphere";

        // Variables
        private IParticleData particle = ParticleTypes.field_197610_c;
        private int particleNum = 0;
        private Vector3d pos = Vector3d.field_186680_a;
        private float maxSpeed = 0;

        // Constructors
        public SpherePattern() {}
        public SpherePattern(IParticleData particle, Vector3d pos, float maxSpeed, int particleNum) {
            this.particle = particle;
            this.pos = pos;
            this.maxSpeed = maxSpeed;
            this.particleNum = particleNum;
        }

        @Override
        public void write(PacketBuffer buffer)
        {
            // Write the particle to the buffer
            if (particle.func_197554_b().getRegistryName() != null) {

                // Write a boolean to prove the reader this is valid
                buffer.writeBoolean(true);

                // Write a particle name to the buffer
                buffer.func_180714_a(particle.func_197554_b().getRegistryName().toString());
                particle.func_197553_a(buffer);
                MessageHelper.writeVec(buffer, pos);
                buffer.writeFloat(maxSpeed);
                buffer.writeInt(particleNum);
            }
            else {
                // Write a boolean to disprove the reader this is valid
                buffer.writeBoolean(false);

                // Throw an error about the invalidity
                new Exception("A SpawnParticlePatternMessage couldn't be written correctly to the buffer").printStackTrace();
            }
        }

        @Override
        public void read(PacketBuffer buffer)
        {

            // Read the message if the boolean before says so
            if (buffer.readBoolean()) {

                // Read the particle from the given String
                ParticleType<?> particleType = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation(buffer.func_218666_n()));

                // Check if there is a particle
                if (particleType == null) {
                    new Exception("A ParticleType couldn't be read correctly").printStackTrace();
                    particleType = ParticleTypes.field_197610_c;
                }

                // Read the rest of the data
                particle = MessageHelper.getParticleData(buffer, particleType);
                pos = MessageHelper.readVec(buffer);
                maxSpeed = buffer.readFloat();
                particleNum = Math.min(buffer.readInt(), MAX_PARTICLE_NUM);
            }
        }

        @Override
        @OnlyIn(Dist.CLIENT)
        public void spawnParticles(World world)
        {
            // Spawn the particles
            for (int i = 0; i < particleNum; i++) {
                Vector3d speed = new Vector3d(
                        -maxSpeed + 2 * maxSpeed * Math.random(),
                        -maxSpeed + 2 * maxSpeed * Math.random(),
                        -maxSpeed + 2 * maxSpeed * Math.random()
                );
                speed = speed.func_72432_b().func_186678_a(maxSpeed * Math.random());
                world.func_195594_a(particle, pos.field_72450_a, pos.field_72448_b, pos.field_72449_c, speed.field_72450_a, speed.field_72448_b, speed.field_72449_c);
            }
        }

        @Override
        public String getPatternName() { return PATTERN_NAME; }

    }

    public static class ConePattern implements IParticlePattern
    {

        public static final String PATTERN_NAME = "cone";

        // Variables
        private IParticleData particle = ParticleTypes.field_197610_c;
        private Vector3d pos = Vector3d.field_186680_a;
        private Vector3d direction = Vector3d.field_186680_a;
        private float maxForwardSpeed = 0, maxSidewaysSpeed = 0;
        private int particleNum = 0;

        // Constructors
        public ConePattern() {}
        public ConePattern(IParticleData particle, Vector3d pos, Vector3d direction, float maxForwardSpeed, float maxSidewaysSpeed, int particleNum) {
            this.particle = particle;
            this.pos = pos;
            this.direction = direction.func_72432_b();
            this.maxForwardSpeed = maxForwardSpeed;
            this.maxSidewaysSpeed = maxSidewaysSpeed;
            this.particleNum = particleNum;
        }

        @Override
        public void write(PacketBuffer buffer)
        {
            // Write the particle to the buffer
            if (particle.func_197554_b().getRegistryName() != null) {

                // Write a boolean to prove the reader this is valid
                buffer.writeBoolean(true);

                // Write a particle name to the buffer
                buffer.func_180714_a(particle.func_197554_b().getRegistryName().toString());
                particle.func_197553_a(buffer);
                MessageHelper.writeVec(buffer, pos);
                MessageHelper.writeVec(buffer, direction);
                buffer.writeFloat(maxForwardSpeed);
                buffer.writeFloat(maxSidewaysSpeed);
                buffer.writeInt(particleNum);
            }
            else {
                // Write a boolean to disprove the reader this is valid
                buffer.writeBoolean(false);

                // Throw an error about the invalidity
                new Exception("A SpawnParticlePatternMessage couldn't be written correctly to the buffer").printStackTrace();
            }
        }

        @Override
        public void read(PacketBuffer buffer)
        {
            // Read the message if the boolean before says so
            if (buffer.readBoolean()) {

                // Read the particle from the given String
                ParticleType<?> particleType = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation(buffer.func_218666_n()));

                // Check if there is a particle
                if (particleType == null) {
                    new Exception("A ParticleType couldn't be read correctly").printStackTrace();
                    particleType = ParticleTypes.field_197610_c;
                }

                // Read the rest of the data
                particle = MessageHelper.getParticleData(buffer, particleType);
                pos = MessageHelper.readVec(buffer);
                direction = MessageHelper.readVec(buffer);
                maxForwardSpeed = buffer.readFloat();
                maxSidewaysSpeed = buffer.readFloat();
                particleNum = Math.min(buffer.readInt(), MAX_PARTICLE_NUM);
            }
        }

        @Override
        public void spawnParticles(World world)
        {
            // Get a basis for the given direction vector
            Vector3d[] verticalVectors = AdvancedMathHelper.getArbitraryBasis(direction);

            // Spawn the particles
            for (int i = 0; i < particleNum; i++)
            {

                // Get a random depth and a speed vector for it
                double randNumDepth = Math.random();
                Vector3d speedVec = verticalVectors[0].func_186678_a(maxForwardSpeed * randNumDepth);


                // Add the perpendicular part to the speed vector
                Vector3d verticalSpeedVec = verticalVectors[1].func_186678_a(1 - Math.random() * 2).func_178787_e(verticalVectors[2].func_186678_a(1 - Math.random() * 2));
                verticalSpeedVec = verticalSpeedVec.func_72432_b().func_186678_a(Math.random() * randNumDepth * maxSidewaysSpeed);
                speedVec = speedVec.func_178787_e(verticalSpeedVec);

                // Spawn the particle
                world.func_195594_a(particle, pos.field_72450_a, pos.field_72448_b, pos.field_72449_c, speedVec.field_72450_a, speedVec.field_72448_b, speedVec.field_72449_c);
            }
        }

        @Override
        public String getPatternName() { return PATTERN_NAME; }

    }
}
