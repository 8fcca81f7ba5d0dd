/*
 * Checks that GenerationHelper.getPositionsInLine returns the blocks from a start to start plus a
 * direction, both ends included, when the components are negative or mixed in sign.
 */
package com.github.gardelio.lyonheart.common.util.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.gardelio.lyonheart.TestGame;

import java.util.Arrays;
import java.util.function.BiPredicate;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3i;
import org.junit.jupiter.api.Test;

public class GenerationHelperTest {
    @Test
    public void aLineRunsFromStartToStartPlusDirectionForAnySigns() {
        TestGame.start();
        // A bound far past the end, so a walk that misses its end stops.
        BiPredicate<BlockPos, Integer> bound = (pos, size) -> size == 10;
        // For (-4, -2, 0), x moves on every step and y on every second one, giving 5 positions;
        // for (2, -2, 1), x and y move on every step and z once, giving 3.
        assertEquals(Arrays.asList(new BlockPos(0, 0, 0), new BlockPos(-1, -1, 0), new BlockPos(-2, -1, 0), new BlockPos(-3, -2, 0), new BlockPos(-4, -2, 0)),
                GenerationHelper.getPositionsInLine(new BlockPos(0, 0, 0), new Vector3i(-4, -2, 0), bound));
        assertEquals(Arrays.asList(new BlockPos(1, 1, 1), new BlockPos(2, 0, 2), new BlockPos(3, -1, 2)),
                GenerationHelper.getPositionsInLine(new BlockPos(1, 1, 1), new Vector3i(2, -2, 1), bound));
    }
}
