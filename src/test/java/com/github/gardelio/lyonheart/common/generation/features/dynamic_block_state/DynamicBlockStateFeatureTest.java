/*
 * Drives the registered dynamic_block_state feature three ways on one server world. It is given a
 * block's registry name, a block that needs support, and a block implementing IGenerateable that
 * decides for itself what to place. All steps share one Random and one base position, and their
 * order matters: the candle step relies on the copper ore from the first step lying directly below
 * it. The tin step uses a spot ten blocks to the side, so the other steps do not touch it.
 */
package com.github.gardelio.lyonheart.common.generation.features.dynamic_block_state;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.util.interfaces.IGenerateable;

import java.nio.file.Path;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DynamicBlockStateFeatureTest {
    /** A dependent's block that places tin ore above the spot instead of itself. */
    static class TinAbove extends Block implements IGenerateable {
        TinAbove() {
            super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e));
        }

        @Override
        public boolean tryToGenerateAt(ISeedReader world, BlockPos pos, Random rand) {
            // Returns the result of writing tin ore one block up, so the feature's success depends
            // on that write and pos itself is left unchanged.
            return world.func_180501_a(pos.func_177972_a(Direction.UP), LyonheartInit.Block.TIN_ORE.get().func_176223_P(), 2);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theFeaturePlacesTheNamedBlockWhereItCanStandOrLetsAGenerateableBlockDecide(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        // The registry returns a Feature of unknown config type, hence the unchecked cast covered
        // by the method's suppression.
        Feature<DynamicBlockStateFeatureConfig> feature = (Feature<DynamicBlockStateFeatureConfig>) ForgeRegistries.FEATURES.getValue(new ResourceLocation("lyonheart", "dynamic_block_state"));
        Random rand = new Random(3);
        BlockPos pos = new BlockPos(0, 30, 0);

        // Configured by registry name only, the feature resolves copper_ore itself and puts its
        // default state at pos.
        assertTrue(feature.func_225566_b_(new DynamicBlockStateFeatureConfig(new ResourceLocation("lyonheart", "copper_ore"))).func_242765_a(world, null, rand, pos));
        assertSame(LyonheartInit.Block.COPPER_ORE.get().func_176223_P(), world.func_180495_p(pos));

        // A candle needs support: none at an open spot, one on top of the ore.
        DynamicBlockStateFeatureConfig candle = new DynamicBlockStateFeatureConfig(LyonheartInit.Block.CANDLE_RED.get());
        // Five blocks to the side nothing is below, so placement fails and the spot stays air.
        assertFalse(feature.func_225566_b_(candle).func_242765_a(world, null, rand, pos.func_177982_a(5, 0, 0)));
        assertTrue(world.func_180495_p(pos.func_177982_a(5, 0, 0)).func_196958_f());
        // Directly above the copper ore from the first step the candle has support; this step
        // depends on that step having run.
        assertTrue(feature.func_225566_b_(candle).func_242765_a(world, null, rand, pos.func_177972_a(Direction.UP)));
        assertSame(LyonheartInit.Block.CANDLE_RED.get(), world.func_180495_p(pos.func_177972_a(Direction.UP)).func_177230_c());

        BlockPos spot = pos.func_177982_a(10, 0, 0);
        assertTrue(feature.func_225566_b_(new DynamicBlockStateFeatureConfig(new TinAbove())).func_242765_a(world, null, rand, spot));
        // The generateable block is asked rather than placed, so the spot itself stays air and
        // only the block above changes.
        assertTrue(world.func_180495_p(spot).func_196958_f());
        assertSame(LyonheartInit.Block.TIN_ORE.get(), world.func_180495_p(spot.func_177972_a(Direction.UP)).func_177230_c());
    }
}
