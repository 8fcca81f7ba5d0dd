/*
 * Sends particle messages over the mod's external channel and checks what the client particle
 * engine receives, by counting and inspecting the particles added after each send. The first test
 * sends an explicit particle list from the server. The second sends the built-in sphere and cone
 * patterns, then particles that carry parameters, then a pattern registered at runtime that one
 * client sends and the server relays. Static network hooks are replaced and restored around the
 * relay part, so the order of the hook calls and the `finally` block matter.
 */
package com.github.gardelio.lyonheart.common.message.extern;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.particle.SteamParticle;
import com.github.gardelio.lyonheart.client.particle.WhiteSmokeParticle;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpawnParticleMessageTest {
    @TempDir
    Path saveDir;

    /**
     * Returns a live view of the engine's list from index `before` on, which assumes new particles
     * are appended at the end and none are removed in between. Structurally changing the list
     * afterwards invalidates the view.
     */
    private static List<Particle> particlesSince(int before) {
        List<Particle> all = Minecraft.func_71410_x().field_71452_i.getParticles();
        return all.subList(before, all.size());
    }

    private static int particleCount() {
        return Minecraft.func_71410_x().field_71452_i.getParticles().size();
    }

    /**
     * Reads the three position doubles by reflection, because they are not reachable directly.
     * `getDeclaredField` on `Particle` works for any subclass, since the fields are declared
     * there.
     */
    private static double[] pos(Particle particle) throws ReflectiveOperationException {
        double[] out = new double[3];
        String[] names = {"field_187126_f", "field_187127_g", "field_187128_h"};
        for (int i = 0; i < 3; i++) {
            Field field = Particle.class.getDeclaredField(names[i]);
            field.setAccessible(true);
            out[i] = field.getDouble(particle);
        }
        return out;
    }

    @Test
    void serverParticleListSpawnsInTheClientWorld() throws Exception {
        ServerWorld world = TestGame.serverWorld(saveDir);
        TestGame.serverPlayer(world);
        TestGame.clientPlayer();
        // Counting before the send turns the later size difference into the number of particles
        // this message added.
        int before = particleCount();

        IParticleData steam = LyonheartInit.ParticleType.STEAM.get();
        IParticleData smoke = LyonheartInit.ParticleType.WHITE_SMOKE.get();
        LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> world.func_175726_f(new BlockPos(1, 64, -3))),
                new SpawnParticleMessage(Arrays.asList(new SpawnParticleMessage.SpawnParticleData(steam, 1.5, 64.25, -2.5, 0, 0, 0),
                        new SpawnParticleMessage.SpawnParticleData(smoke, 3, 65, 4, 0, 0.1, 0))));

        List<Particle> added = particlesSince(before);
        assertEquals(2, added.size());
        assertSame(SteamParticle.class, added.get(0).getClass());
        // Positions are compared straight after spawning, so a particle's velocity has not yet
        // moved it from the coordinates sent.
        assertArrayEquals(new double[] {1.5, 64.25, -2.5}, pos(added.get(0)));
        assertSame(WhiteSmokeParticle.class, added.get(1).getClass());
        assertArrayEquals(new double[] {3, 65, 4}, pos(added.get(1)));
    }

    @Test
    void patternsSpawnTheirParticlesOnClientsAndAreRelayedFromAClient() throws Exception {
        ServerWorld world = TestGame.serverWorld(saveDir);
        ServerPlayerEntity sender = TestGame.serverPlayer(world);
        TestGame.clientPlayer();
        IParticleData steam = LyonheartInit.ParticleType.STEAM.get();

        // The built-in patterns, sent by the server.
        int before = particleCount();
        // The sphere of six and the cone of three give nine particles. The loop expects the first
        // six at the sphere's centre and the last three at the cone's origin, so both patterns
        // start every particle at their origin.
        LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> sender),
                new SpawnParticlePatternMessage(new SpawnParticlePatternMessage.SpherePattern(steam, new Vector3d(10, 70, -10), 0.5F, 6)));
        LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> sender),
                new SpawnParticlePatternMessage(new SpawnParticlePatternMessage.ConePattern(steam, new Vector3d(-4, 80, 2), new Vector3d(0, 2, 0), 1F, 0.2F, 3)));
        List<Particle> added = particlesSince(before);
        assertEquals(9, added.size());
        for (int i = 0; i < 9; i++) {
            assertSame(SteamParticle.class, added.get(i).getClass());
            assertArrayEquals(i < 6 ? new double[] {10, 70, -10} : new double[] {-4, 80, 2}, pos(added.get(i)));
        }

        // They carry the parameters of a particle that has some.
        ForgeRegistries.PARTICLE_TYPES.register(Tinted.TYPE);
        List<Integer> colours = new ArrayList<>();
        // This factory only records each received colour and returns null, so no particle is
        // added. What it proves is that the parameters survived serialisation: two from the
        // sphere, then one from the cone, in that order.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(Tinted.TYPE, sprites -> (data, clientWorld, x, y, z, xSpeed, ySpeed, zSpeed) -> {
            colours.add(data.colour);
            return null;
        });
        LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> sender),
                new SpawnParticlePatternMessage(new SpawnParticlePatternMessage.SpherePattern(new Tinted(0xFF8800), Vector3d.field_186680_a, 0.5F, 2)));
        LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> sender),
                new SpawnParticlePatternMessage(new SpawnParticlePatternMessage.ConePattern(new Tinted(0x0088FF), Vector3d.field_186680_a, new Vector3d(0, 1, 0), 1F, 0.2F, 1)));
        assertEquals(Arrays.asList(0xFF8800, 0xFF8800, 0x0088FF), colours);

        // A pattern another mod registers, sent by one client and relayed to a player tracking it:
        // the client of this JVM stands for that other player.
        SpawnParticlePatternMessage.registerPattern("lyonheart_test:column", ColumnPattern::new);
        ServerPlayerEntity watcher = new ServerPlayerEntity(world, java.util.UUID.randomUUID(), "watcher");
        world.func_217376_c(watcher);
        // The hook gives out the next entry each time it is asked. The list is two identical runs
        // of sender then watcher twice, matching the two `sendToServer` calls below. Asking past
        // the sixth entry makes `next` throw `NoSuchElementException`.
        Iterator<ServerPlayerEntity> local = Arrays.asList(sender, watcher, watcher, sender, watcher, watcher).iterator();
        NetworkHooks.setConnectedPlayers(() -> Arrays.asList(sender, watcher));
        NetworkHooks.setLocalServerPlayer(local::next);
        try {
            // Cleared first, so `assertSame` proves this send is what set the field.
            ColumnPattern.spawnedIn = null;
            before = particleCount();
            LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new SpawnParticlePatternMessage(new ColumnPattern(4)));
            assertSame(Minecraft.func_71410_x().field_71441_e, ColumnPattern.spawnedIn);
            added = particlesSince(before);
            assertEquals(4, added.size());
            // A height of 4 places particles at y = 0, 1, 2 and 3, so index 3 is at (0, 3, 0).
            assertArrayEquals(new double[] {0, 3, 0}, pos(added.get(3)));

            // A count beyond what the particle engine holds is kept to that.
            before = particleCount();
            LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new SpawnParticlePatternMessage(new SpawnParticlePatternMessage.SpherePattern(steam, Vector3d.field_186680_a, 0.5F, 20000)));
            assertEquals(16384, particleCount() - before);
        } finally {
            // Restores the hooks so later code sees no connected-player list and `sender` as the
            // local player again, even if an assertion failed.
            NetworkHooks.setConnectedPlayers(null);
            NetworkHooks.setLocalServerPlayer(() -> sender);
        }
    }

    /** A dependent mod's particle with a parameter, its colour. */
    static class Tinted implements IParticleData {
        /**
         * The deserialiser reads one int, mirroring `func_197553_a`. Both sides must keep the same
         * field order and types, or the colour arrives wrong.
         */
        static final ParticleType<Tinted> TYPE = new ParticleType<Tinted>(false, (type, buffer) -> new Tinted(buffer.readInt())) {
        };
        final int colour;

        static {
            // The name must be set before the test registers `TYPE`, which this static block
            // guarantees.
            TYPE.setRegistryName("lyonheart_test", "tinted");
        }

        Tinted(int colour) {
            this.colour = colour;
        }

        @Override
        public ParticleType<?> func_197554_b() {
            return TYPE;
        }

        @Override
        public void func_197553_a(PacketBuffer buffer) {
            buffer.writeInt(colour);
        }
    }

    /** A column of steam particles, one a block, above the origin. */
    static class ColumnPattern implements SpawnParticlePatternMessage.IParticlePattern {
        /**
         * Static so the test can see which world the pattern, rebuilt on the receiving side,
         * spawned into.
         */
        static World spawnedIn;
        private int height;

        /**
         * Used through `ColumnPattern::new` when a received pattern is rebuilt. `height` stays 0
         * until `read` fills it.
         */
        ColumnPattern() {
        }

        ColumnPattern(int height) {
            this.height = height;
        }

        @Override
        public void spawnParticles(World world) {
            spawnedIn = world;
            for (int y = 0; y < height; y++) {
                // Spawns one steam particle per block from y = 0 to `height` - 1, all with zero
                // speed. With a height of 0 or less it spawns nothing.
                world.func_195594_a(LyonheartInit.ParticleType.STEAM.get(), 0, y, 0, 0, 0, 0);
            }
        }

        @Override
        public void write(PacketBuffer buffer) {
            buffer.writeInt(height);
        }

        @Override
        public void read(PacketBuffer buffer) {
            // Reads exactly what `write` wrote, one int, so the column height matches the
            // sender's.
            height = buffer.readInt();
        }

        @Override
        public String getPatternName() {
            // Must equal the name passed to `registerPattern`.
            return "lyonheart_test:column";
        }
    }
}
