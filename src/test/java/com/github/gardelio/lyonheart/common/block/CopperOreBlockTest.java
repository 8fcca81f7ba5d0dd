/*
 * Checks that copper ore corrodes one stage per random tick while it touches air, and keeps its
 * stage while fully enclosed. randomTick runs one random tick only while the block still accepts
 * random ticks, feeding it a random source that always passes. It then returns the corrosion
 * stage, so each test can assert the stage tick by tick.
 */
package com.github.gardelio.lyonheart.common.block;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit;

import java.nio.file.Path;
import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class CopperOreBlockTest {
    /** A random source whose every roll passes the corrosion chance. */
    private static final Random LUCKY = new Random() {
        @Override
        public double nextDouble() {
            // Only nextDouble is fixed, so the outcome is deterministic only as long as the
            // corrosion chance is drawn as a double.
            return 0.99D;
        }
    };

    private static int randomTick(ServerWorld world, BlockPos pos) {
        BlockState state = world.func_180495_p(pos);
        // Once the state stops taking random ticks, no tick runs and the stage is simply read
        // back.
        if (state.func_177230_c().func_149653_t(state)) {
            state.func_177230_c().func_225534_a_(state, world, pos, LUCKY);
        }
        return world.func_180495_p(pos).func_177229_b(CopperOreBlock.CORROSION);
    }

    @Test
    public void copperOreNextToAirCorrodesOneStageAtATimeUpToTheLast(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        BlockPos pos = new BlockPos(0, 40, 0);
        world.func_175656_a(pos, LyonheartInit.Block.COPPER_ORE.get().func_176223_P());
        // The default state is stage 0, so four ticks must give stages 1, 2, 3 and 4 in turn.
        for (int stage = 1; stage <= 4; stage++) {
            assertEquals(stage, randomTick(world, pos));
        }
        // A fifth tick must leave the stage at 4, and the final state must no longer take random
        // ticks.
        assertEquals(4, randomTick(world, pos));
        assertFalse(world.func_180495_p(pos).func_177230_c().func_149653_t(world.func_180495_p(pos)));
    }

    @Test
    public void enclosedCopperOreKeepsItsStageUntilCaveAirTouchesIt(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        BlockPos pos = new BlockPos(0, 40, 0);
        world.func_175656_a(pos, LyonheartInit.Block.COPPER_ORE.get().func_176223_P());
        // Tin ore on all six sides leaves the copper with no exposed face, so two ticks must both
        // leave stage 0.
        for (Direction d : Direction.values()) {
            world.func_175656_a(pos.func_177972_a(d), LyonheartInit.Block.TIN_ORE.get().func_176223_P());
        }
        assertEquals(0, randomTick(world, pos));
        assertEquals(0, randomTick(world, pos));
        // Opening just one side, the north, is enough for the next tick to corrode the ore by one
        // stage.
        world.func_175656_a(pos.func_177972_a(Direction.NORTH), Blocks.field_201941_jj.func_176223_P());
        assertEquals(1, randomTick(world, pos));
    }
}
