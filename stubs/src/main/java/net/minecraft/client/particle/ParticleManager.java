// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

/** Particle factories by particle type, and the live particles, ticked by func_78868_a. */
public class ParticleManager {
    private static final ResourceLocation PARTICLE_ATLAS = new ResourceLocation("textures/atlas/particles.png");

    private final Map<ParticleType<?>, IParticleFactory<?>> factories = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    private final AtlasTexture atlas = new AtlasTexture(PARTICLE_ATLAS);

    /** Makes particles of the type with the factory that the meta factory builds from the type's sprites. */
    public synchronized <T extends IParticleData> void func_215234_a(ParticleType<T> type, IParticleMetaFactory<T> metaFactory) {
        this.factories.put(type, metaFactory.create(new SpriteSet(type)));
    }

    /** Makes a particle of the data's type at the position and adds it; null when no factory is registered. */
    @SuppressWarnings("unchecked")
    public synchronized Particle func_199280_a(IParticleData data, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        IParticleFactory<IParticleData> factory = (IParticleFactory<IParticleData>) this.factories.get(data.func_197554_b());
        ClientWorld world = net.minecraft.client.Minecraft.func_71410_x() != null ? net.minecraft.client.Minecraft.func_71410_x().field_71441_e : null;
        if (factory == null || world == null) {
            return null;
        }
        Particle particle = factory.func_199234_a(data, world, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) {
            // Added at once and uncapped; the game queues new particles and caps each render type
            // at 16384.
            this.particles.add(particle);
        }
        return particle;
    }

    /** Ticks every particle and drops the dead ones. */
    public synchronized void func_78868_a() {
        Iterator<Particle> it = this.particles.iterator();
        while (it.hasNext()) {
            Particle particle = it.next();
            particle.func_189213_a();
            if (!particle.func_187113_k()) {
                it.remove();
            }
        }
    }

    /** The live particles. */
    public synchronized List<Particle> getParticles() {
        return new ArrayList<>(this.particles);
    }

    private final List<BlockPos> blockDestroyEffects = new ArrayList<>();

    /** Break particles of a destroyed block: none without a window; the position is kept. */
    public synchronized void func_180533_a(BlockPos pos, BlockState state) {
        // Only recorded; the game spawns digging particles over the block's shape.
        this.blockDestroyEffects.add(pos);
    }

    /** The positions break particles were asked for, oldest first. */
    public synchronized List<BlockPos> getBlockDestroyEffects() {
        return new ArrayList<>(this.blockDestroyEffects);
    }

    /** Builds a particle factory from the type's sprite set. */
    @FunctionalInterface
    public interface IParticleMetaFactory<T extends IParticleData> {
        IParticleFactory<T> create(IAnimatedSprite sprites);
    }

    /** The sprites of one particle type: one sprite named after the type's registry name. */
    private final class SpriteSet implements IAnimatedSprite {
        private final ParticleType<?> type;

        private SpriteSet(ParticleType<?> type) {
            this.type = type;
        }

        private TextureAtlasSprite sprite() {
            ResourceLocation name = this.type.getRegistryName();
            return ParticleManager.this.atlas.func_195424_a(name != null ? name : new ResourceLocation("missingno"));
        }

        @Override
        public TextureAtlasSprite func_217591_a(int age, int maxAge) {
            // Age is ignored; the game picks frames by age from its loaded list.
            return sprite();
        }

        @Override
        public TextureAtlasSprite func_217590_a(Random random) {
            return sprite();
        }
    }
}
