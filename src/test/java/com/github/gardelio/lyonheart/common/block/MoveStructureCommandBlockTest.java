/*
 * Checks that move-structure command blocks work as holes when a scanned structure is written
 * back. A reader scans a five-cell row along x holding tin, two marked cells, tin and a final
 * marked cell. A writer then places the result six blocks higher. Tin cells are copied, while each
 * marked cell leaves whatever was already at its target, grass or air.
 */
package com.github.gardelio.lyonheart.common.block;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.structure.Structure;
import com.github.gardelio.lyonheart.common.structure.StructureReader;
import com.github.gardelio.lyonheart.common.structure.StructureWriter;

import java.nio.file.Path;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class MoveStructureCommandBlockTest {
    @TempDir
    Path saveDir;

    @Test
    public void markedCellsAreSkippedWhenTheStructureIsWrittenBack() {
        ServerWorld world = TestGame.serverWorld(saveDir);
        BlockState tin = LyonheartInit.Block.TIN_ORE.get().func_176223_P();
        BlockState move = LyonheartInit.Block.MOVE_STRUCTURE_COMMAND.get().func_176223_P();
        BlockState grass = Blocks.field_196658_i.func_176223_P();
        world.func_175656_a(new BlockPos(0, 64, 0), tin);
        world.func_175656_a(new BlockPos(1, 64, 0), move);
        world.func_175656_a(new BlockPos(2, 64, 0), move);
        world.func_175656_a(new BlockPos(3, 64, 0), tin);
        // A scan that ends on marked cells skips them too.
        world.func_175656_a(new BlockPos(4, 64, 0), move);
        // The scan starts at x 0 and spans five cells along x, one high and one deep, and counts
        // under the block limit mode.
        StructureReader reader = new StructureReader(new BlockPos(0, 64, 0), world, 5, 1, 1, Structure.LimitMode.BLOCKS);
        reader.read(100);

        // Grass is placed under the first and last marked cells beforehand, so it stays only if
        // those cells are skipped rather than written. The middle marked cell's target was air and
        // must stay air.
        world.func_175656_a(new BlockPos(1, 70, 0), grass);
        world.func_175656_a(new BlockPos(4, 70, 0), grass);
        // The writer, given 100 under the block limit mode for these five cells, must return true.
        assertTrue(new StructureWriter(world, new BlockPos(0, 70, 0), reader.constructStructure(), Structure.LimitMode.BLOCKS).write(100));

        assertEquals(tin, world.func_180495_p(new BlockPos(0, 70, 0)));
        assertEquals(grass, world.func_180495_p(new BlockPos(1, 70, 0)));
        assertTrue(world.func_180495_p(new BlockPos(2, 70, 0)).func_196958_f());
        assertEquals(tin, world.func_180495_p(new BlockPos(3, 70, 0)));
        assertEquals(grass, world.func_180495_p(new BlockPos(4, 70, 0)));
    }
}
