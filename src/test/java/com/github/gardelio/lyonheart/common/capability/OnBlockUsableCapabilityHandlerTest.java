/*
 * Drives OnBlockUsableCapabilityHandler with an item that reports every callback it receives,
 * while the player stands on a grass block and looks straight down at it. A use starts from the
 * item's use on a block. Each player tick counts it down, and it ends by finishing, by the use key
 * being released, or by the looked-at block changing or being lost. While it runs, the progress
 * and the looked-at position are synced to a client player that shares the server player's entity
 * id. A new use can start only after the use key has been released.
 */
package com.github.gardelio.lyonheart.common.capability;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.util.interfaces.item.IOnBlockUsable;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class OnBlockUsableCapabilityHandlerTest {
    /** An item used on grass for three ticks, started from its use on a block as a dependent mod does. */
    static class Chisel extends Item implements IOnBlockUsable {
        BlockPos released;
        BlockPos finished;
        int useTicks;
        final List<BlockState> switches = new ArrayList<>();

        Chisel() {
            super(new Properties());
        }

        /**
         * The use on a block is handed to the handler, and its yes or no becomes SUCCESS or PASS.
         * The use() helper below relies on this mapping.
         */
        @Override
        public ActionResultType func_195939_a(ItemUseContext context) {
            return OnBlockUsableCapabilityHandler.tryToStartUsing(context.func_195999_j(), context.func_221531_n()) ? ActionResultType.SUCCESS : ActionResultType.PASS;
        }

        @Override
        public boolean canUseOnBlock(PlayerEntity player, ItemStack heldItem, BlockPos lookPos, BlockState lookBlock) {
            return lookBlock.func_177230_c() == Blocks.field_196658_i;
        }

        @Override
        public int getOnBlockUseDuration(PlayerEntity player, ItemStack stackInUse, BlockPos posLookingAt) {
            return 3;
        }

        /**
         * Both states are recorded in the order they arrive, the old one first. Only a change to
         * tin ore lets the use go on.
         */
        @Override
        public boolean canSwitchToState(PlayerEntity player, BlockState blockLookingAt, BlockState lookBlock) {
            switches.add(blockLookingAt);
            switches.add(lookBlock);
            return lookBlock.func_177230_c() == LyonheartInit.Block.TIN_ORE.get();
        }

        /**
         * Moving to another position never keeps the use going.
         */
        @Override
        public boolean canSwitchToPos(PlayerEntity player, BlockPos posLookingAt, BlockPos lookPos) {
            return false;
        }

        @Override
        public void onReleaseUsing(PlayerEntity player, ItemStack stackInUse, BlockPos posLookingAt) {
            released = posLookingAt;
        }

        @Override
        public void onFinishUsing(PlayerEntity player, ItemStack stackInUse, BlockPos posLookingAt) {
            finished = posLookingAt;
        }

        /**
         * Counts the ticks on which the handler calls it, and returning true lets the use
         * continue.
         */
        @Override
        public boolean onBlockUseTick(PlayerEntity player, ItemStack stackInUse) {
            useTicks++;
            return true;
        }
    }

    /**
     * The grass sits at y 63, one block below where the player stands, so pitch 90 looks straight
     * at its top face.
     */
    static final BlockPos GRASS = new BlockPos(0, 63, 0);

    static ServerPlayerEntity playerOverGrass(ServerWorld world, Chisel chisel) {
        world.func_175656_a(GRASS, Blocks.field_196658_i.func_176223_P());
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        // The player is put at the grass's centre with yaw 0 and pitch 90, looking straight down.
        player.func_70012_b(0.5, 64, 0.5, 0, 90);
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(chisel));
        return player;
    }

    static boolean use(ServerPlayerEntity player) {
        // The hit is on the UP face of the grass, the face the player is looking at.
        BlockRayTraceResult hit = new BlockRayTraceResult(new Vector3d(0.5, 64, 0.5), Direction.UP, GRASS, false);
        return player.func_184614_ca().func_77973_b().func_195939_a(new ItemUseContext(player, Hand.MAIN_HAND, hit)) == ActionResultType.SUCCESS;
    }

    /**
     * Presses the use key for one client end-of-tick, then lets it go for another, so the handler
     * sees a release.
     */
    static void releaseUseKey() {
        KeyBinding use = Minecraft.func_71410_x().field_71474_y.field_74313_G;
        use.func_225593_a_(true);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        use.func_225593_a_(false);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    @Test
    public void aUseCountsDownWhileLookingAtTheBlockSyncsAndFinishesOrIsReleased(@TempDir Path dir) {
        Chisel chisel = new Chisel();
        ServerWorld world = TestGame.serverWorld(dir);
        ServerPlayerEntity player = playerOverGrass(world, chisel);
        ClientPlayerEntity client = TestGame.clientPlayer();
        // The client copy takes the server player's entity id, so data synced for that player is
        // applied to it.
        client.func_145769_d(player.func_145782_y());

        assertTrue(use(player));
        player.func_70071_h_();
        // With a duration of 3, one tick later the progress reads 2/3 on both sides, the share of
        // the use still left.
        assertEquals(2F / 3F, OnBlockUsableCapabilityHandler.getUseProgress(player), 1e-6);
        assertEquals(2F / 3F, OnBlockUsableCapabilityHandler.getUseProgress(client), 1e-6);
        assertEquals(GRASS, client.getCapability(OnBlockUsableCapabilityHandler.ON_BLOCK_USABLE_CAP).resolve().get().getPosLookingAt());
        player.func_70071_h_();
        player.func_70071_h_();
        assertEquals(GRASS, chisel.finished);
        // Three ticks end the use, but onBlockUseTick ran on only two of them.
        assertEquals(2, chisel.useTicks);
        assertFalse(player.getCapability(OnBlockUsableCapabilityHandler.ON_BLOCK_USABLE_CAP).resolve().get().isUsingItem());
        assertFalse(client.getCapability(OnBlockUsableCapabilityHandler.ON_BLOCK_USABLE_CAP).resolve().get().isUsingItem());

        // Right after the use finishes, the use key has not been released yet.
        assertFalse(use(player), "a new use waits for the use key to be released");
        releaseUseKey();
        assertTrue(use(player));
        player.func_70071_h_();
        // A release during a running use calls the item's onReleaseUsing with the looked-at
        // position, and it never reaches onFinishUsing.
        releaseUseKey();
        assertEquals(GRASS, chisel.released);
        assertFalse(player.getCapability(OnBlockUsableCapabilityHandler.ON_BLOCK_USABLE_CAP).resolve().get().isUsingItem());
    }

    @Test
    public void lookingAwayOrTheBlockChangingEndsTheUseUnfinishedUnlessTheItemAllowsTheNewState(@TempDir Path dir) {
        Chisel chisel = new Chisel();
        ServerWorld world = TestGame.serverWorld(dir);
        ServerPlayerEntity player = playerOverGrass(world, chisel);
        OnBlockUsableCapabilityHandler.OnBlockUsableCap cap = player.getCapability(OnBlockUsableCapabilityHandler.ON_BLOCK_USABLE_CAP).resolve().get();

        assertTrue(use(player));
        player.func_70071_h_();
        // Pitch 0 looks straight ahead, away from the grass, so the next tick ends the use without
        // either finish or release.
        player.func_70012_b(0.5, 64, 0.5, 0, 0);
        player.func_70071_h_();
        assertFalse(cap.isUsingItem());

        // Calling the handler's release directly clears the wait for the key, so the next use can
        // start. No use is running, so the chisel's released field stays null.
        OnBlockUsableCapabilityHandler.onReleaseUsing(player);
        player.func_70012_b(0.5, 64, 0.5, 0, 90);
        assertTrue(use(player));
        // Grass changing to tin is allowed by canSwitchToState, so the use goes on. Tin changing
        // to air is refused, so the use stops.
        world.func_175656_a(GRASS, LyonheartInit.Block.TIN_ORE.get().func_176223_P());
        player.func_70071_h_();
        assertTrue(cap.isUsingItem());
        world.func_175656_a(GRASS, Blocks.field_150350_a.func_176223_P());
        player.func_70071_h_();
        assertFalse(cap.isUsingItem());
        BlockState tin = LyonheartInit.Block.TIN_ORE.get().func_176223_P();
        // The list holds grass then tin from the first change, and tin then air from the second.
        // Each time the old state comes first.
        assertEquals(Arrays.asList(Blocks.field_196658_i.func_176223_P(), tin, tin, Blocks.field_150350_a.func_176223_P()), chisel.switches);
        assertNull(chisel.finished);
        assertNull(chisel.released);
    }
}
