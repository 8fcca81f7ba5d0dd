/*
 * Tests the registered cave placement. It builds a 21-block rock column at x 0, z 0 with cave air
 * beside it at two heights, then collects the y values the placement yields for the column's base
 * position. Random order is switched off, so results follow the column upward and can be compared
 * as exact lists. The three runs vary the required count of adjacent air blocks and the height
 * range.
 */
package com.github.gardelio.lyonheart.common.generation.placement.cave;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Random;
import java.util.stream.Collectors;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.gen.feature.WorldDecoratingHelper;
import net.minecraft.world.gen.placement.Placement;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class CavePlacementTest {
    @SuppressWarnings("unchecked")
    @Test
    public void theCavePlacementGivesTheRockOfTheColumnThatBordersCaveAir(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        BlockState rock = LyonheartInit.Block.TIN_ORE.get().func_176223_P();
        // A rock column from y 0 to 20 in open air, with cave air beside it at y 5 and at y 12 (two sides there).
        for (int y = 0; y <= 20; y++) {
            world.func_175656_a(new BlockPos(0, y, 0), rock);
        }
        world.func_175656_a(new BlockPos(1, 5, 0), Blocks.field_201941_jj.func_176223_P());
        world.func_175656_a(new BlockPos(1, 12, 0), Blocks.field_201941_jj.func_176223_P());
        // With this block y 12 has cave air on both x sides, two adjacent air blocks, while y 5
        // has one.
        world.func_175656_a(new BlockPos(-1, 12, 0), Blocks.field_201941_jj.func_176223_P());
        Placement<CavePlacementConfig> cave = (Placement<CavePlacementConfig>) ForgeRegistries.DECORATORS.getValue(new ResourceLocation("lyonheart", "cave"));
        WorldDecoratingHelper helper = new WorldDecoratingHelper(world, null);

        // The range 0 to 64 covers the whole column, so both heights that border cave air come
        // back, lowest first.
        CavePlacementConfig config = new CavePlacementConfig(0, 64).randomOrder(false);
        assertEquals(Arrays.asList(5, 12), cave.func_227446_a_(config).func_242876_a(helper, new Random(2), new BlockPos(0, 0, 0)).map(BlockPos::func_177956_o).collect(Collectors.toList()));
        // Requiring two adjacent air blocks drops y 5, which has only one.
        assertEquals(Arrays.asList(12), cave.func_227446_a_(config.leastNumOfAdjacentAirBlocks(2)).func_242876_a(helper, new Random(2), new BlockPos(0, 0, 0)).map(BlockPos::func_177956_o).collect(Collectors.toList()));
        // A range of 0 to 10 leaves out y 12, so only y 5 remains with the default air
        // requirement.
        assertEquals(Arrays.asList(5), cave.func_227446_a_(new CavePlacementConfig(0, 10).randomOrder(false)).func_242876_a(helper, new Random(2), new BlockPos(0, 0, 0)).map(BlockPos::func_177956_o).collect(Collectors.toList()));
    }
}
