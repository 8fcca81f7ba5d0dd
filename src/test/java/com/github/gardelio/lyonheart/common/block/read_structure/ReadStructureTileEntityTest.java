/*
 * Checks that right-clicking a read-structure block, then ticking its tile entity, saves the box
 * between the block and its set corner as a named structure file. The world is saved under a
 * temporary folder, so the file is looked up there and read back through StructureFileHandler. The
 * test then checks the box's size, the blocks in its lookup table, and the chat message sent when
 * reading ends.
 */
package com.github.gardelio.lyonheart.common.block.read_structure;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.structure.Structure;
import com.github.gardelio.lyonheart.common.structure.StructureFileHandler;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.IPacket;
import net.minecraft.network.play.server.SChatPacket;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ReadStructureTileEntityTest {
    /**
     * JUnit gives each test a fresh empty folder, and the world saves into it, so no structure
     * file is left from an earlier run.
     */
    @TempDir
    Path saveDir;

    @Test
    public void rightClickReadsTheMarkedAreaIntoAStructureFile() throws Exception {
        ServerWorld world = TestGame.serverWorld(saveDir);
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        BlockPos base = new BlockPos(0, 64, 0);
        BlockState readBlock = LyonheartInit.Block.READ_STRUCTURE.get().func_176223_P();
        world.func_175656_a(base, readBlock);
        ReadStructureTileEntity tileEntity = (ReadStructureTileEntity) world.func_175625_s(base);
        // From the base (0,64,0), the corner (3,66,3) lies 3, 2 and 3 away, and the read box is
        // the space between them, 2 by 1 by 2 from (1,65,1) to (2,65,2). The size checks below
        // confirm this.
        tileEntity.setCornerPos(player, new BlockPos(3, 66, 3), false);
        BlockState tin = LyonheartInit.Block.TIN_ORE.get().func_176223_P();
        BlockState tile = LyonheartInit.Block.CHECKERED_TILE.get().func_176223_P();
        // Only two of the four cells in the box are filled, so the other two stay empty and air
        // has to join the lookup table.
        world.func_175656_a(new BlockPos(1, 65, 1), tin);
        world.func_175656_a(new BlockPos(2, 65, 1), tile);
        // Above the one-layer box: not read.
        world.func_175656_a(new BlockPos(1, 66, 1), Blocks.field_196658_i.func_176223_P());

        // The click itself returns PASS, and no file exists yet at this point, because reading
        // happens later on the tile entity's ticks.
        assertEquals(ActionResultType.PASS, readBlock.func_177230_c().func_225533_a_(readBlock, world, base, player, Hand.MAIN_HAND, new BlockRayTraceResult(new Vector3d(0.5, 65, 0.5), Direction.UP, base, false)));
        Path file = saveDir.resolve("structures").resolve("lol.struct");
        // The loop ticks until the file appears, with a limit of 100 ticks, so a read that never
        // ends fails the assertion below instead of hanging the test.
        for (int tick = 0; tick < 100 && !Files.exists(file); tick++) {
            tileEntity.func_73660_a();
        }

        assertTrue(Files.exists(file));
        List<IPacket<?>> sent = player.field_71135_a.getSentPackets();
        // Only the last packet is checked, because the finishing message is sent after everything
        // else.
        assertEquals("Finished reading the structure!", ((SChatPacket) sent.get(sent.size() - 1)).func_148915_c().getString());
        // The bare name "lol" is read back from the same file that was found above at
        // structures/lol.struct.
        Structure structure = StructureFileHandler.readFromFile(world, "lol");
        assertEquals(2, structure.getXSize());
        assertEquals(1, structure.getYSize());
        assertEquals(2, structure.getZSize());
        // The palette is compared as a set, so neither the order nor the short keys of the lookup
        // table matter. Because the grass at y 66 must not be in it, this also checks the box's
        // top edge.
        Set<BlockState> palette = new HashSet<>();
        for (Map.Entry<Short, BlockState> entry : structure.getBlockLookupTableEntries()) {
            palette.add(entry.getValue());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList(tin, tile, Blocks.field_150350_a.func_176223_P())), palette);
    }
}
