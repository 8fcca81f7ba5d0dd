/*
 * Checks tries-limited decoration. A block whose generation attempts alternate between success and
 * failure is placed through the dynamic-block-state feature, decorated with a count placement of
 * 10 positions, a try budget and a success target. Its tries counter shows how many attempts ran
 * before placement stopped. Each run uses a fresh block, so the counts never carry over from one
 * run to the next.
 */
package com.github.gardelio.lyonheart.common.generation.features.decorated_with_tries;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.generation.ConfiguredFeatureBuilder;
import com.github.gardelio.lyonheart.common.generation.features.dynamic_block_state.DynamicBlockStateFeatureConfig;
import com.github.gardelio.lyonheart.common.util.interfaces.IGenerateable;

import java.nio.file.Path;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.FeatureSpread;
import net.minecraft.world.gen.feature.FeatureSpreadConfig;
import net.minecraft.world.gen.placement.Placement;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DecoratedFeatureWithTriesTest {
    /** A generateable block that succeeds on every second try. */
    static class EverySecondTry extends Block implements IGenerateable {
        int tries;

        EverySecondTry() {
            super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e));
        }

        @Override
        public boolean tryToGenerateAt(ISeedReader world, BlockPos pos, Random rand) {
            // Post-increment makes tries 0, 2, 4 and so on succeed, so after n tries there are (n
            // + 1) / 2 successes, rounded down; 5 tries give 3.
            return tries++ % 2 == 0;
        }
    }

    private static boolean place(ServerWorld world, EverySecondTry block, int maxTries, int successes) {
        ConfiguredFeature<?, ?> feature = ConfiguredFeatureBuilder.builder(LyonheartInit.WorldGen.Feature.DYNAMIC_BLOCKSTATE_FEATURE.func_225566_b_(new DynamicBlockStateFeatureConfig(block)))
                .decoratedWithTries(Placement.field_242899_c.func_227446_a_(new FeatureSpreadConfig(FeatureSpread.func_242252_a(10))), maxTries, successes).build();
        // A fixed seed gives the decorator the same positions on every run.
        return feature.func_242765_a(world, null, new Random(5), new BlockPos(0, 40, 0));
    }

    @Test
    public void theFeatureStopsAtItsSuccessesAndFailsWhenItsTriesRunOutFirst(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        EverySecondTry block = new EverySecondTry();
        assertTrue(place(world, block, 10, 3));
        // Tries 0, 2 and 4 succeed, so the third success comes on the fifth try and placement
        // stops there.
        assertEquals(5, block.tries);

        block = new EverySecondTry();
        assertFalse(place(world, block, 4, 3));
        // Four tries give only two successes, short of three, so the try budget ends the run and
        // it reports failure.
        assertEquals(4, block.tries);

        // The decorator's positions run out before the tries do.
        block = new EverySecondTry();
        assertFalse(place(world, block, 50, 6));
        // Only 10 positions exist, so 10 tries give 5 successes, fewer than the 6 asked for, even
        // with 50 tries allowed.
        assertEquals(10, block.tries);
    }
}
