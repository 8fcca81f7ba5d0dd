/*
 * Carries a named particle pattern over the network and spawns it on the client. Each pattern type
 * registers a factory under its name. Writing puts the name first and then the pattern's own
 * fields; reading uses the name to build an empty pattern and lets it fill itself from the buffer.
 * When the server receives the message, it relays it to the players tracking the sender. When a
 * client receives it, the message is queued onto the client's main thread and passed to the client
 * handler.
 */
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
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public class SpawnParticlePatternMessage
{
    /**
     * Maps each pattern name to a factory for an empty pattern. Reading can only rebuild a pattern
     * whose name was registered on the receiving side.
     */
    private static final Map<String, Supplier<IParticlePattern>> PARTICLE_PATTERNS = new HashMap<>();
    // The most particles of one kind the game's particle engine holds at once: a read count is kept to it
    private static final int MAX_PARTICLE_NUM = 16384;
    public IParticlePattern pattern;

    public static void registerPattern(String name, Supplier<IParticlePattern> patternSupplier)
    {
        // The first registration of a name wins, and later ones with the same name are dropped
        // without notice.
        if(!PARTICLE_PATTERNS.containsKey(name))
        {
            PARTICLE_PATTERNS.put(name, patternSupplier);
        }
    }

    public SpawnParticlePatternMessage()
    { }

    public SpawnParticlePatternMessage(IParticlePattern pattern)
    {
        this.pattern = pattern;
    }

    public static SpawnParticlePatternMessage read(PacketBuffer buffer)
    {
        // Reads the pattern name that write put first, with Short.MAX_VALUE as the length limit
        // passed to the buffer.
        String patternName = buffer.func_150789_c(Short.MAX_VALUE);
        Supplier<IParticlePattern> patternSupplier = PARTICLE_PATTERNS.get(patternName);
        if(patternSupplier != null)
        {
            IParticlePattern pattern = patternSupplier.get();
            // The pattern reads its own fields from the rest of the buffer, in the order its write
            // method produced them.
            pattern.read(buffer);
            return new SpawnParticlePatternMessage(pattern);
        }
        // An unregistered name yields null, and the pattern's bytes are left unread.
        return null;
    }

    public static void write(SpawnParticlePatternMessage message, PacketBuffer buffer)
    {
        // The name goes first so the reader can pick the right factory before it reads any pattern
        // fields.
        buffer.func_180714_a(message.pattern.getPatternName());
        message.pattern.write(buffer);
    }

    public static void handle(SpawnParticlePatternMessage message, Supplier<NetworkEvent.Context> context)
    {
        if(context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT)
        {
            // enqueueWork moves spawning onto the main thread. DistExecutor only runs the client
            // handler on a physical client, so that client class is never reached on a dedicated
            // server.
            context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> LyonheartClientMessageHandler.handleSpawnParticlePatternMessage(message, context)));
        }
        else if(context.get().getDirection().getReceptionSide() == LogicalSide.SERVER)
        {
            // Forwards the same message to every player tracking the sending player, so they can
            // spawn the pattern.
            LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(context.get()::getSender), message);
        }
        // Marked handled on both sides, whichever branch ran.
        context.get().setPacketHandled(true);
    }

    public static class SpherePattern implements IParticlePattern
    {
        public static final String PATTERN_NAME = "sphere";
        /**
         * These defaults stay in place when read finds a false flag, so a zero count means nothing
         * spawns.
         */
        private IParticleData particle = ParticleTypes.field_197610_c;
        private int particleNum = 0;
        private Vector3d pos = Vector3d.field_186680_a;
        private float maxSpeed = 0.0f;

        public SpherePattern()
        { }

        public SpherePattern(IParticleData particle, Vector3d pos, float maxSpeed, int particleNum)
        {
            this.particle = particle;
            this.pos = pos;
            this.maxSpeed = maxSpeed;
            this.particleNum = particleNum;
        }

        @Override
        public void write(PacketBuffer buffer)
        {
            // Without a registry name the particle type can't be written by name. Only a false
            // flag is sent, so the reader keeps its defaults and spawns nothing.
            if(this.particle.func_197554_b().getRegistryName() != null)
            {
                // Wire order is flag, type name, particle data, position, maximum speed, count;
                // read must follow the same order.
                buffer.writeBoolean(true);
                buffer.func_180714_a(particle.func_197554_b().getRegistryName().toString());
                particle.func_197553_a(buffer);
                MessageHelper.writeVec(buffer, this.pos);
                buffer.writeFloat(this.maxSpeed);
                buffer.writeInt(this.particleNum);
            }
            else
            {
                buffer.writeBoolean(false);
                (new Exception("A SpawnParticlePatternMessage couldn't be written correctly to the buffer")).printStackTrace();
            }
        }

        @Override
        public void read(PacketBuffer buffer)
        {
            if(buffer.readBoolean())
            {
                // The type is looked up by the registry name written on the other side.
                ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation(buffer.func_150789_c(Short.MAX_VALUE)));
                if(type == null)
                {
                    (new Exception("A ParticleType couldn't be read correctly")).printStackTrace();
                    // An unknown type falls back to the same default type the fields start with,
                    // and the particle data is then read for that type.
                    type = ParticleTypes.field_197610_c;
                }
                this.particle = MessageHelper.getParticleData(buffer, type);
                this.pos = MessageHelper.readVec(buffer);
                this.maxSpeed = buffer.readFloat();
                // For example, a count of 20000 becomes 16384. A negative count stays negative,
                // and the spawn loop then runs zero times.
                this.particleNum = Math.min(buffer.readInt(), MAX_PARTICLE_NUM);
            }
        }

        @Override
        public void spawnParticles(World world)
        {
            for(int i = 0; i < this.particleNum; i++)
            {
                // Each component is uniform in [-maxSpeed, maxSpeed), which gives a random
                // direction taken from a cube around the start point.
                Vector3d speed = new Vector3d(-maxSpeed + 2.0 * maxSpeed * Math.random(), -maxSpeed + 2.0 * maxSpeed * Math.random(), -maxSpeed + 2.0 * maxSpeed * Math.random());
                // Normalising keeps only the direction. Scaling by maxSpeed times a fresh random
                // number makes the speed uniform in [0, maxSpeed): with maxSpeed 2 and a draw of
                // 0.25, the length is 0.5.
                speed = speed.func_72432_b().func_186678_a(maxSpeed * Math.random());
                // Every particle starts at the same point, and the speed vector is passed as its
                // motion.
                world.func_195594_a(particle, pos.field_72450_a, pos.field_72448_b, pos.field_72449_c, speed.field_72450_a, speed.field_72448_b, speed.field_72449_c);
            }
        }

        @Override
        public String getPatternName()
        {
            return PATTERN_NAME;
        }
    }

    public static class ConePattern implements IParticlePattern
    {
        public static final String PATTERN_NAME = "cone";
        private IParticleData particle = ParticleTypes.field_197610_c;
        private Vector3d pos = Vector3d.field_186680_a;
        private Vector3d direction = Vector3d.field_186680_a;
        private float maxForwardSpeed = 0.0f;
        private float maxSidewaysSpeed = 0.0f;
        private int particleNum = 0;

        public ConePattern()
        { }

        public ConePattern(IParticleData particle, Vector3d pos, Vector3d direction, float maxForwardSpeed, float maxSidewaysSpeed, int particleNum)
        {
            this.particle = particle;
            this.pos = pos;
            // The direction is stored at unit length so that the forward axis built from it has
            // length 1.
            this.direction = direction.func_72432_b();
            this.maxForwardSpeed = maxForwardSpeed;
            this.maxSidewaysSpeed = maxSidewaysSpeed;
            this.particleNum = particleNum;
        }

        @Override
        public void write(PacketBuffer buffer)
        {
            if(this.particle.func_197554_b().getRegistryName() != null)
            {
                buffer.writeBoolean(true);
                buffer.func_180714_a(particle.func_197554_b().getRegistryName().toString());
                particle.func_197553_a(buffer);
                MessageHelper.writeVec(buffer, this.pos);
                // The direction is sent already normalised, and read stores it as received.
                MessageHelper.writeVec(buffer, this.direction);
                buffer.writeFloat(this.maxForwardSpeed);
                buffer.writeFloat(this.maxSidewaysSpeed);
                buffer.writeInt(this.particleNum);
            }
            else
            {
                buffer.writeBoolean(false);
                (new Exception("A SpawnParticlePatternMessage couldn't be written correctly to the buffer")).printStackTrace();
            }
        }

        @Override
        public void read(PacketBuffer buffer)
        {
            if(buffer.readBoolean())
            {
                ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation(buffer.func_150789_c(Short.MAX_VALUE)));
                if(type == null)
                {
                    (new Exception("A ParticleType couldn't be read correctly")).printStackTrace();
                    type = ParticleTypes.field_197610_c;
                }
                this.particle = MessageHelper.getParticleData(buffer, type);
                this.pos = MessageHelper.readVec(buffer);
                this.direction = MessageHelper.readVec(buffer);
                this.maxForwardSpeed = buffer.readFloat();
                this.maxSidewaysSpeed = buffer.readFloat();
                this.particleNum = Math.min(buffer.readInt(), MAX_PARTICLE_NUM);
            }
        }

        @Override
        public void spawnParticles(World world)
        {
            // The code uses index 0 as the forward axis and indices 1 and 2 as the two sideways
            // axes.
            Vector3d[] verticalVectors = AdvancedMathHelper.getArbitraryBasis(direction);
            for(int i = 0; i < particleNum; i++)
            {
                // One depth draw scales both the forward and the sideways speed, so the sideways
                // spread grows with forward distance, which gives the cone shape. With maxForward
                // 1, maxSideways 0.5 and a depth of 0.4, the forward speed is 0.4 and the sideways
                // speed is at most 0.2.
                double randNumDepth = Math.random();
                Vector3d speedVec = verticalVectors[0].func_186678_a(maxForwardSpeed * randNumDepth);
                Vector3d verticalSpeedVec;
                // Mixes the two side axes with weights in (-1, 1] to pick a random sideways
                // direction.
                verticalSpeedVec = verticalVectors[1].func_186678_a(1 - Math.random() * 2);
                verticalSpeedVec = verticalSpeedVec.func_178787_e(verticalVectors[2].func_186678_a(1 - Math.random() * 2));
                // Normalising removes the length that came from the weights, so only the scaling
                // on the next line sets the sideways speed.
                verticalSpeedVec = verticalSpeedVec.func_72432_b();
                verticalSpeedVec = verticalSpeedVec.func_186678_a(Math.random() * randNumDepth * maxSidewaysSpeed);
                speedVec = speedVec.func_178787_e(verticalSpeedVec);
                world.func_195594_a(particle, pos.field_72450_a, pos.field_72448_b, pos.field_72449_c, speedVec.field_72450_a, speedVec.field_72448_b, speedVec.field_72449_c);
            }
        }

        @Override
        public String getPatternName()
        {
            return PATTERN_NAME;
        }
    }

    /**
     * Each implementation's read must take exactly the bytes its write produced, and
     * getPatternName must match the name it was registered under.
     */
    public interface IParticlePattern
    {
        void spawnParticles(World world);

        void write(PacketBuffer buffer);

        void read(PacketBuffer buffer);

        String getPatternName();
    }
}
