/*
 * Exercises the mod's candle block in a server world. The tests place candle items on faces of a
 * checkered tile and light candles with flint and steel. They then check facing, light level,
 * durability cost, creative mode, a refused underside, the drop when the support goes, and client
 * flame particles. Each test builds its own world in a temporary directory. click aims a hit at a
 * block's centre so that item use and block activation see a chosen face.
 */
package com.github.gardelio.lyonheart.common.block;

import static org.junit.jupiter.api.Assertions.*;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.particle.CandleFlameParticle;
import com.github.gardelio.lyonheart.common.LyonheartInit;

import java.nio.file.Path;
import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.item.Items;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class CandleBlockTest {
    /**
     * The supporting tile sits at y 64, and candles go on its east face or on top.
     */
    private static final BlockPos WALL = new BlockPos(0, 64, 0);

    private static BlockRayTraceResult click(BlockPos pos, Direction face) {
        // The hit vector is the position offset by half a block on each axis, so only the face and
        // the position vary between clicks.
        return new BlockRayTraceResult(new Vector3d(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D), face, pos, false);
    }

    @Test
    public void aCandleIsPlacedOnAFaceLitWithFlintAndSteelAndDroppedWithItsSupport(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        world.func_175656_a(WALL, LyonheartInit.Block.CHECKERED_TILE.get().func_176223_P());
        // Clicking the wall's east face should put the candle in the neighbouring cell on that
        // side, facing east.
        BlockPos candlePos = WALL.func_177972_a(Direction.EAST);

        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(LyonheartInit.Item.CANDLE_RED.get()));
        player.func_184614_ca().func_77973_b().func_195939_a(new ItemUseContext(player, Hand.MAIN_HAND, click(WALL, Direction.EAST)));
        BlockState candle = world.func_180495_p(candlePos);
        assertSame(LyonheartInit.Block.CANDLE_RED.get(), candle.func_177230_c());
        assertEquals(Direction.EAST, candle.func_177229_b(CandleBlock.FACING));
        assertFalse(candle.func_177229_b(CandleBlock.LIT));
        // An unlit candle must give no light; once lit, the same cell must give 10.
        assertEquals(0, candle.func_185906_d());

        ItemStack flint = new ItemStack(Items.field_151033_d);
        player.func_184611_a(Hand.MAIN_HAND, flint);
        // Activation is called on the block directly with the candle's current state, with flint
        // and steel in the main hand.
        candle.func_177230_c().func_225533_a_(candle, world, candlePos, player, Hand.MAIN_HAND, click(candlePos, Direction.UP));
        BlockState lit = world.func_180495_p(candlePos);
        assertTrue(lit.func_177229_b(CandleBlock.LIT));
        assertEquals(10, lit.func_185906_d());
        // In survival, lighting costs the flint and steel one point of durability.
        assertEquals(1, flint.func_77952_i());

        // Replacing the wall with air takes away the candle's support, so the candle must be gone
        // and must have dropped.
        world.func_175656_a(WALL, Blocks.field_150350_a.func_176223_P());
        assertTrue(world.func_180495_p(candlePos).func_196958_f());
        // Exactly one red candle item must lie near the cell; the filter ignores any other items
        // in the box.
        assertEquals(1, world.func_217357_a(ItemEntity.class, new AxisAlignedBB(candlePos).func_186662_g(1)).stream()
                .filter(e -> e.func_92059_d().func_77973_b() == LyonheartInit.Item.CANDLE_RED.get()).count());
    }

    @Test
    public void candlesRefuseUndersidesCostNothingInCreativeAndFlameOnlyWhileLit(@TempDir Path dir) {
        ServerWorld world = TestGame.serverWorld(dir);
        ServerPlayerEntity player = TestGame.serverPlayer(world);
        world.func_175656_a(WALL, LyonheartInit.Block.CHECKERED_TILE.get().func_176223_P());

        // Under a block: nothing is placed.
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(LyonheartInit.Item.CANDLE_BLUE.get()));
        player.func_184614_ca().func_77973_b().func_195939_a(new ItemUseContext(player, Hand.MAIN_HAND, click(WALL, Direction.DOWN)));
        // The cell under the wall stays air, so a candle cannot be placed on an underside. The
        // hand still holds the blue candle for the next placement.
        assertTrue(world.func_180495_p(WALL.func_177972_a(Direction.DOWN)).func_196958_f());

        // Standing on top, lit in creative: the flint and steel keeps its durability; a second click does nothing.
        player.func_184614_ca().func_77973_b().func_195939_a(new ItemUseContext(player, Hand.MAIN_HAND, click(WALL, Direction.UP)));
        BlockPos candlePos = WALL.func_177972_a(Direction.UP);
        assertEquals(Direction.UP, world.func_180495_p(candlePos).func_177229_b(CandleBlock.FACING));
        // Creative mode is on only for the first lighting and is off again before the second
        // click. The unchanged durability of 0 after that click therefore shows it did nothing,
        // not that it was free.
        player.field_71075_bZ.field_75098_d = true;
        ItemStack flint = new ItemStack(Items.field_151033_d);
        player.func_184611_a(Hand.MAIN_HAND, flint);
        BlockState candle = world.func_180495_p(candlePos);
        candle.func_177230_c().func_225533_a_(candle, world, candlePos, player, Hand.MAIN_HAND, click(candlePos, Direction.UP));
        assertTrue(world.func_180495_p(candlePos).func_177229_b(CandleBlock.LIT));
        assertEquals(0, flint.func_77952_i());
        player.field_71075_bZ.field_75098_d = false;
        BlockState lit = world.func_180495_p(candlePos);
        // A further click on a lit candle must not report SUCCESS.
        assertFalse(lit.func_177230_c().func_225533_a_(lit, world, candlePos, player, Hand.MAIN_HAND, click(candlePos, Direction.UP)) == ActionResultType.SUCCESS);
        assertEquals(0, flint.func_77952_i());

        // The client's display tick shows the flame only for a lit candle.
        TestGame.clientPlayer();
        Minecraft minecraft = Minecraft.func_71410_x();
        long before = flames(minecraft);
        // This call passes the unlit state captured before lighting, so it must add no flame. Both
        // calls use the same seeded random.
        candle.func_177230_c().func_180655_c(candle, minecraft.field_71441_e, candlePos, new Random(1));
        assertEquals(before, flames(minecraft));
        lit.func_177230_c().func_180655_c(lit, minecraft.field_71441_e, candlePos, new Random(1));
        assertEquals(before + 1, flames(minecraft));
    }

    private static long flames(Minecraft minecraft) {
        // Counts only the candle flame particles held by the client particle manager.
        return minecraft.field_71452_i.getParticles().stream().filter(p -> p instanceof CandleFlameParticle).count();
    }
}
