/*
 * Declares a test double block, made of a main half with a fixed tin ore drop and a slave half
 * above it that carries a tile entity, and checks placing and breaking it. Registration runs in a
 * synchronized BeforeAll and is guarded by the main field, so the blocks and the tile entity type
 * are registered at most once per JVM. placeOn uses the main block's item on a ground block's top
 * face. The tests check that both halves appear together, that a taken upper cell refuses
 * placement, and that breaking either half removes both. The main half's drops are handed to the
 * slave, which drops them.
 */
package com.github.gardelio.lyonheart.common.block.base.double_block;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A two-high double block as a dependent mod declares it: the main half below, the slave above.
 * (Pick-block on the slave is driven in client.util.handler.DoubleBlockAndOnBlockUseClientTest.)
 */
public class DoubleBlockMainBlockTest {
    /**
     * main, slave and slaveType are static so that the suppliers given to the constructors and the
     * tile entity factory can reach instances that register creates later.
     */
    static Main main;
    static Slave slave;
    static Item mainItem;
    static TileEntityType<DoubleBlockSlaveTileEntity> slaveType;

    static class Main extends DoubleBlockMainBlock {
        Main() {
            // The slave is given as a supplier because it does not exist yet when main is built,
            // and UP puts the slave above the main half.
            super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e), () -> slave, Direction.UP);
        }

        @Override
        public List<ItemStack> getDrops(TileEntity tileEntity, BlockState state) {
            // The drop is fixed, so the tests can recognise the hand-over by its item.
            return Collections.singletonList(new ItemStack(LyonheartInit.Block.TIN_ORE.get()));
        }
    }

    /** The slave declares the tile entity the drops are handed over through. */
    static class Slave extends DoubleBlockSlaveBlock {
        Slave() {
            super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e), () -> main);
        }

        @Override
        public boolean hasTileEntity(BlockState state) {
            return true;
        }

        @Override
        public TileEntity createTileEntity(BlockState state, IBlockReader world) {
            // Reads slaveType at call time; by then register has set it, because tile entities are
            // only made once a slave is placed.
            return slaveType.func_200968_a();
        }
    }

    @BeforeAll
    static synchronized void register() {
        TestGame.start();
        // A repeated call returns here after starting the game, so nothing is registered twice.
        if (main != null) {
            return;
        }
        main = new Main();
        slave = new Slave();
        ForgeRegistries.BLOCKS.register(main.setRegistryName(new ResourceLocation("lyonheart_test", "double_main")));
        ForgeRegistries.BLOCKS.register(slave.setRegistryName(new ResourceLocation("lyonheart_test", "double_slave")));
        // The factory refers to slaveType, which this same statement assigns. It only reads the
        // field when it makes a tile entity, which happens later.
        slaveType = TileEntityType.Builder.func_223042_a(() -> new DoubleBlockSlaveTileEntity(slaveType), slave).func_206865_a(null);
        // The item is not registered; the tests only use it through placeOn.
        mainItem = new BlockItem(main, new Item.Properties());
    }

    @TempDir
    Path saveDir;

    private static ActionResultType placeOn(ServerPlayerEntity player, BlockPos ground) {
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(mainItem));
        // The hit is on the ground block's top face at y+1, so the main half lands one cell above
        // the ground and the slave one cell above that.
        return mainItem.func_195939_a(new ItemUseContext(player, Hand.MAIN_HAND, new BlockRayTraceResult(new Vector3d(ground.func_177958_n() + 0.5, ground.func_177956_o() + 1, ground.func_177952_p() + 0.5), Direction.UP, ground, false)));
    }

    @Test
    public void placingTheMainHalfPlacesTheSlaveUnlessItsCellIsTaken() {
        ServerWorld world = TestGame.serverWorld(saveDir);
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        BlockState grass = Blocks.field_196658_i.func_176223_P();
        world.func_175656_a(new BlockPos(0, 63, 0), grass);
        placeOn(player, new BlockPos(0, 63, 0));
        BlockState mainState = world.func_180495_p(new BlockPos(0, 64, 0));
        assertEquals(main, mainState.func_177230_c());
        BlockState slaveState = world.func_180495_p(new BlockPos(0, 65, 0));
        assertEquals(slave, slaveState.func_177230_c());
        // Both halves must carry the same orientation value.
        assertEquals(mainState.func_177229_b(DoubleBlockBlock.ORIENTATION), slaveState.func_177229_b(DoubleBlockBlock.ORIENTATION));

        world.func_175656_a(new BlockPos(5, 63, 0), grass);
        // Grass at y 65 takes the slave's cell, so placement must return PASS, leaving the main
        // cell empty and the grass in place.
        world.func_175656_a(new BlockPos(5, 65, 0), grass);
        assertEquals(ActionResultType.PASS, placeOn(player, new BlockPos(5, 63, 0)));
        assertTrue(world.func_180495_p(new BlockPos(5, 64, 0)).func_196958_f());
        assertEquals(grass, world.func_180495_p(new BlockPos(5, 65, 0)));
    }

    @Test
    public void breakingEitherHalfRemovesBothAndHandsTheDropsToTheSlave() {
        ServerWorld world = TestGame.serverWorld(saveDir);
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        // The client side is set up so that block-destroy effects are recorded. The earlier count
        // is taken first, so the indexes below point at this test's own entries.
        TestGame.clientPlayer();
        ParticleManager particleManager = Minecraft.func_71410_x().field_71452_i;
        int earlierParticles = particleManager.getBlockDestroyEffects().size();
        // Two pairs are placed ten blocks apart: one is broken from its main half and the other
        // from its slave half.
        for (int x : new int[] {0, 10}) {
            world.func_175656_a(new BlockPos(x, 63, 0), Blocks.field_196658_i.func_176223_P());
            placeOn(player, new BlockPos(x, 63, 0));
        }
        // Breaking the main half: the slave goes too, after being handed the main half's drops.
        BlockPos mainPos = new BlockPos(0, 64, 0);
        // The slave tile entity is fetched before breaking, because afterwards the cell is air.
        // Holding the reference lets the test read the drops it was handed.
        DoubleBlockSlaveTileEntity slaveTileEntity = (DoubleBlockSlaveTileEntity) world.func_175625_s(mainPos.func_177982_a(0, 1, 0));
        assertTrue(main.removedByPlayer(world.func_180495_p(mainPos), world, mainPos, player, true, world.func_204610_c(mainPos)));
        assertTrue(world.func_180495_p(mainPos).func_196958_f());
        assertTrue(world.func_180495_p(mainPos.func_177982_a(0, 1, 0)).func_196958_f());
        assertEquals(LyonheartInit.Block.TIN_ORE.get().func_199767_j(), slaveTileEntity.getDrops().get(0).func_77973_b());
        // The first new destroy effect must be at the slave's cell, which the partner's break
        // removed.
        assertEquals(mainPos.func_177982_a(0, 1, 0), particleManager.getBlockDestroyEffects().get(earlierParticles));

        // Breaking the slave half: the main half goes, and the slave drops what it was handed.
        BlockPos slavePos = new BlockPos(10, 65, 0);
        BlockState slaveState = world.func_180495_p(slavePos);
        TileEntity tileEntity = world.func_175625_s(slavePos);
        assertTrue(slave.removedByPlayer(slaveState, world, slavePos, player, true, world.func_204610_c(slavePos)));
        // The game then spawns the drops with the tile entity taken before the removal.
        net.minecraft.block.Block.func_220054_a(slaveState, world, slavePos, tileEntity, player, ItemStack.field_190927_a);
        assertTrue(world.func_180495_p(slavePos.func_177982_a(0, -1, 0)).func_196958_f());
        assertEquals(slavePos.func_177982_a(0, -1, 0), particleManager.getBlockDestroyEffects().get(earlierParticles + 1));
        // Only the slave's own cell is searched, and the handed-over tin ore must be the single
        // item there.
        List<ItemEntity> drops = world.func_217357_a(ItemEntity.class, new AxisAlignedBB(slavePos));
        assertEquals(1, drops.size());
        assertEquals(LyonheartInit.Block.TIN_ORE.get().func_199767_j(), drops.get(0).func_92059_d().func_77973_b());
    }
}
