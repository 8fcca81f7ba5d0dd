/*
 * Declares a three-cell test multiblock, made of a controller, a plain part and an input port
 * whose id is always 7, registers a structure entry for it, and checks forming, input routing and
 * breaking. registerTheMultiblock runs once, guarded by the controller field. It builds the tile
 * entity types after the blocks, because the type builders take the block instances. The block
 * constructors take suppliers so they can refer to types assigned afterwards. The first test
 * builds the original row beside the controller and right-clicks to form the fake structure. It
 * then routes a port click to the controller and breaks the part so the original comes back.
 */
package com.github.gardelio.lyonheart.common.block.base.multiblock_controller;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.block.base.MultiblockPortBlock;
import com.github.gardelio.lyonheart.common.block.base.ToggableMultiblockBlock;
import com.github.gardelio.lyonheart.common.block.base.multiblock.MultiblockBlock;
import com.github.gardelio.lyonheart.common.block.base.multiblock.MultiblockTileEntity;
import com.github.gardelio.lyonheart.common.structure.MultiblockStructure;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A three-cell multiblock as a dependent mod would declare it: data/lyonheart_test/multiblocks/press.json
 * with its original (controller, tin ore, checkered tile) and fake (active controller, part, active port)
 * structures.
 */
public class MultiblockControllerTileEntityTest {
    /**
     * These fields are assigned during registration. The blocks and tile entities read them
     * through suppliers, so they must not be used before registerTheMultiblock has run.
     */
    static TileEntityType<Controller.TileEntity> controllerType;
    public static TileEntityType<MultiblockTileEntity> partType;
    static Controller controller;
    public static MultiblockBlock<MultiblockTileEntity> part;
    static Port port;
    static final ResourceLocation PRESS = new ResourceLocation("lyonheart_test", "press");

    /** A controller that forms its structure on right-click, as a dependent's controller would. */
    static class Controller extends MultiblockControllerBlock<Controller.TileEntity> {
        Controller() {
            super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e), () -> controllerType);
        }

        @Override
        public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
            // Every right-click tries to replace the structure and reports SUCCESS, even when the
            // original is incomplete and nothing changes.
            tryToReplaceStructure(world, pos);
            return ActionResultType.SUCCESS;
        }

        static class TileEntity extends MultiblockControllerTileEntity {
            /**
             * Stays -1 until input is called; the test reads it to learn which port id reached the
             * controller.
             */
            int inputPort = -1;

            TileEntity() {
                // The structure is looked up by PRESS only when the supplier is called, so the
                // registry entry must exist by then.
                super(controllerType, () -> LyonheartInit.Registries.MULTIBLOCK_STRUCTURE_REGISTRY.getValue(PRESS));
            }

            @Override
            public boolean input(int id, BlockPos pos, PlayerEntity player, boolean simulate) {
                // Records the port id and always accepts the input, whether or not simulate is
                // set.
                inputPort = id;
                return true;
            }
        }
    }

    static class Port extends MultiblockPortBlock<MultiblockTileEntity> {
        Port() {
            super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e), PortType.INPUT, () -> partType);
        }

        @Override
        public int getPortId(BlockState state) {
            // Every port state reports id 7, which is the value the test expects to reach the
            // controller.
            return 7;
        }
    }

    @BeforeAll
    public static synchronized void registerTheMultiblock() {
        TestGame.start();
        // A repeated call returns here after starting the game, so nothing is registered twice.
        if (controller != null) {
            return;
        }
        controller = register(new Controller(), "controller");
        part = register(new MultiblockBlock<>(AbstractBlock.Properties.func_200945_a(Material.field_151576_e), () -> partType), "part");
        port = register(new Port(), "port");
        // The type is built after the controller because the builder needs the controller
        // instance. Controller.TileEntity reads controllerType only when one is made.
        controllerType = TileEntityType.Builder.func_223042_a(Controller.TileEntity::new, controller).func_206865_a(null);
        // The part and the port share one tile entity type. Both make plain multiblock tile
        // entities tied to the same PRESS structure.
        partType = TileEntityType.Builder.func_223042_a(() -> new MultiblockTileEntity(partType, () -> LyonheartInit.Registries.MULTIBLOCK_STRUCTURE_REGISTRY.getValue(PRESS)), part, port).func_206865_a(null);
        // Adding the entry loads its JSON and structure files.
        LyonheartInit.Registries.MULTIBLOCK_STRUCTURE_REGISTRY.register(new MultiblockStructure().setRegistryName(PRESS));
    }

    private static <B extends Block> B register(B block, String name) {
        // The name is set before registering, and the block is returned so that each static field
        // can be assigned in one step.
        block.setRegistryName(new ResourceLocation("lyonheart_test", name));
        ForgeRegistries.BLOCKS.register(block);
        return block;
    }

    @TempDir
    Path saveDir;

    @Test
    public void controllerFormsTheStructureAndBreakingAPartRestoresTheOriginal() {
        ServerWorld world = TestGame.serverWorld(saveDir);
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        MultiblockStructure structure = LyonheartInit.Registries.MULTIBLOCK_STRUCTURE_REGISTRY.getValue(PRESS);
        assertNotNull(structure.getFakeStructure());
        BlockState tin = LyonheartInit.Block.TIN_ORE.get().func_176223_P();
        BlockState tile = LyonheartInit.Block.CHECKERED_TILE.get().func_176223_P();
        BlockPos c = new BlockPos(0, 64, 0);
        BlockState idle = controller.func_176223_P();
        // One hit aimed at the controller's top face is reused for every click, including the
        // click on the port.
        BlockRayTraceResult hit = new BlockRayTraceResult(new Vector3d(0.5, 65, 0.5), Direction.UP, c, false);
        world.func_175656_a(c, idle);
        // Only two of the three original cells are present, so the first click must change
        // nothing.
        world.func_175656_a(c.func_177982_a(1, 0, 0), tin);

        // The original is incomplete: nothing forms.
        controller.func_225533_a_(idle, world, c, player, Hand.MAIN_HAND, hit);
        assertEquals(idle, world.func_180495_p(c));
        assertEquals(tin, world.func_180495_p(c.func_177982_a(1, 0, 0)));

        world.func_175656_a(c.func_177982_a(2, 0, 0), tile);
        // The default time, 40 ticks, is enough to form it completely.
        controller.func_225533_a_(idle, world, c, player, Hand.MAIN_HAND, hit);
        // Forming sets the controller's activated property and turns the tin into the part and the
        // tile into the port.
        assertTrue(world.func_180495_p(c).func_177229_b(ToggableMultiblockBlock.MUTLIBLOCK_STRUCTURE_ACTIVATED));
        assertEquals(part, world.func_180495_p(c.func_177982_a(1, 0, 0)).func_177230_c());
        BlockState portState = world.func_180495_p(c.func_177982_a(2, 0, 0));
        assertEquals(port, portState.func_177230_c());
        // The tile entities of all three cells, the controller's own included, must point back to
        // the controller at c.
        for (int x = 0; x < 3; x++) {
            assertEquals(c, ((MultiblockTileEntity) world.func_175625_s(c.func_177982_a(x, 0, 0))).getControllerTileEntity().func_174877_v());
        }

        // The port hands the click to the controller's input with its port id.
        assertEquals(ActionResultType.SUCCESS, port.func_225533_a_(portState, world, c.func_177982_a(2, 0, 0), player, Hand.MAIN_HAND, hit));
        // The click on the port at x+2 must reach the controller tile entity carrying the port's
        // id, 7.
        assertEquals(7, ((Controller.TileEntity) world.func_175625_s(c)).inputPort);

        // Breaking the part writes the original back; the broken cell drops its original block.
        BlockPos partPos = c.func_177982_a(1, 0, 0);
        BlockState partState = world.func_180495_p(partPos);
        assertTrue(part.removedByPlayer(partState, world, partPos, player, true, world.func_204610_c(partPos)));
        // Breaking the part must restore the idle controller and the checkered tile at the port's
        // cell, while the broken cell becomes air.
        assertEquals(idle, world.func_180495_p(c));
        assertTrue(world.func_180495_p(partPos).func_196958_f());
        assertEquals(tile, world.func_180495_p(c.func_177982_a(2, 0, 0)));
        // Exactly one tin ore item near the part's cell shows that the broken cell dropped its
        // original block, not the part.
        List<ItemEntity> drops = world.func_217357_a(ItemEntity.class, new AxisAlignedBB(partPos).func_186662_g(1));
        assertEquals(1, drops.size());
        assertEquals(tin.func_177230_c().func_199767_j(), drops.get(0).func_92059_d().func_77973_b());
    }

    @Test
    public void aPartWithoutItsTileEntityCanBeBroken() {
        ServerWorld world = TestGame.serverWorld(saveDir);
        BlockPos pos = new BlockPos(0, 64, 0);
        world.func_175656_a(pos, part.func_176223_P());
        // The part's tile entity is removed first, so removedByPlayer must still succeed and clear
        // the cell without one.
        world.func_175713_t(pos);
        assertTrue(part.removedByPlayer(part.func_176223_P(), world, pos, TestGame.serverPlayer(world), true, world.func_204610_c(pos)));
        assertTrue(world.func_180495_p(pos).func_196958_f());
    }
}
