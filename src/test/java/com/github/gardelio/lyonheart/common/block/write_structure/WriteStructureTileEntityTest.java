/*
 * Checks that right-clicking a write-structure block, then ticking its tile entity, builds a saved
 * structure one block above it. First it reads a 2 by 1 by 2 area with StructureReader and saves
 * it under the name "lol". Then it places the write block elsewhere, clicks it, ticks it, and
 * checks each placed block, a block above the structure, and the chat messages sent.
 */
package com.github.gardelio.lyonheart.common.block.write_structure;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.structure.Structure;
import com.github.gardelio.lyonheart.common.structure.StructureFileHandler;
import com.github.gardelio.lyonheart.common.structure.StructureReader;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.IPacket;
import net.minecraft.network.play.server.SChatPacket;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class WriteStructureTileEntityTest {
    @TempDir
    Path saveDir;

    @Test
    public void rightClickPlacesTheSavedStructureAboveTheBlock() throws Exception {
        ServerWorld world = TestGame.serverWorld(saveDir);
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        BlockState tin = LyonheartInit.Block.TIN_ORE.get().func_176223_P();
        BlockState tile = LyonheartInit.Block.CHECKERED_TILE.get().func_176223_P();
        BlockState grass = Blocks.field_196658_i.func_176223_P();
        // The fourth cell, (1,64,1), is left empty, so the saved structure holds air there.
        world.func_175656_a(new BlockPos(0, 64, 0), tin);
        world.func_175656_a(new BlockPos(1, 64, 0), tile);
        world.func_175656_a(new BlockPos(0, 64, 1), grass);
        // The reader's origin and its sizes 2, 1 and 2 cover exactly the three placed blocks and
        // the empty fourth cell.
        StructureReader reader = new StructureReader(new BlockPos(0, 64, 0), world, 2, 1, 2, Structure.LimitMode.BLOCKS);
        // The limit of 100 is more than the four cells need, so one call reads the whole area.
        reader.read(100);
        // Saved under the name the read-structure block uses.
        StructureFileHandler.writeToFile(world, reader.constructStructure(), "lol");

        BlockPos base = new BlockPos(10, 64, 10);
        BlockState writeBlock = LyonheartInit.Block.WRITE_STRUCTURE.get().func_176223_P();
        world.func_175656_a(base, writeBlock);
        // Grass is placed where the structure has air. The assertion below shows that the
        // structure's air replaces it.
        world.func_175656_a(new BlockPos(11, 65, 11), grass);
        world.func_175656_a(new BlockPos(10, 66, 10), grass);
        writeBlock.func_177230_c().func_225533_a_(writeBlock, world, base, player, Hand.MAIN_HAND, new BlockRayTraceResult(new Vector3d(10.5, 65, 10.5), Direction.UP, base, false));
        // The loop ticks a fixed 100 times with no early stop, since there is no file or other
        // sign to wait for.
        for (int tick = 0; tick < 100; tick++) {
            ((ITickableTileEntity) world.func_175625_s(base)).func_73660_a();
        }

        // The structure's origin lands at (10,65,10), one block above the base (10,64,10). So the
        // cell at (0,64,0) goes to (10,65,10), and (1,64,0) goes to (11,65,10).
        assertEquals(tin, world.func_180495_p(new BlockPos(10, 65, 10)));
        assertEquals(tile, world.func_180495_p(new BlockPos(11, 65, 10)));
        assertEquals(grass, world.func_180495_p(new BlockPos(10, 65, 11)));
        assertTrue(world.func_180495_p(new BlockPos(11, 65, 11)).func_196958_f());
        // Above the one-layer structure: left alone.
        assertEquals(grass, world.func_180495_p(new BlockPos(10, 66, 10)));
        List<IPacket<?>> sent = player.field_71135_a.getSentPackets();
        // Exactly one packet is expected, so the writer sends nothing to the player besides the
        // finishing message.
        assertEquals(1, sent.size());
        assertEquals("Finished writing the structure!", ((SChatPacket) sent.get(0)).func_148915_c().getString());
    }
}
