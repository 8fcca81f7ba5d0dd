/*
 * Checks ServerPlayNetHandlerMixin's send handler against entity velocity packets. For an
 * IFastEntity, the handler is expected to cancel the vanilla packet and deliver the full velocity
 * to the client copy of the entity instead. Plain entities, and fast entities that were never
 * added to a world, must keep the vanilla packet. Each test builds a server world in a JUnit
 * temporary directory and a server player. spawn then mirrors an entity into the client player's
 * world under the same id, so the client side can be inspected.
 */
package com.github.gardelio.lyonheart.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.entity.base.IFastEntity;

import java.nio.file.Path;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.play.server.SEntityVelocityPacket;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class ServerPlayNetHandlerMixinTest {
    /**
     * JUnit supplies a new empty directory for each test, used as the server world's save
     * directory.
     */
    @TempDir
    Path saveDir;

    /**
     * The one entity type that both test entity classes are built with, 0.5 by 0.5 in size.
     */
    private static final EntityType<Entity> TYPE = new EntityType<>((type, world) -> null, EntitySize.func_220311_c(0.5F, 0.5F));

    static class TestEntity extends Entity {
        TestEntity(World world) {
            super(TYPE, world);
        }

        @Override
        protected void func_70088_a() {
        }

        @Override
        public IPacket<?> func_213297_N() {
            return null;
        }

        @Override
        protected void func_70037_a(CompoundNBT nbt) {
        }

        @Override
        protected void func_213281_b(CompoundNBT nbt) {
        }
    }

    /**
     * Differs from TestEntity only by the IFastEntity marker, so that marker is the only thing the
     * handler can tell apart.
     */
    static class FastEntity extends TestEntity implements IFastEntity {
        FastEntity(World world) {
            super(world);
        }
    }

    /** The packet as ServerPlayNetHandler.send passes it to the injected handler; true if it was cancelled. */
    private static boolean send(ServerPlayerEntity player, IPacket<?> packet) {
        ServerPlayNetHandlerMixin mixin = new ServerPlayNetHandlerMixin();
        // The mixin is created with new rather than woven, so the player field has to be set by
        // hand.
        mixin.field_147369_b = player;
        // Cancellable, so the handler may suppress the packet.
        CallbackInfo info = new CallbackInfo("send", true);
        mixin.onSend(packet, info);
        return info.isCancelled();
    }

    /** The entity in the server world and its copy with the same id in the client world. */
    private static Entity[] spawn(ServerWorld world, World clientWorld, TestEntity server, TestEntity client) {
        world.func_217376_c(server);
        // The client entity takes the server entity's id before it joins its world, so a lookup by
        // the packet's id finds it.
        client.func_145769_d(server.func_145782_y());
        clientWorld.func_217376_c(client);
        return new Entity[] {server, client};
    }

    @Test
    void aFastEntitysVelocityReachesTheClientUnclampedAsAModMessage() {
        ServerWorld world = TestGame.serverWorld(saveDir);
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        World clientWorld = TestGame.clientPlayer().field_70170_p;
        Entity[] fast = spawn(world, clientWorld, new FastEntity(world), new FastEntity(clientWorld));
        // 5.0 and -6.0 lie outside the ±3.9 that the vanilla velocity packet clamps each component
        // to.
        fast[0].func_213293_j(5.0, 0.25, -6.0);

        assertTrue(send(player, new SEntityVelocityPacket(fast[0])));
        // Exact equality: the client copy must hold the server values with no clamping or
        // rounding.
        assertEquals(new Vector3d(5.0, 0.25, -6.0), fast[1].func_213322_ci());
    }

    @Test
    void otherEntitiesKeepTheVanillaPacket() {
        ServerWorld world = TestGame.serverWorld(saveDir);
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        World clientWorld = TestGame.clientPlayer().field_70170_p;
        Entity[] slow = spawn(world, clientWorld, new TestEntity(world), new TestEntity(clientWorld));
        slow[0].func_213293_j(1.0, 0, 0);
        // Never added to a world, so no client copy shares its id.
        FastEntity notInWorld = new FastEntity(world);

        assertFalse(send(player, new SEntityVelocityPacket(slow[0])));
        assertFalse(send(player, new SEntityVelocityPacket(notInWorld)));
        // The slow entity's client copy must not have received a velocity through the handler.
        assertEquals(Vector3d.field_186680_a, slow[1].func_213322_ci());
    }
}
