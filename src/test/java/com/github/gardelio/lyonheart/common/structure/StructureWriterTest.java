/*
 * Tests placing structures into a test server world with StructureWriter and reading world regions
 * into structures with StructureReader. Structures come from the row helper, which lays palette
 * entries along x with one PlaceBlock each, or from a reader run over blocks set in the world. The
 * tests cover turning and mirroring both positions and orientation states, air skipping, check
 * against write, block and time budgets that split the work over several calls, the placed-block
 * callback, and nested Repeat commands. A writer or reader that stops early picks up where it
 * stopped on its next call.
 */
package com.github.gardelio.lyonheart.common.structure;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.util.Direction;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class StructureWriterTest {
    private static final BlockState AIR = Blocks.field_150350_a.func_176223_P();
    private static final BlockState GRASS = Blocks.field_196658_i.func_176223_P();

    /**
     * JUnit fills this with an empty directory, and each test opens its server world in it.
     */
    @TempDir
    Path saveDir;

    /** A one-layer structure, x size = the number of given states, one PlaceBlock per cell. */
    private static Structure row(BlockState... states) {
        Map<Short, BlockState> palette = new HashMap<>();
        List<Byte[]> commands = new ArrayList<>();
        // Cell i gets palette index i and the i-th PlaceBlock, so the states appear along x in the
        // order given; with row(east, tin), east sits at x offset 0 and tin at x offset 1.
        for (short i = 0; i < states.length; i++) {
            palette.put(i, states[i]);
            commands.add(StructureCommands.PlaceBlock.toByteArray(i));
        }
        return new Structure(states.length, 1, 1, palette, commands);
    }

    @Test
    public void rotationAndMirrorTurnBothThePositionsAndTheStates() {
        ServerWorld world = TestGame.serverWorld(saveDir);
        BlockState tin = LyonheartInit.Block.TIN_ORE.get().func_176223_P();
        BlockState east = new OrientableBlock(Material.field_151576_e).func_176223_P().func_206870_a(OrientableBlock.ORIENTATION, Direction.EAST);
        Structure structure = row(east, tin);

        // Turning clockwise by 90 degrees about the start moves tin from x offset 1 to z offset 1
        // and turns EAST to SOUTH, while the start cell stays where it is.
        StructureWriter rotated = new StructureWriter(world, new BlockPos(0, 64, 0), structure, Structure.LimitMode.BLOCKS);
        rotated.rotate(Rotation.CLOCKWISE_90);
        // In BLOCKS mode the argument is a block budget: 10 covers both cells, so one call
        // finishes and returns true.
        assertTrue(rotated.write(10));
        assertEquals(Direction.SOUTH, world.func_180495_p(new BlockPos(0, 64, 0)).func_177229_b(OrientableBlock.ORIENTATION));
        assertEquals(tin, world.func_180495_p(new BlockPos(0, 64, 1)));

        StructureWriter mirrored = new StructureWriter(world, new BlockPos(10, 64, 0), structure, Structure.LimitMode.BLOCKS);
        // Mirroring across the X axis flips x offsets, so tin's +1 lands at x 9 from a start at x
        // 10, and EAST becomes WEST.
        mirrored.mirror(Direction.Axis.X);
        assertTrue(mirrored.write(10));
        assertEquals(Direction.WEST, world.func_180495_p(new BlockPos(10, 64, 0)).func_177229_b(OrientableBlock.ORIENTATION));
        assertEquals(tin, world.func_180495_p(new BlockPos(9, 64, 0)));
    }

    @Test
    public void airSkippingAndCheckAgainstTheWorld() {
        ServerWorld world = TestGame.serverWorld(saveDir);
        BlockState tin = LyonheartInit.Block.TIN_ORE.get().func_176223_P();
        Structure structure = row(AIR, tin);
        BlockPos start = new BlockPos(0, 64, 0);
        world.func_175656_a(start, GRASS);

        StructureWriter skipping = new StructureWriter(world, start, structure, Structure.LimitMode.BLOCKS);
        // With air skipped, the structure's air cell leaves the grass at the start alone, while
        // the tin cell is still placed.
        skipping.skipAirBlocks();
        assertTrue(skipping.write(10));
        assertEquals(GRASS, world.func_180495_p(start));
        assertEquals(tin, world.func_180495_p(start.func_177982_a(1, 0, 0)));
        // The grass where the structure has air fails the check, and nothing is placed by it.
        assertFalse(new StructureWriter(world, start, structure, Structure.LimitMode.BLOCKS).check(10));
        assertEquals(GRASS, world.func_180495_p(start));

        // Without skipping, the air cell replaces the grass, after which a check of the same
        // structure passes, here with a 1000 ms TIME budget instead of a block count.
        assertTrue(new StructureWriter(world, start, structure, Structure.LimitMode.BLOCKS).write(10));
        assertEquals(AIR, world.func_180495_p(start));
        assertTrue(new StructureWriter(world, start, structure, Structure.LimitMode.TIME).check(1000));
    }

    @Test
    public void limitsSliceTheWorkAndCallbacksSeeEachPlacedBlock() {
        ServerWorld world = TestGame.serverWorld(saveDir);
        BlockState tin = LyonheartInit.Block.TIN_ORE.get().func_176223_P();
        BlockPos start = new BlockPos(0, 64, 0);
        for (int x = 0; x < 3; x++) {
            world.func_175656_a(start.func_177982_a(x, 0, 0), tin);
        }

        // Reading by block count: one block per call leaves the reader unfinished.
        StructureReader reader = new StructureReader(start, world, 3, 1, 1, Structure.LimitMode.BLOCKS);
        reader.read(1);
        assertFalse(reader.finished());
        // constructStructure gives null until the reader has finished.
        assertNull(reader.constructStructure());
        reader.read(10);
        Structure structure = reader.constructStructure();
        assertNotNull(structure);

        BlockPos target = new BlockPos(0, 70, 0);
        StructureWriter writer = new StructureWriter(world, target, structure, Structure.LimitMode.BLOCKS);
        List<BlockPos> placed = new ArrayList<>();
        // The callback gets the position of each placed block, so the list records the placement
        // order along x.
        writer.addPlacedBlockCallback((w, pos, state) -> placed.add(pos));
        // One block, then the rest: the repeated place command resumes where it stopped.
        assertFalse(writer.write(1));
        assertEquals(Arrays.asList(target), placed);
        assertTrue(writer.write(10));
        assertEquals(Arrays.asList(target, target.func_177982_a(1, 0, 0), target.func_177982_a(2, 0, 0)), placed);

        // A time budget of 0 ms does nothing.
        StructureWriter timed = new StructureWriter(world, new BlockPos(0, 80, 0), structure, Structure.LimitMode.TIME);
        assertFalse(timed.write(0));
        assertEquals(AIR, world.func_180495_p(new BlockPos(0, 80, 0)));
        // A later call with a real budget starts from the first cell and completes the row.
        assertTrue(timed.write(1000));
        assertEquals(tin, world.func_180495_p(new BlockPos(2, 80, 0)));

        // 1 ms slices of long runs place the same blocks as one call: a repetition that placed nothing
        // when the time ran out is not counted.
        BlockState tile = LyonheartInit.Block.CHECKERED_TILE.get().func_176223_P();
        for (int i = 0; i < 64 * 64 * 8; i++) {
            // Index i walks x fastest, then z, then the layer: x = i % 64, z = i / 64 % 64, y =
            // 100 + i / 4096, making 32768 cells in 8 layers; i % 300 < 200 gives runs of 200 tin
            // then 100 tile, e.g. i 0 to 199 tin and 200 to 299 tile, and these runs cross row and
            // layer ends.
            world.func_175656_a(new BlockPos(i % 64, 100 + i / 4096, i / 64 % 64), i % 300 < 200 ? tin : tile);
        }
        StructureReader big = new StructureReader(new BlockPos(0, 100, 0), world, 64, 8, 64, Structure.LimitMode.BLOCKS);
        // One call with an unbounded block budget reads the whole 64 by 8 by 64 region.
        big.read(Integer.MAX_VALUE);
        // Written three times over the same place: every slice that ends inside a run is a chance to lose one.
        for (int write = 0; write < 3; write++) {
            StructureWriter sliced = new StructureWriter(world, new BlockPos(0, 120, 0), big.constructStructure(), Structure.LimitMode.TIME);
            // Each call gets 1 ms, and the empty loop keeps calling until write reports every
            // command done.
            while (!sliced.write(1)) {
            }
            for (int i = 0; i < 64 * 64 * 8; i++) {
                BlockPos pos = new BlockPos(i % 64, i / 4096, i / 64 % 64);
                // The cells 100 and 120 up at the same offset must match, and the position string
                // names the cell that differs.
                assertEquals(world.func_180495_p(pos.func_177982_a(0, 100, 0)), world.func_180495_p(pos.func_177982_a(0, 120, 0)), pos.toString());
            }
        }
    }

    @Test
    public void aRepeatOfARepeatRepeatsTheWholeInnerRun() {
        ServerWorld world = TestGame.serverWorld(saveDir);
        Map<Short, BlockState> palette = new HashMap<>();
        palette.put((short) 0, GRASS);
        // Two nested Repeat(2) commands around one PlaceBlock give 2 × 2 = 4 placements, which are
        // needed to reach x 3, the last cell of the 4-wide row.
        Structure structure = new Structure(4, 1, 1, palette, Arrays.asList(StructureCommands.Repeat.toByteArray(2), StructureCommands.Repeat.toByteArray(2), StructureCommands.PlaceBlock.toByteArray((short) 0)));
        assertTrue(new StructureWriter(world, new BlockPos(0, 64, 0), structure, Structure.LimitMode.BLOCKS).write(10));
        assertEquals(GRASS, world.func_180495_p(new BlockPos(3, 64, 0)));
    }
}
